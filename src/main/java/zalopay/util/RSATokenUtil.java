/*
 * Checks a staff username and passcode against a remote token service by posting both as form
 * fields, then maps the service's numeric reply onto a result enum. Failures to reach the service
 * or to parse its reply come back as error results rather than exceptions.
 */
package zalopay.util;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.log4j.Logger;

public class RSATokenUtil {
    private static final Logger logger = Logger.getLogger(RSATokenUtil.class);
    /**
     * Success carries code 1 and every failure a negative code; RequireNextAuthen tells the caller
     * to ask for another passcode.
     */
    public enum RSATokenUtilResult {
        Success(1),
        RSATokenUnknownError(-1),
        RSATokenWebServiceError(-2),
        RSATokenWebServiceResultUnknown(-3),
        InvalidStaffUserOrPasscode(-4),
        RequireNextAuthen(-5);
        public final int code;

        RSATokenUtilResult(int code) {
            this.code = code;
        }
    }

    public static RSATokenUtilResult doAuthenticate(String serviceUrl, String username, String passcode) {
        List<NameValuePair> postData = new ArrayList<>();
        postData.add(new BasicNameValuePair("username", username));
        postData.add(new BasicNameValuePair("passcode", passcode));
        String sResult;
        try {
            // The value 30000 is passed to sendPost as its timeout; an IOException is logged and
            // reported as a web service error.
            sResult = CommonUtils.sendPost(postData, serviceUrl, 30000);
        } catch (IOException ex) {
            logger.error(ex.getMessage(), ex);
            return RSATokenUtilResult.RSATokenWebServiceError;
        }

        Integer result;
        try {
            // A non-numeric or null reply, such as "OK", throws here and gets the same result as a
            // transport failure, with the raw reply logged.
            result = Integer.parseInt(sResult);
        } catch (Exception ex) {
            logger.error(sResult + "|" + ex.getMessage(), ex);
            return RSATokenUtilResult.RSATokenWebServiceError;
        }
        // Service return codes: 1 = ok, 0 = bad user or passcode, 3 = next passcode needed
        switch (result) {
            case 1:
                return RSATokenUtilResult.Success;
            case 0:
                return RSATokenUtilResult.InvalidStaffUserOrPasscode;
            case 3:
                return RSATokenUtilResult.RequireNextAuthen;

            // Any other integer, such as 2, gets its own unknown-result code, separate from a
            // transport error.
            default:
                logger.error("RSATokenUtilResult unknown returnCode " + sResult);
                return RSATokenUtilResult.RSATokenWebServiceResultUnknown;
        }
    }
}

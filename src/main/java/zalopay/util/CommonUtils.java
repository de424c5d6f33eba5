/*
 * Holds one HTTP helper that posts a form through the Apache fluent client and returns the reply
 * as a string.
 */
package zalopay.util;

import java.io.IOException;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.fluent.Request;

public class CommonUtils {
    /**
     * Posts the pairs to url as a URL-encoded form and returns the reply body. A reply status of
     * 300 or more is thrown as an IOException.
     */
    public static String sendPost(List<NameValuePair> postData, String url, int timeout) throws IOException {
        // Both timeouts are in milliseconds; the socket timeout limits each wait for data, not the
        // whole call.
        return Request.Post(url).connectTimeout(timeout).socketTimeout(timeout)
                .bodyForm(postData).execute().returnContent().asString();
    }
}

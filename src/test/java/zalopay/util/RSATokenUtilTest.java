/*
 * Checks how sign-in turns each service reply into a result, using a local HTTP server that is
 * started before and stopped after every test. The passcode picks the reply: 1 gives Success, 0 an
 * invalid user or passcode, 3 a further step, 2 an unknown result, and a non-number the service
 * error. An unreachable server also gives the service error.
 */
package zalopay.util;

import static org.junit.Assert.assertEquals;
import static zalopay.util.RSATokenUtil.RSATokenUtilResult.*;

import java.net.InetSocketAddress;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

public class RSATokenUtilTest {
    private HttpServer server;
    private String url;

    /** Starts a service that answers with the posted passcode, so each passcode picks the reply. */
    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build url.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            // Removing the prefix only works while the form is exactly username=staff followed by
            // the passcode; any other form is echoed whole.
            byte[] reply = new String(ex.getRequestBody().readAllBytes())
                    .replace("username=staff&passcode=", "").getBytes();
            ex.sendResponseHeaders(200, reply.length);
            ex.getResponseBody().write(reply);
            ex.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void authenticates() {
        assertEquals(Success, RSATokenUtil.doAuthenticate(url, "staff", "1"));
    }

    @Test
    public void mapsOtherReplies() {
        assertEquals(InvalidStaffUserOrPasscode, RSATokenUtil.doAuthenticate(url, "staff", "0"));
        assertEquals(RequireNextAuthen, RSATokenUtil.doAuthenticate(url, "staff", "3"));
        assertEquals(RSATokenWebServiceResultUnknown, RSATokenUtil.doAuthenticate(url, "staff", "2"));
        assertEquals(RSATokenWebServiceError, RSATokenUtil.doAuthenticate(url, "staff", "ok"));
        // From here on, posts to url fail to connect.
        server.stop(0);
        assertEquals(RSATokenWebServiceError, RSATokenUtil.doAuthenticate(url, "staff", "1"));
    }
}

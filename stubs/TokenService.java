// Stand-in for the RSA token web service, so that the example runs here: it answers each posted
// form with "1" when username and passcode are the pair given on the command line, else "0".

import java.net.InetSocketAddress;
import java.net.URLDecoder;

import com.sun.net.httpserver.HttpServer;

public class TokenService {
    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", ex -> {
            String form = URLDecoder.decode(new String(ex.getRequestBody().readAllBytes()), "ISO-8859-1");
            boolean ok = form.equals("username=" + args[1] + "&passcode=" + args[2]);
            ex.sendResponseHeaders(200, 1);
            ex.getResponseBody().write(ok ? '1' : '0');
            ex.close();
        });
        server.start();
    }
}

/*
 * Runs one sign-in with the three arguments and prints the resulting constant's name.
 */
import zalopay.util.RSATokenUtil;

/** Prints the result of one sign-in: SERVICE_URL USER PASSCODE. */
public class Authenticate {
    public static void main(String[] args) {
        System.out.println(RSATokenUtil.doAuthenticate(args[0], args[1], args[2]).name());
    }
}

package b.a.a;

/**
 * Stand-in for the decoder of the app's hidden bundled data (stubs/). It decodes nothing: c()
 * returns null, so the first sync fetches everything from the server.
 */
public class a_2 {
    public static a_2 a(String key, String salt, byte[] iv) {
        return new a_2();
    }

    public String c(String input) {
        return null;
    }
}

/*
 * Stand-in for the install SDK's obfuscated helper ms.bz.bd.c.RemoteCallbacks: keeps the remote callback the app sets, and whether it is on.
 */
package ms.bz.bd.c;

public class RemoteCallbacks {
    private static volatile boolean sEnabled;
    private static volatile CallbackAdapter sCallback;

    public static void set(boolean enabled, CallbackAdapter callback) {
        sEnabled = enabled;
        sCallback = callback;
    }
}

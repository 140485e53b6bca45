/*
 * Stand-in for the install SDK's obfuscated helper ms.bz.bd.c.CallbackAdapter: wraps the app's RemoteCallback.
 */
package ms.bz.bd.c;

import com.bytedance.bdinstall.RemoteCallback;

public class CallbackAdapter {
    final RemoteCallback callback;

    public CallbackAdapter(RemoteCallback callback) {
        this.callback = callback;
    }
}

/*
 * Stand-in for the install SDK's obfuscated helper ms.bz.bd.c.LifecycleDispatcher: a source of app lifecycle events.
 */
package ms.bz.bd.c;

public interface LifecycleDispatcher {
    interface OnResumeListener {
        void onResume();
    }
}

/*
 * Replacement for AndroidX's Fragment (androidx.fragment.app), which can't be had here: only the visibility
 * hint that the immersion-bar proxy reads and sets. Like AndroidX, a fragment starts out visible.
 */
package androidx.fragment.app;

public class Fragment {
    private boolean userVisibleHint = true;

    public void setUserVisibleHint(boolean isVisibleToUser) {
        userVisibleHint = isVisibleToUser;
    }

    public boolean getUserVisibleHint() {
        return userVisibleHint;
    }
}

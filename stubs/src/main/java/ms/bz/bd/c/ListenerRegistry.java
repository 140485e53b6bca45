/*
 * Stand-in for the install SDK's obfuscated helper ms.bz.bd.c.ListenerRegistry: keeps the install event listeners the app registers.
 */
package ms.bz.bd.c;

import com.bytedance.bdinstall.InstallEventListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerRegistry {
    private static final ListenerRegistry sInstance = new ListenerRegistry();
    private final List<InstallEventListener> listeners = new CopyOnWriteArrayList<>();

    public static ListenerRegistry getInstance() {
        return sInstance;
    }

    public void add(InstallEventListener listener) {
        listeners.add(listener);
    }
}

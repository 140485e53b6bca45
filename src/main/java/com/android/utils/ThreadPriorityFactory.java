package com.android.utils;

import com.unity3d.player.StringFog;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Thread factory that return threads in a group and with a given priority
 *
 */
public class ThreadPriorityFactory implements ThreadFactory {
    public static final int THREAD_PRIORITY_DEFAULT = 10;

    private final AtomicInteger mNumber = new AtomicInteger();
    private final String mName;
    private int mPriority;

    /**
     * Create a {@code ThreadPriorityFactory} that will create threads with different names
     * and a default priority.
     *
     * @param name Group name
     */
    public ThreadPriorityFactory(String name) {
        mName = name;
        mPriority = THREAD_PRIORITY_DEFAULT;
    }

    /**
     * Create a {@code ThreadPriorityFactory} that will create threads with different names
     * and a priority
     *
     * @param name          Group name
     * @param threadPriority Thread priority. Can be the constants defined in {@code android.os.Process}
     */
    public ThreadPriorityFactory(String name, int threadPriority) {
        mName = name;
        mPriority = threadPriority;
    }

    @Override
    public Thread newThread(Runnable r) {
        return new Thread(r, StringFog.decrypt(new byte[]{}, new byte[]{}) + mName + '-' + mNumber.getAndIncrement()) {
            @Override
            public void run() {
                android.os.Process.setThreadPriority(mPriority);
                super.run();
            }
        };
    }

    public static Thread newThread(String mName, Runnable r) {
        return newThread(mName, THREAD_PRIORITY_DEFAULT, r);
    }

    public static Thread newThread(String mName, final int priority, Runnable r) {
        return new Thread(r, StringFog.decrypt(new byte[]{}, new byte[]{}) + mName) {
            @Override
            public void run() {
                int p = priority > 19 ? 19 : priority < -2 ? -2 : priority;
                android.os.Process.setThreadPriority(p);
                super.run();
            }
        };
    }
}

/*
 * Counts how often the soft keyboard appears on the current activity's window between
 * startCheckKeyboardStatus and stopCheckKeyboardStatus. A global layout listener on the decor view
 * compares the visible frame height with the root view height and counts each change from hidden
 * to shown. Starting resets the per-session count but not the running total. It first removes any
 * earlier listener, so only one window is observed at a time.
 */
package com.lannevel.union.sdk.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;

/**
 * 广告展示期间检测软键盘：弹起一次计一次（本次展示的次数与累计次数）
 */
public final class SoftKeyboardUtil {

    private static final SoftKeyboardUtil INSTANCE = new SoftKeyboardUtil();

    private WeakReference<View> observedView;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private boolean keyboardShown;
    private int showKeyboardNum;
    private int showKeyboardNum2;

    private SoftKeyboardUtil() {
    }

    public static SoftKeyboardUtil getInstance() {
        return INSTANCE;
    }

    /**
     * 本次检测期间软键盘弹起的次数
     */
    public int getShowKeyboardNum() {
        return showKeyboardNum;
    }

    /**
     * 累计弹起次数
     */
    public int getShowKeyboardNum2() {
        return showKeyboardNum2;
    }

    /**
     * If no activity or window is available, this returns after the earlier listener is removed,
     * leaving nothing observed and both counts unchanged.
     */
    public synchronized void startCheckKeyboardStatus() {
        stopCheckKeyboardStatus();
        Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        final View root = activity.getWindow().getDecorView();
        showKeyboardNum = 0;
        keyboardShown = false;
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int height = root.getRootView().getHeight();
                // 可见高度少于整体的 3/4 时认为软键盘弹起
                boolean shown = height > 0 && visible.height() < height * 3 / 4;
                // Counting only the change from hidden to shown means repeated layouts while the
                // keyboard stays open add nothing.
                if (shown && !keyboardShown) {
                    showKeyboardNum++;
                    showKeyboardNum2++;
                }
                keyboardShown = shown;
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        observedView = new WeakReference<>(root);
    }

    public synchronized void stopCheckKeyboardStatus() {
        View view = observedView != null ? observedView.get() : null;
        if (view != null && layoutListener != null) {
            view.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        observedView = null;
        layoutListener = null;
    }
}

/*
 * Acts as a full-screen frame layout that hosts a web-backed content view from an
 * OverlayController and relays one animation-end message to a caller. The constructor derives a
 * close URL, builds the controller and content, and adds the overlay to the given parent; start
 * then starts (resumes) the controller. The listener ignores every event except onEventMessage, where
 * anim_end runs the callback set through setAnimEndRunable.
 */
package com.dorvotia.do_.byte_ads;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.adsdk.core.api.EventListener;

import java.util.Map;

public class RevealOverlay extends FrameLayout {
    protected View contentView = null;
    protected OverlayController controller;
    protected String closeUrl = null;
    protected Context context;
    private View parentView;
    private Runnable animEndCallback;
    protected EventListener listener = new EventListener() {
        @Override
        public void onReady() {

        }

        @Override
        public void onEvent(String ev) {

        }

        @Override
        public void onEventFull(String ev, int x, int y, int a, Map b) {

        }

        @Override
        public void onEventTimed(String ev, int t1, int t2, int t3, Map m) {

        }

        @Override
        public void onEventTrace(String ev, int t1, int t2, int t3, Map m) {

        }

        @Override
        public void onEventMap(String ev, int x, int y, Map m) {

        }

        @Override
        public void onEventMessage(String ev, int x, String m) {
            // The callback is cleared after it runs, so repeated anim_end messages trigger it only
            // once. Messages that arrive before a callback is set are dropped.
            if (ev != null && ev.equals("anim_end") && animEndCallback!=null) {
                animEndCallback.run();
                animEndCallback = null;
            }
        }

        @Override
        public void onTouchDown(MotionEvent event, int x, int y) {

        }

        @Override
        public void onTouchUp(MotionEvent event, int x, int y) {

        }

        @Override
        public void onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

        }

        @Override
        public void onViewEvent(View view, Map props) {

        }

        @Override
        public void onClose() {

        }
    };

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if(contentView!=null){
            // Pins the content to the overlay's top-left corner at its measured size.
            contentView.layout(0,0,contentView.getMeasuredWidth(),contentView.getMeasuredHeight());
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        try {
            if (contentView != null) {
                // The content and each of its direct children are measured with the overlay's own
                // specs. If the content is not a ViewGroup, the cast fails and the exception is
                // logged.
                contentView.measure(widthMeasureSpec, heightMeasureSpec);
                ViewGroup viewGroup = (ViewGroup) contentView;
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View child = viewGroup.getChildAt(i);
                    child.measure(widthMeasureSpec, heightMeasureSpec);
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public RevealOverlay(Context c, View parentView, String adHTML){
        super(c);
        this.context = c;
        try {
            // Appends the close path with exactly one slash between the parts: "a" and "a/" both
            // become "a/close/". A null adHTML throws here, which leaves the overlay without
            // content and not attached.
            if(!adHTML.endsWith("/")) {
                closeUrl = adHTML+"/close/";
            }else{
                closeUrl = adHTML+"close/";
            }
            this.parentView = parentView;
            this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            attach();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setAnimEndRunable(Runnable r){
        animEndCallback = r;
    }

    public void attach() {
        buildContent();
    }

    public void start(){
        startController();
    }

    /**
     * Called from the constructor through attach. The controller's view is created once and is
     * added here only if it has no parent yet.
     */
    public synchronized void buildContent() {
        try {
            if (controller == null) {
                // a zero width and height make the controller measure the screen
                controller = new OverlayController(context, 1, 0, 0);
            }
            contentView = controller.loadView(closeUrl, listener);
            if (contentView != null && contentView.getParent()==null) {
                addView(contentView);
                invalidate();
            }
            // parentView must be a ViewGroup; the overlay adds itself to it here.
            if(this.parentView!=null) {
                ((ViewGroup) this.parentView).addView(this);
            }
        }catch(Throwable t){
            t.printStackTrace();
        }
    }

    public synchronized void startController() {
        if (controller == null) {
            return;
        }
        // Clears the controller's paused flag and resumes its web view, sound pool and any audio
        // player it holds.
        controller.resume();
    }
}

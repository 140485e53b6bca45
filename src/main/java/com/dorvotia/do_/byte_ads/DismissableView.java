/*
 * A view that shows one ad and can be dismissed: the ad view manager keeps it by its id and sizes,
 * pauses, resumes, mutes and closes it; the circular reveal dismisses it, which closes it and
 * takes it off its parent.
 */
package com.dorvotia.do_.byte_ads;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public abstract class DismissableView extends FrameLayout {
    private static int lastId;
    private final String viewId = "view" + (++lastId);

    public DismissableView(Context context) {
        super(context);
    }

    public String getViewId() {
        return viewId;
    }

    public void applySize(int width, int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) params = new ViewGroup.LayoutParams(width, height);
        params.width = width;
        params.height = height;
        setLayoutParams(params);
    }

    public void dismiss() {
        close();
        if (getParent() != null) ((ViewGroup) getParent()).removeView(this);
    }

    public abstract void resume();

    public abstract void pause();

    public abstract void setVideoMute(boolean mute);

    public abstract void close();
}

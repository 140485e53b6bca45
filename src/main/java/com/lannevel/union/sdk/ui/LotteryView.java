/*
 * A blank view whose measured width can be forced to a dp value converted to pixels, while its
 * height stays whatever the normal measure pass gives.
 */
package com.lannevel.union.sdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 模板 104 的抽奖区域：宽度跟随模板广告的宽度（dp），高度按布局
 */
public final class LotteryView extends View {

    private int expressViewWidth;

    public LotteryView(Context context) {
        super(context);
    }

    public LotteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Requests a new layout pass so the new width takes effect; a value of zero or below makes the
     * view fall back to the parent's width spec.
     */
    public void setExpressViewWidth(int widthDp) {
        this.expressViewWidth = widthDp;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (expressViewWidth > 0) {
            // Example: 300 dp at density 2.75 gives 825 px; the int cast truncates any fraction
            // instead of rounding it.
            setMeasuredDimension((int) (expressViewWidth * getResources().getDisplayMetrics().density), getMeasuredHeight());
        }
    }
}

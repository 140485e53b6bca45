/*
 * Holds the single countdown text view of a draw-video item, found once from the item view; the
 * field is null if the layout lacks ad_video_time.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * 快手 Draw 视频的倒计时文字
 */
public final class KSDrawVideoAdViewHolder {
    public TextView ad_video_time;

    public KSDrawVideoAdViewHolder(View view) {
        ad_video_time = view.findViewById(R.id.ad_video_time);
    }
}

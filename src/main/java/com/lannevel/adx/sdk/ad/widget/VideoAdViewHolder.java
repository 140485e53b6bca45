/*
 * Looks up the views of one draw video ad layout once, by their ids, and keeps them in final
 * public fields so that binding code can fill them without repeated findViewById calls.
 */
package com.lannevel.adx.sdk.ad.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannevel.adx.sdk.R;
import com.lannevel.adx.sdk.ad.video.DrawVideoPlayer;

/** The views of the draw video ad layout (R.layout.ad_draw_video). */
public final class VideoAdViewHolder {
    /**
     * Each field holds whatever findViewById returns for its id within the given view; a layout
     * without that id leaves the field null.
     */
    public final DrawVideoPlayer player;
    public final View replayView;
    public final View coverView;
    public final View detailView;
    public final View playButton;
    public final View closeButton;
    public final ImageView iconView;
    public final ImageView iconViewSecond;
    public final TextView titleView;
    public final TextView descriptionView;
    public final TextView actionView;
    /**
     * The three Detail text views are separate views from titleView, descriptionView and
     * actionView, under their own ids, so each set is filled on its own.
     */
    public final TextView titleDetailView;
    public final TextView descriptionDetailView;
    public final TextView actionDetailView;

    /**
     * view must be the inflated layout or one of its ancestors, because every lookup searches only
     * its subtree.
     */
    public VideoAdViewHolder(View view) {
        player = view.findViewById(R.id.draw_video_player);
        replayView = view.findViewById(R.id.draw_video_replay);
        coverView = view.findViewById(R.id.draw_video_cover);
        detailView = view.findViewById(R.id.draw_video_detail);
        playButton = view.findViewById(R.id.draw_video_play);
        closeButton = view.findViewById(R.id.draw_video_close);
        iconView = view.findViewById(R.id.draw_video_icon);
        iconViewSecond = view.findViewById(R.id.draw_video_icon_second);
        titleView = view.findViewById(R.id.draw_video_title);
        descriptionView = view.findViewById(R.id.draw_video_description);
        actionView = view.findViewById(R.id.draw_video_action);
        titleDetailView = view.findViewById(R.id.draw_video_title_detail);
        descriptionDetailView = view.findViewById(R.id.draw_video_description_detail);
        actionDetailView = view.findViewById(R.id.draw_video_action_detail);
    }
}

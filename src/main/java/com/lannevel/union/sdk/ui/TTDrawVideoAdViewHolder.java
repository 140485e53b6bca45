/*
 * Caches the views of one draw-video item layout, each found once in the constructor from the
 * inflated item view. These include the info container, the video area, the thumbnail, the texts
 * and the title and action groups. The fields are not updated after construction, so a holder
 * belongs to a single item view, and an id absent from that layout leaves its field null.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * 穿山甲 Draw 视频（listitem_tt_ad_draw_video）
 */
public final class TTDrawVideoAdViewHolder {
    public RelativeLayout adInfoContainer;
    public ViewGroup video_layout;
    public ImageView img_thumb;
    public TextView ad_title;
    public TextView ad_action;
    public TextView tv_ad_desc;
    public TextView ad_video_time;
    public ViewGroup layout_container_ad;
    public View layoutTitle;
    public View layoutAction;

    public TTDrawVideoAdViewHolder(View view) {
        adInfoContainer = view.findViewById(R.id.ad_info_container);
        // The video area and the ad container are typed as plain ViewGroup, so the layout may use
        // any container type at these ids.
        video_layout = view.findViewById(R.id.video_layout);
        img_thumb = view.findViewById(R.id.img_thumb);
        ad_title = view.findViewById(R.id.ad_title);
        ad_action = view.findViewById(R.id.ad_action);
        tv_ad_desc = view.findViewById(R.id.tv_ad_desc);
        ad_video_time = view.findViewById(R.id.ad_video_time);
        layout_container_ad = view.findViewById(R.id.layout_container_ad);
        layoutTitle = view.findViewById(R.id.layout_title);
        layoutAction = view.findViewById(R.id.layout_action);
    }
}

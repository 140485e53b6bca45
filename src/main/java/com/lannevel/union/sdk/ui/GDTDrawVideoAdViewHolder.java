/*
 * Caches every view of one draw-video item layout in public fields so that binding code can reach
 * them without repeated lookups. The fields are looked up only in the constructor, so a holder
 * must be created from the inflated item view it serves. Any id missing from that view leaves its
 * field null.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * 广点通 Draw 视频（listitem_gdt_ad_draw_video）
 */
public final class GDTDrawVideoAdViewHolder {
    public RelativeLayout adInfoContainer;
    public TextView ad_video_time;
    public TextView tv_ad_desc;
    public TextView tv_app_name;
    public TextView tv_app_desc;
    public TextView tv_video_ad_action;
    public TextView ad_title;
    public TextView ad_action;
    public View rl_ad_detail_card;
    public ImageView iv_app_icon;
    public View iv_close;
    public View layoutTitle;
    public View layoutAction;
    public NativeAdContainer layout_container_ad;
    public MediaView video_layout;

    public GDTDrawVideoAdViewHolder(View view) {
        adInfoContainer = view.findViewById(R.id.ad_info_container);
        ad_video_time = view.findViewById(R.id.ad_video_time);
        tv_ad_desc = view.findViewById(R.id.tv_ad_desc);
        tv_app_name = view.findViewById(R.id.tv_app_name);
        tv_app_desc = view.findViewById(R.id.tv_app_desc);
        tv_video_ad_action = view.findViewById(R.id.tv_video_ad_action);
        ad_title = view.findViewById(R.id.ad_title);
        ad_action = view.findViewById(R.id.ad_action);
        rl_ad_detail_card = view.findViewById(R.id.rl_ad_detail_card);
        iv_app_icon = view.findViewById(R.id.iv_app_icon);
        iv_close = view.findViewById(R.id.iv_close);
        layoutTitle = view.findViewById(R.id.layout_title);
        layoutAction = view.findViewById(R.id.layout_action);
        // The NativeAdContainer and MediaView fields come from the imported ad library; if the
        // layout declares a different view type at these ids, the assignment from the generic
        // findViewById throws ClassCastException.
        layout_container_ad = view.findViewById(R.id.layout_container_ad);
        video_layout = view.findViewById(R.id.video_layout);
    }
}

/*
 * Finds, once per item view, each view of a draw video ad item: the video container, author and
 * app icons, thumbnail, names and descriptions, two action views, progress bar, close button and
 * detail card.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * Draw 视频（listitem_ad_draw_video）：视频、作者、应用信息、进度、详情卡片
 */
public final class DrawVideoAdViewHolder {
    public ViewGroup video_layout;
    public ImageView iv_head_icon;
    public ImageView iv_app_icon;
    public ImageView img_thumb;
    public TextView user_nick_name;
    public TextView tv_app_name;
    public TextView tv_desc;
    public TextView tv_app_desc;
    public TextView btn_video_ad_action;
    public TextView tv_video_ad_action;
    public ProgressBar pb_ad;
    public View iv_close;
    public View rl_ad_detail_card;
    public View ll_ad_detail;
    /**
     * Assigned to a ViewGroup, so the view with the layout_container_ad id must be a ViewGroup, or
     * the generic findViewById cast throws ClassCastException.
     */
    public ViewGroup layout_container_ad;

    /**
     * Any id that the given view does not contain leaves its field null, so a different layout
     * passed in gives null fields that callers must check.
     */
    public DrawVideoAdViewHolder(View view) {
        video_layout = view.findViewById(R.id.video_layout);
        iv_head_icon = view.findViewById(R.id.iv_head_icon);
        iv_app_icon = view.findViewById(R.id.iv_app_icon);
        img_thumb = view.findViewById(R.id.img_thumb);
        user_nick_name = view.findViewById(R.id.user_nick_name);
        tv_app_name = view.findViewById(R.id.tv_app_name);
        tv_desc = view.findViewById(R.id.tv_desc);
        tv_app_desc = view.findViewById(R.id.tv_app_desc);
        btn_video_ad_action = view.findViewById(R.id.btn_video_ad_action);
        tv_video_ad_action = view.findViewById(R.id.tv_video_ad_action);
        pb_ad = view.findViewById(R.id.pb_ad);
        iv_close = view.findViewById(R.id.iv_close);
        rl_ad_detail_card = view.findViewById(R.id.rl_ad_detail_card);
        ll_ad_detail = view.findViewById(R.id.ll_ad_detail);
        layout_container_ad = view.findViewById(R.id.layout_container_ad);
    }
}

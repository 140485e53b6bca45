/*
 * Looks up the views that a native feed ad item binds, once per inflated item view. The base class
 * finds the container, clickable group, title, description and action text, and each nested
 * subclass adds its own image or video view. Each subclass calls the base constructor first and
 * then finds its own ids in the same view, so that view must contain both the base ids and the
 * subclass ids. findViewById returns null for an id the layout lacks, and the matching field then
 * stays null.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannevel.union.sdk.R;
import com.qq.e.ads.nativ.MediaView;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

/**
 * 广点通自渲染信息流的视图：广告容器（NativeAdContainer）、可点击区域、标题、描述、按钮，以及图片或视频
 */
public class GDTAdViewHolder {
    public View mAdGroup;
    public NativeAdContainer mContainer;
    public TextView mTitle;
    public TextView mDescription;
    public TextView mAction;

    /**
     * The constructor is package-private, so the base holder can only be built from this package,
     * normally through one of the subclasses below.
     */
    GDTAdViewHolder(View view) {
        mAdGroup = view.findViewById(R.id.ad_group);
        mContainer = view.findViewById(R.id.ad_container);
        mTitle = view.findViewById(R.id.ad_title);
        mDescription = view.findViewById(R.id.ad_desc);
        mAction = view.findViewById(R.id.ad_action);
    }

    public static class LargeAdViewHolder extends GDTAdViewHolder {
        public ImageView mLargeImage;

        public LargeAdViewHolder(View view) {
            super(view);
            // Uses the same ad_image id as SmallAdViewHolder; the two holders differ only in the
            // layout they are built from.
            mLargeImage = view.findViewById(R.id.ad_image);
        }
    }

    public static class GroupAdViewHolder extends GDTAdViewHolder {
        public ImageView mGroupImage1;
        public ImageView mGroupImage2;
        public ImageView mGroupImage3;

        public GroupAdViewHolder(View view) {
            super(view);
            // Fills three image slots from ad_image1 to ad_image3; a layout that has fewer of
            // these ids leaves the remaining fields null.
            mGroupImage1 = view.findViewById(R.id.ad_image1);
            mGroupImage2 = view.findViewById(R.id.ad_image2);
            mGroupImage3 = view.findViewById(R.id.ad_image3);
        }
    }

    public static class SmallAdViewHolder extends GDTAdViewHolder {
        public ImageView mSmallImage;

        public SmallAdViewHolder(View view) {
            super(view);
            mSmallImage = view.findViewById(R.id.ad_image);
        }
    }

    public static class VideoAdViewHolder extends GDTAdViewHolder {
        public MediaView mVideo;

        public VideoAdViewHolder(View view) {
            super(view);
            mVideo = view.findViewById(R.id.ad_media);
        }
    }
}

/*
 * Finds the shared views of a self-rendered feed ad once per inflated layout: logo, title,
 * description and action button. Subclasses add a large image, three group images or a small
 * image.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * 自渲染信息流的视图：平台标识、标题、描述、按钮，以及大图/三图/小图
 */
public class AdViewHolder {
    public ImageView mLogo;
    public TextView mTitle;
    public TextView mDescription;
    public TextView mAction;

    /**
     * Package-private, so outside this package only the nested subclasses can be built. An id
     * missing from the layout leaves its field null.
     */
    AdViewHolder(View view) {
        mLogo = view.findViewById(R.id.ad_logo);
        mTitle = view.findViewById(R.id.ad_title);
        mDescription = view.findViewById(R.id.ad_desc);
        mAction = view.findViewById(R.id.ad_action);
    }

    public static class LargeAdViewHolder extends AdViewHolder {
        public ImageView mLargeImage;

        public LargeAdViewHolder(View view) {
            super(view);
            mLargeImage = view.findViewById(R.id.ad_image);
        }
    }

    public static class GroupAdViewHolder extends AdViewHolder {
        public ImageView mGroupImage1;
        public ImageView mGroupImage2;
        public ImageView mGroupImage3;

        public GroupAdViewHolder(View view) {
            super(view);
            mGroupImage1 = view.findViewById(R.id.ad_image1);
            mGroupImage2 = view.findViewById(R.id.ad_image2);
            mGroupImage3 = view.findViewById(R.id.ad_image3);
        }
    }

    public static class SmallAdViewHolder extends AdViewHolder {
        public ImageView mSmallImage;

        /**
         * Reads the same ad_image id as the large holder; which size it shows depends on the
         * layout that was inflated.
         */
        public SmallAdViewHolder(View view) {
            super(view);
            mSmallImage = view.findViewById(R.id.ad_image);
        }
    }
}

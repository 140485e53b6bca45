/*
 * Wraps one feed ad from any of several ad SDKs behind the UnionFeedAd interface, so callers can
 * show it, hook its events and check its age in the same way. Each constructor stores one SDK ad
 * object with its AdInfo2 and stamps sourceType with a decoded tag. getView, render, getType and
 * resume then choose a branch by comparing sourceType with a tag and checking that the matching ad
 * field is non-null. For the native kinds (liquid, TTFeedAd, GDT unified data, ssp
 * NativeResponse), getView inflates a layout, loads images with Glide and caches the container and
 * holder that render later binds text and listeners to, so getView must run first. Express kinds
 * hand back the SDK's own view, and render wires their callbacks and asks the SDK to render;
 * release destroys the SDK objects that support it.
 */
package com.lannevel.union.sdk.ad;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mobads.sdk.api.ExpressResponse;
import com.baidu.mobads.sdk.api.FeedNativeView;
import com.baidu.mobads.sdk.api.NativeResponse;
import com.baidu.mobads.sdk.api.XAdNativeResponse;
import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsFeedAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidAdDownloadListener;
import com.lannevel.adx.sdk.LiquidFeedAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.StringFog;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.ui.AdViewHolder;
import com.lannevel.union.sdk.ui.GDTAdViewHolder;
import com.lannevel.union.sdk.ui.LotteryView;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.noah.api.NativeAd;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * All state is in plain fields. render binds at most once per instance because of the rendered
 * flag, and SDK callbacks read interactionListener, dislikeCallback and adInfo at the moment they
 * fire, not when they were registered.
 */
public final class UnionFeedAdImpl implements UnionFeedAd {

    /**
     * Log tag decoded once at class load; only the GDT native branch of getView logs with it.
     */
    private static final String TAG = StringFog.decrypt(new byte[]{}, new byte[]{});
    /**
     * Each constructor fills one of the SDK ad fields below. The setters for ssp native, Ks, TT
     * express and GDT express can fill more later, and every branch in getView and render tests
     * its own field for null before using it.
     */
    private LiquidFeedAd liquidFeedAd;
    private ExpressResponse sspExpressFeedAd;
    private KsFeedAd ksFeedAd;
    private TTNativeExpressAd ttNativeExpressAd;
    /**
     * Set by setInteractionListener. Because the anonymous SDK listeners read this field when an
     * event arrives, a listener set after render still receives later show, click and download
     * events.
     */
    UnionFeedAd.InteractionListener interactionListener;
    /**
     * Receives onSelected whenever a TT express dislike, ssp close or dislike, or Ks dislike event
     * arrives; it is read at event time, like interactionListener.
     */
    UnionFeedAd.DislikeCallback dislikeCallback;
    private TTFeedAd ttFeedAd;
    private NativeAd noahFeedAd;
    private NativeExpressADView gdtExpressFeedAd;
    private NativeUnifiedADData gdtNativeData;
    private NativeResponse sspFeedAd;
    /**
     * Inflated root for liquid, TTFeedAd and ssp native ads. It is cached so that repeat getView
     * calls return the same view, and render binds text and click handling to it.
     */
    private ViewGroup adContainer;
    /**
     * Plays the role of adContainer for GDT unified native data, built from the GDT layouts and
     * paired with gdtViewHolder.
     */
    private ViewGroup gdtContainer;
    /**
     * Holder for adContainer; its concrete type (large, group or small) follows the layout picked
     * in getView, and render reads its title, description, action and logo views.
     */
    private AdViewHolder viewHolder;
    private GDTAdViewHolder gdtViewHolder;
    /**
     * Serving metadata: ratio and scale are sizes in dp, rank selects templates, expireTime bounds
     * isValid, and title, source, price and deepLinkUrl back the getters. It is null for the GDT
     * express constructor and can be replaced through setAdInfo.
     */
    AdInfo2 adInfo;
    /**
     * Holds the isGdt argument of the constructors that take one; the TTFeedAd, liquid, GDT
     * express and GDT native constructors leave it false.
     */
    boolean slotFlag;
    /**
     * Only its slot type is read here: 0 makes the ssp native path return a FeedNativeView and
     * attach a dislike listener instead of using the inflated layout. It is null for constructors
     * that take no slot.
     */
    UnionAdSlot adSlot;
    /**
     * Wall-clock milliseconds at construction. isValid and getCacheTime measure the ad's age from
     * this moment, not from when it was shown.
     */
    private long createTime = 0;
    /**
     * Tag compared against decoded constants in getView, render, getType and resume; each branch
     * pairs it with a null check on one ad field.
     */
    private String sourceType;
    /**
     * Accumulated by setClickViews and dropped by release; render builds its own local click lists
     * for the TT and GDT native branches.
     */
    private List<View> clickViews;
    /**
     * Last Ks feed view obtained in getView; every getView call asks the SDK again and overwrites
     * it.
     */
    View feedView;

    /**
     * Wraps an ssp express response; the view comes from the response itself in getView, and
     * render attaches close, dislike and exposure listeners before rendering.
     */
    public UnionFeedAdImpl(ExpressResponse expressResponse,
        AdInfo2 adInfo, boolean isGdt, UnionAdSlot adSlot) {
        sourceType = StringFog.decrypt(new byte[]{}, new byte[]{});
        sspExpressFeedAd = expressResponse;
        this.adInfo = adInfo;
        this.slotFlag = isGdt;
        this.adSlot = adSlot;
        // Age starts here, so a cached ad is judged from load time even if it is shown much later.
        createTime = System.currentTimeMillis();
    }

    /**
     * Wraps an ssp native response. A slot with type 0 later routes getView to a FeedNativeView;
     * any other slot, or none, uses the inflated layouts.
     */
    public UnionFeedAdImpl(NativeResponse nativeResponse,
        AdInfo2 adInfo, boolean isGdt, UnionAdSlot adSlot) {
        sourceType = StringFog.decrypt(new byte[]{}, new byte[]{});
        sspFeedAd = nativeResponse;
        this.adInfo = adInfo;
        this.slotFlag = isGdt;
        this.adSlot = adSlot;
        createTime = System.currentTimeMillis();
    }

    /**
     * TTFeedAd needs no slot, so adSlot stays null and slotFlag stays false.
     */
    public UnionFeedAdImpl(TTFeedAd fullVideoAd, AdInfo2 adInfo) {
        sourceType = StringFog.decrypt(new byte[]{}, new byte[]{});
        this.ttFeedAd = fullVideoAd;
        this.adInfo = adInfo;
        createTime = System.currentTimeMillis();
    }

    /**
     * TT express ad: getView returns the SDK's express view, and render wires dislike, interaction
     * and download listeners before calling the SDK's render.
     */
    public UnionFeedAdImpl(TTNativeExpressAd ttNativeExpressAd, AdInfo2 adInfo,
            boolean isGdt, UnionAdSlot adSlot) {
        sourceType = StringFog.decrypt(new byte[]{}, new byte[]{});
        this.ttNativeExpressAd = ttNativeExpressAd;
        this.adInfo = adInfo;
        createTime = System.currentTimeMillis();
        this.slotFlag = isGdt;
        this.adSlot = adSlot;
    }

    /**
     * Ks feed ad: getView asks the SDK for a view against the current activity, and render only
     * attaches listeners.
     */
    public UnionFeedAdImpl(KsFeedAd ksNativeFeedAd, AdInfo2 adInfo,
            boolean isGdt, UnionAdSlot adSlot) {
        sourceType = StringFog.decrypt(new byte[]{}, new byte[]{});
        this.ksFeedAd = ksNativeFeedAd;
        this.adInfo = adInfo;
        createTime = System.currentTimeMillis();
        this.slotFlag = isGdt;
        this.adSlot = adSlot;
    }

    /**
     * Liquid ad without a slot; its layout choice depends only on adInfo.rank and the ad's mode.
     */
    public UnionFeedAdImpl(LiquidFeedAd liquidFeedAd, AdInfo2 adInfo) {
        sourceType = StringFog.decrypt(new byte[]{}, new byte[]{});
        this.liquidFeedAd = liquidFeedAd;
        this.adInfo = adInfo;
        createTime = System.currentTimeMillis();
    }

    /**
     * Noah ad: getView delegates to its own view, and render has no branch for it, so only
     * rendered is set.
     */
    public UnionFeedAdImpl(NativeAd noahFeedAd, AdInfo2 adInfo,
            boolean isGdt, UnionAdSlot adSlot) {
        sourceType = StringFog.decrypt(new byte[]{}, new byte[]{});
        this.noahFeedAd = noahFeedAd;
        this.adInfo = adInfo;
        this.slotFlag = isGdt;
        this.adSlot = adSlot;
        createTime = System.currentTimeMillis();
    }

    /**
     * GDT express views arrive without metadata, so adInfo is null: getTitle returns an empty
     * string, source returns null and isValid falls back to the 20-minute default until setAdInfo
     * supplies one.
     */
    public UnionFeedAdImpl(NativeExpressADView nativeExpressADView) {
        sourceType = StringFog.decrypt(new byte[]{}, new byte[]{});
        gdtExpressFeedAd = nativeExpressADView;
        this.adInfo = null;
        createTime = System.currentTimeMillis();
    }

    /**
     * GDT unified native data, laid out by getView with the GDT layouts and bound to the SDK in
     * render.
     */
    public UnionFeedAdImpl(NativeUnifiedADData adData, AdInfo2 adInfo) {
        sourceType = StringFog.decrypt(new byte[]{}, new byte[]{});
        gdtNativeData = adData;
        this.adInfo = adInfo;
        createTime = System.currentTimeMillis();
    }

    /**
     * Replaces the ssp native response. A container already built by getView stays cached and
     * keeps the old images, so set this before the first getView.
     */
    @Override
    public void setSspFeedAd(NativeResponse sspFeedAd) {
        this.sspFeedAd = sspFeedAd;
    }

    @Override
    public void setDislikeCallback(UnionFeedAd.DislikeCallback dislikeCallback) {
        this.dislikeCallback = dislikeCallback;
    }

    /**
     * Returns the view to insert for the held ad, testing kinds in a fixed order: liquid,
     * TTFeedAd, TT express, GDT native, GDT express, ssp native, ssp express, Ks, noah. It returns
     * null when no branch matches.
     */
    @Override
    public View getView() {
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)
            && liquidFeedAd != null) {
            if (adContainer == null) {
                if (liquidFeedAd == null) {
                    return null;
                }

                // Layouts and Glide loads use the SDK-wide context from AdUnionTool rather than an
                // activity.
                Context context = AdUnionTool.getAdTool().getContext();
                int width = 0;
                int height = 0;
                int rank = 0;
                if (adInfo != null) {
                    // The dp sizes from adInfo become pixels through densityDpi / 160; for
                    // example, ratio 360 on a 480 dpi screen gives 360 × 3 = 1080 px. Without
                    // adInfo, width, height and rank all stay 0.
                    width =
                        (int) (adInfo.ratio * (context.getResources().getDisplayMetrics().densityDpi / 160f));
                    height =
                        (int) (adInfo.scale * (context.getResources().getDisplayMetrics().densityDpi / 160f));
                    rank = adInfo.rank;
                }
                // Ranks 101 to 104 override the creative's own mode and map in order to template
                // layouts a, b, c and d, all of which use the large-image holder.
                if (rank == 101 || rank == 102 || rank == 103 || rank == 104) {
                    int layoutId;
                    if (rank == 101) {
                        layoutId = R.layout.listitem_ad_template_a;
                    } else if (rank == 102) {
                        layoutId = R.layout.listitem_ad_template_b;
                    } else if (rank == 103) {
                        layoutId = R.layout.listitem_ad_template_c;
                    } else {
                        layoutId = R.layout.listitem_ad_template_d;
                    }
                    adContainer =
                        (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
                    // A zero size becomes -1 (MATCH_PARENT) for width and -2 (WRAP_CONTENT) for
                    // height, so an ad without adInfo spans the parent's width and takes the
                    // height of its content.
                    adContainer.setLayoutParams(
                        new ViewGroup.LayoutParams(width == 0 ? -1 : width,
                            height == 0 ? -2 : height));
                    viewHolder = new AdViewHolder.LargeAdViewHolder(adContainer);

                    String url = liquidFeedAd.getImageUrl();
                    Glide.with(context).load(url).into(
                        ((AdViewHolder.LargeAdViewHolder) viewHolder).mLargeImage);
                    // The rank 104 template contains a LotteryView, which receives the raw dp
                    // ratio, not the pixel width computed above.
                    if (rank == 104) {
                        ((LotteryView) adContainer.findViewById(R.id.lottery)).setExpressViewWidth(
                            (int) adInfo.ratio);
                    }
                } else if (liquidFeedAd.getMode() == 1 || rank == 100) {
                    // Mode 1, or rank 100 whatever the mode, chooses the single large image
                    // layout.
                    adContainer = (ViewGroup) LayoutInflater.from(context)
                        .inflate(R.layout.listitem_ad_large_pic, null);
                    adContainer.setLayoutParams(
                        new ViewGroup.LayoutParams(width == 0 ? -1 : width,
                            height == 0 ? -2 : height));
                    viewHolder = new AdViewHolder.LargeAdViewHolder(adContainer);

                    String url = liquidFeedAd.getImageUrl();
                    Glide.with(context).load(url).into(
                        ((AdViewHolder.LargeAdViewHolder) viewHolder).mLargeImage);
                } else if (liquidFeedAd.getMode() == 5) {
                    // Mode 5 fills the three-image group layout from the ad's three image URL
                    // getters, one per slot.
                    adContainer = (ViewGroup) LayoutInflater.from(context)
                        .inflate(R.layout.listitem_ad_group_pic, null);
                    adContainer.setLayoutParams(
                        new ViewGroup.LayoutParams(width == 0 ? -1 : width,
                            height == 0 ? -2 : height));
                    viewHolder = new AdViewHolder.GroupAdViewHolder(adContainer);

                    String url1 = liquidFeedAd.getImageUrl();
                    String url2 = liquidFeedAd.getimageUrl2();
                    String url3 = liquidFeedAd.getImageUrl3();
                    Glide.with(context).load(url1).into(
                        ((AdViewHolder.GroupAdViewHolder) viewHolder).mGroupImage1);
                    Glide.with(context).load(url2).into(
                        ((AdViewHolder.GroupAdViewHolder) viewHolder).mGroupImage2);
                    Glide.with(context).load(url3).into(
                        ((AdViewHolder.GroupAdViewHolder) viewHolder).mGroupImage3);
                } else {
                    // Any other mode falls back to the small image layout with the main image URL.
                    adContainer = (ViewGroup) LayoutInflater.from(context)
                        .inflate(R.layout.listitem_ad_small_pic, null);
                    adContainer.setLayoutParams(
                        new ViewGroup.LayoutParams(width == 0 ? -1 : width,
                            height == 0 ? -2 : height));
                    viewHolder = new AdViewHolder.SmallAdViewHolder(adContainer);

                    String url = liquidFeedAd.getImageUrl();
                    Glide.with(context).load(url).into(
                        ((AdViewHolder.SmallAdViewHolder) viewHolder).mSmallImage);
                }
                // The SDK logo bitmap is shown only when the ad carries one and the adx manager
                // has logos enabled; otherwise the logo view keeps the visibility set in its
                // layout.
                if (liquidFeedAd.getLogo() != null && AdTool.getAdTool().getAdxManager()
                    .isLogoEnable()) {
                    viewHolder.mLogo.setImageBitmap(liquidFeedAd.getLogo());
                    viewHolder.mLogo.setVisibility(View.VISIBLE);
                }
            }
            return adContainer;
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)
            && ttFeedAd != null) {
            // Here the cache check comes first, so a second call returns the same container
            // without reading the ad again.
            if (adContainer != null) {
                return adContainer;
            }
            if (ttFeedAd == null) {
                return null;
            }

            Context context = AdUnionTool.getAdTool().getContext();
            int width = 0;
            int height = 0;
            int rank = 0;
            if (adInfo != null) {
                width =
                    (int) (adInfo.ratio * (context.getResources().getDisplayMetrics().densityDpi / 160f));
                height =
                    (int) (adInfo.scale * (context.getResources().getDisplayMetrics().densityDpi / 160f));
                rank = adInfo.rank;
            }
            if (rank == 101 || rank == 102 || rank == 103 || rank == 104) {
                int layoutId;
                if (rank == 101) {
                    layoutId = R.layout.listitem_ad_template_a;
                } else if (rank == 102) {
                    layoutId = R.layout.listitem_ad_template_b;
                } else if (rank == 103) {
                    layoutId = R.layout.listitem_ad_template_c;
                } else {
                    layoutId = R.layout.listitem_ad_template_d;
                }
                adContainer =
                    (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
                adContainer.setLayoutParams(
                    new ViewGroup.LayoutParams(width == 0 ? -1 : width,
                        height == 0 ? -2 : height));
                viewHolder = new AdViewHolder.LargeAdViewHolder(adContainer);

                // Templates use only the first entry of the TT image list.
                String url = ttFeedAd.getImageList().get(0).getImageUrl();
                Glide.with(context).load(url).into(
                    ((AdViewHolder.LargeAdViewHolder) viewHolder).mLargeImage);
                if (rank == 104) {
                    ((LotteryView) adContainer.findViewById(R.id.lottery)).setExpressViewWidth(
                        (int) adInfo.ratio);
                }
            } else if (ttFeedAd.getImageMode() == 3 || rank == 100) {
                // Image mode 3, or rank 100, chooses the large layout with the first image.
                adContainer = (ViewGroup) LayoutInflater.from(context)
                    .inflate(R.layout.listitem_ad_large_pic, null);
                adContainer.setLayoutParams(
                    new ViewGroup.LayoutParams(width == 0 ? -1 : width,
                        height == 0 ? -2 : height));
                viewHolder = new AdViewHolder.LargeAdViewHolder(adContainer);

                String url = ttFeedAd.getImageList().get(0).getImageUrl();
                Glide.with(context).load(url).into(
                    ((AdViewHolder.LargeAdViewHolder) viewHolder).mLargeImage);
            } else if (ttFeedAd.getImageMode() == 4) {
                // Image mode 4 fills the group layout from entries 0, 1 and 2 of the image list.
                adContainer = (ViewGroup) LayoutInflater.from(context)
                    .inflate(R.layout.listitem_ad_group_pic, null);
                adContainer.setLayoutParams(
                    new ViewGroup.LayoutParams(width == 0 ? -1 : width,
                        height == 0 ? -2 : height));
                viewHolder = new AdViewHolder.GroupAdViewHolder(adContainer);

                String url1 = ttFeedAd.getImageList().get(0).getImageUrl();
                String url2 = ttFeedAd.getImageList().get(1).getImageUrl();
                String url3 = ttFeedAd.getImageList().get(2).getImageUrl();
                Glide.with(context).load(url1).into(
                    ((AdViewHolder.GroupAdViewHolder) viewHolder).mGroupImage1);
                Glide.with(context).load(url2).into(
                    ((AdViewHolder.GroupAdViewHolder) viewHolder).mGroupImage2);
                Glide.with(context).load(url3).into(
                    ((AdViewHolder.GroupAdViewHolder) viewHolder).mGroupImage3);
            } else {
                // Every other image mode uses the small layout with the first image.
                adContainer = (ViewGroup) LayoutInflater.from(context)
                    .inflate(R.layout.listitem_ad_small_pic, null);
                adContainer.setLayoutParams(
                    new ViewGroup.LayoutParams(width == 0 ? -1 : width,
                        height == 0 ? -2 : height));
                viewHolder = new AdViewHolder.SmallAdViewHolder(adContainer);

                String url = ttFeedAd.getImageList().get(0).getImageUrl();
                Glide.with(context).load(url).into(
                    ((AdViewHolder.SmallAdViewHolder) viewHolder).mSmallImage);
            }
            // In this branch the TT logo bitmap is set and shown for every layout, with no
            // logo-enable check.
            viewHolder.mLogo.setImageBitmap(ttFeedAd.getAdLogo());
            viewHolder.mLogo.setVisibility(View.VISIBLE);
            return adContainer;
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)
            && ttNativeExpressAd != null) {
            // TT express ads supply their own view, which is fetched from the SDK on each call and
            // not cached here.
            return ttNativeExpressAd.getExpressAdView();
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)
            && gdtNativeData != null) {
            // GDT native uses gdtContainer as its cache, so a second call returns the same
            // container.
            if (gdtContainer == null) {
                if (gdtNativeData == null) {
                    return null;
                }

                Context context = AdUnionTool.getAdTool().getContext();
                int width = 0;
                int height = 0;
                int rank = 0;
                if (adInfo != null) {
                    width =
                        (int) (adInfo.ratio * (context.getResources().getDisplayMetrics().densityDpi / 160f));
                    height =
                        (int) (adInfo.scale * (context.getResources().getDisplayMetrics().densityDpi / 160f));
                    rank = adInfo.rank;
                }
                Log.d(TAG, StringFog.decrypt(new byte[]{}, new byte[]{})
                        + gdtNativeData.getAdPatternType());
                // GDT templates use their own layout set but the same mapping from rank 101 to 104
                // as the other native kinds.
                if (rank == 101 || rank == 102 || rank == 103 || rank == 104) {
                    int layoutId;
                    if (rank == 101) {
                        layoutId = R.layout.listitem_gdt_ad_template_a;
                    } else if (rank == 102) {
                        layoutId = R.layout.listitem_gdt_ad_template_b;
                    } else if (rank == 103) {
                        layoutId = R.layout.listitem_gdt_ad_template_c;
                    } else {
                        layoutId = R.layout.listitem_gdt_ad_template_d;
                    }
                    gdtContainer =
                        (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
                    gdtContainer.setLayoutParams(
                        new ViewGroup.LayoutParams(width == 0 ? -1 : width,
                            height == 0 ? -2 : height));
                    gdtViewHolder = new GDTAdViewHolder.LargeAdViewHolder(gdtContainer);

                    String url = gdtNativeData.getImgUrl();
                    Glide.with(context).load(url).into(
                        ((GDTAdViewHolder.LargeAdViewHolder) gdtViewHolder).mLargeImage);
                    if (rank == 104) {
                        ((LotteryView) gdtContainer.findViewById(R.id.lottery)).setExpressViewWidth(
                            (int) adInfo.ratio);
                    }
                } else if (gdtNativeData.getAdPatternType() == 4
                    || gdtNativeData.getAdPatternType() == 1) {
                    // Pattern types 4 and 1 both use the large image layout with the single image
                    // URL.
                    gdtContainer = (ViewGroup) LayoutInflater.from(context)
                        .inflate(R.layout.listitem_gdt_ad_large_pic, null);
                    gdtContainer.setLayoutParams(
                        new ViewGroup.LayoutParams(width == 0 ? -1 : width,
                            height == 0 ? -2 : height));
                    gdtViewHolder = new GDTAdViewHolder.LargeAdViewHolder(gdtContainer);

                    String url = gdtNativeData.getImgUrl();
                    Glide.with(context).load(url).into(
                        ((GDTAdViewHolder.LargeAdViewHolder) gdtViewHolder).mLargeImage);
                } else if (gdtNativeData.getAdPatternType() == 3) {
                    // Pattern type 3 fills the group layout from the first three entries of
                    // getImgList.
                    gdtContainer = (ViewGroup) LayoutInflater.from(context)
                        .inflate(R.layout.listitem_gdt_ad_group_pic, null);
                    gdtContainer.setLayoutParams(
                        new ViewGroup.LayoutParams(width == 0 ? -1 : width,
                            height == 0 ? -2 : height));
                    gdtViewHolder = new GDTAdViewHolder.GroupAdViewHolder(gdtContainer);

                    List<String> urlList = gdtNativeData.getImgList();
                    String url1 = urlList.get(0);
                    String url2 = urlList.get(1);
                    String url3 = urlList.get(2);
                    Glide.with(context).load(url1).into(
                        ((GDTAdViewHolder.GroupAdViewHolder) gdtViewHolder).mGroupImage1);
                    Glide.with(context).load(url2).into(
                        ((GDTAdViewHolder.GroupAdViewHolder) gdtViewHolder).mGroupImage2);
                    Glide.with(context).load(url3).into(
                        ((GDTAdViewHolder.GroupAdViewHolder) gdtViewHolder).mGroupImage3);
                } else if (gdtNativeData.getAdPatternType() == 2
                    && adInfo.rank != 105) {
                    // Pattern type 2 gets the video layout unless rank is 105, in which case it
                    // falls to the small image layout. No image is loaded here because render
                    // binds the media view into this holder.
                    gdtContainer = (ViewGroup) LayoutInflater.from(context)
                        .inflate(R.layout.listitem_gdt_ad_video, null);
                    gdtContainer.setLayoutParams(
                        new ViewGroup.LayoutParams(width == 0 ? -1 : width,
                            height == 0 ? -2 : height));
                    gdtViewHolder = new GDTAdViewHolder.VideoAdViewHolder(gdtContainer);
                } else {
                    // Every remaining pattern uses the small image layout.
                    gdtContainer = (ViewGroup) LayoutInflater.from(context)
                        .inflate(R.layout.listitem_gdt_ad_small_pic, null);
                    gdtContainer.setLayoutParams(
                        new ViewGroup.LayoutParams(width == 0 ? -1 : width,
                            height == 0 ? -2 : height));
                    gdtViewHolder = new GDTAdViewHolder.SmallAdViewHolder(gdtContainer);

                    String url = gdtNativeData.getImgUrl();
                    Glide.with(context).load(url).into(
                        ((GDTAdViewHolder.SmallAdViewHolder) gdtViewHolder).mSmallImage);
                }
            }
            return gdtContainer;
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)
            && gdtExpressFeedAd != null) {
            return gdtExpressFeedAd;
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)
            && sspFeedAd != null) {
            // Slot type 0 builds a new FeedNativeView on the current activity on every call and
            // lets it draw the response itself; the inflated-container path below is never reached
            // in that case.
            if (adSlot != null && adSlot.getSlotType() == 0) {
                FeedNativeView nativeAd =
                    new FeedNativeView(UnionActivityUtils.getInstance().getCurrentActivity());
                if (nativeAd.getParent() != null) {
                    ((ViewGroup) (nativeAd.getParent())).removeView(nativeAd);
                }
                // FeedNativeView takes the XAdNativeResponse subtype, so the stored NativeResponse
                // is cast.
                nativeAd.setAdData((XAdNativeResponse) sspFeedAd);
                return nativeAd;
            }
            // Other slot types reuse the cached container once it has been built.
            if (adContainer != null) {
                return adContainer;
            }
            if (sspFeedAd == null) {
                return null;
            }

            Context context = AdUnionTool.getAdTool().getContext();
            int width = 0;
            int height = 0;
            int rank = 0;
            if (adInfo != null) {
                width =
                    (int) (adInfo.ratio * (context.getResources().getDisplayMetrics().densityDpi / 160f));
                height =
                    (int) (adInfo.scale * (context.getResources().getDisplayMetrics().densityDpi / 160f));
                rank = adInfo.rank;
            }
            // Only ranks 101 to 103 get templates here; rank 104 goes through the normal image
            // checks below.
            if (rank == 101 || rank == 102 || rank == 103) {
                int layoutId;
                if (rank == 101) {
                    layoutId = R.layout.listitem_ad_template_a;
                } else if (rank == 102) {
                    layoutId = R.layout.listitem_ad_template_b;
                } else {
                    layoutId = R.layout.listitem_ad_template_c;
                }
                adContainer =
                    (ViewGroup) LayoutInflater.from(context).inflate(layoutId, null);
                adContainer.setLayoutParams(
                    new ViewGroup.LayoutParams(width == 0 ? -1 : width,
                        height == 0 ? -2 : height));
                viewHolder = new AdViewHolder.LargeAdViewHolder(adContainer);

                String url = sspFeedAd.getImageUrl();
                Glide.with(context).load(url).into(
                    ((AdViewHolder.LargeAdViewHolder) viewHolder).mLargeImage);
            } else if (!TextUtils.isEmpty(sspFeedAd.getImageUrl()) || rank == 100) {
                // Any non-empty main image URL, or rank 100, chooses the large layout.
                adContainer = (ViewGroup) LayoutInflater.from(context)
                    .inflate(R.layout.listitem_ad_large_pic, null);
                adContainer.setLayoutParams(
                    new ViewGroup.LayoutParams(width == 0 ? -1 : width,
                        height == 0 ? -2 : height));
                viewHolder = new AdViewHolder.LargeAdViewHolder(adContainer);

                String url = sspFeedAd.getImageUrl();
                Glide.with(context).load(url).into(
                    ((AdViewHolder.LargeAdViewHolder) viewHolder).mLargeImage);
            } else if (sspFeedAd.getMultiPicUrls() == null
                || sspFeedAd.getMultiPicUrls().size() < 3) {
                // With no main image and fewer than three multi-picture URLs (or none), the small
                // layout shows the icon URL instead.
                adContainer = (ViewGroup) LayoutInflater.from(context)
                    .inflate(R.layout.listitem_ad_small_pic, null);
                adContainer.setLayoutParams(
                    new ViewGroup.LayoutParams(width == 0 ? -1 : width,
                        height == 0 ? -2 : height));
                viewHolder = new AdViewHolder.SmallAdViewHolder(adContainer);

                String url = sspFeedAd.getIconUrl();
                Glide.with(context).load(url).into(
                    ((AdViewHolder.SmallAdViewHolder) viewHolder).mSmallImage);
            } else {
                // Three or more multi-picture URLs fill the group layout with the first three.
                adContainer = (ViewGroup) LayoutInflater.from(context)
                    .inflate(R.layout.listitem_ad_group_pic, null);
                adContainer.setLayoutParams(
                    new ViewGroup.LayoutParams(width == 0 ? -1 : width,
                        height == 0 ? -2 : height));
                viewHolder = new AdViewHolder.GroupAdViewHolder(adContainer);

                String url1 = sspFeedAd.getMultiPicUrls().get(0);
                String url2 = sspFeedAd.getMultiPicUrls().get(1);
                String url3 = sspFeedAd.getMultiPicUrls().get(2);
                Glide.with(context).load(url1).into(
                    ((AdViewHolder.GroupAdViewHolder) viewHolder).mGroupImage1);
                Glide.with(context).load(url2).into(
                    ((AdViewHolder.GroupAdViewHolder) viewHolder).mGroupImage2);
                Glide.with(context).load(url3).into(
                    ((AdViewHolder.GroupAdViewHolder) viewHolder).mGroupImage3);
            }
            // Here the logo is loaded from a URL through Glide, whereas the TT and liquid branches
            // set it from a bitmap.
            Glide.with(context).load(sspFeedAd.getBaiduLogoUrl()).into(viewHolder.mLogo);
            viewHolder.mLogo.setVisibility(View.VISIBLE);
            return adContainer;
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)
            && sspExpressFeedAd != null) {
            // The ssp express response supplies its own view; render attaches its listeners.
            return sspExpressFeedAd.getExpressAdView();
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)
            && ksFeedAd != null) {
            // Each call asks the SDK for a feed view bound to the activity that is current at that
            // moment, and keeps it in feedView.
            feedView =
                ksFeedAd.getFeedView(UnionActivityUtils.getInstance().getCurrentActivity());
            return feedView;
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)
            && noahFeedAd != null) {
            // The noah ad builds its view against the current activity on each call.
            return noahFeedAd.getView(
                UnionActivityUtils.getInstance().getCurrentActivity());
        }

        // Reached when sourceType matches no branch or the matching ad field is null.
        return null;
    }

    @Override
    public void setInteractionListener(UnionFeedAd.InteractionListener listener) {
        // The listener is read when events fire, so replacing it redirects all later forwards.
        this.interactionListener = listener;
    }

    @Override
    public void setKsFeedAd(KsFeedAd ksFeedAd) {
        // Replaces the Ks ad; getView and render use it only when sourceType matches the Ks tag.
        this.ksFeedAd = ksFeedAd;
    }

    @Override
    public void setTtNativeExpressAd(TTNativeExpressAd ttNativeExpressAd) {
        // Replaces the TT express ad used by getView, render, getType and release.
        this.ttNativeExpressAd = ttNativeExpressAd;
    }

    @Override
    public int getType() {
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)) {
            if (liquidFeedAd != null) {
                return liquidFeedAd.getType();
            }
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)) {
            if (ttNativeExpressAd != null) {
                return ttNativeExpressAd.getInteractionType();
            }
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)) {
            if (gdtNativeData != null) {
                return gdtNativeData.getAdPatternType();
            }
        }

        return 0;
    }

    @Override
    public String getTitle() {
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)) {
            if (liquidFeedAd != null) {
                return liquidFeedAd.getTitle();
            }
        }

        return adInfo != null ? adInfo.title : "";
    }

    @Override
    public DislikeCallback getDislikeCallback() {
        if (dislikeCallback != null) {
            return dislikeCallback;
        }
        return null;
    }

    @Override
    public InteractionListener getInteractionListener() {
        if (interactionListener != null) {
            return interactionListener;
        }
        return null;
    }

    @Override
    public ExpressResponse getSspExpressFeedAd() {
        return sspExpressFeedAd;
    }

    @Override
    public NativeResponse getSspFeedAd() {
        return sspFeedAd;
    }

    @Override
    public TTNativeExpressAd getTtNativeExpressAd() {
        return ttNativeExpressAd;
    }

    @Override
    public KsFeedAd getKsFeedAd() {
        return ksFeedAd;
    }

    @Override
    public NativeAd getNoahFeedAd() {
        return noahFeedAd;
    }

    @Override
    public NativeExpressADView getGdtExpressFeedAd() {
        return gdtExpressFeedAd;
    }

    @Override
    public void setGdtExpressFeedAd(NativeExpressADView gdtExpressFeedAd) {
        this.gdtExpressFeedAd = gdtExpressFeedAd;
    }

    @Override
    public void setClickViews(List<View> clickViews) {
        if (clickViews == null || clickViews.size() == 0) {
            return;
        }
        if (this.clickViews == null || this.clickViews.size() == 0) {
            this.clickViews = clickViews;
        } else {
            this.clickViews.addAll(clickViews);
        }
    }

    @Override
    public void render() {
        if (rendered) {
            return;
        }
        if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)
            && liquidFeedAd != null) {
            // A liquid holder exists only after getView, so calling render first does nothing in
            // this branch.
            if (viewHolder != null && liquidFeedAd != null) {
                if (viewHolder.mTitle != null) {
                    // The title view receives the ad's description and the description view its
                    // title; the TT and GDT native branches do the same.
                    viewHolder.mTitle.setText(liquidFeedAd.getDescreption());
                }
                if (viewHolder.mDescription != null) {
                    viewHolder.mDescription.setText(liquidFeedAd.getTitle());
                }
                if (viewHolder.mAction != null) {
                    // Type 5 shows the download label and any other type the landing label; the
                    // same type 5 decides below whether download progress is wired.
                    viewHolder.mAction.setText(liquidFeedAd.getType() == 5
                        ? R.string.feed_ad_action_download
                        : R.string.feed_ad_action_landing);
                }
                // The container is passed twice to registerInteraction, with a listener built from
                // this wrapper and the same container.
                liquidFeedAd.registerInteraction(adContainer, adContainer,
                    new LiquidInteractionListener(this, adContainer));

                if (liquidFeedAd.getType() == 5) {
                    liquidFeedAd.setDownloadListener(new LiquidAdDownloadListener() {
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalLength, long currentLength,
                            String fileName, String appName) {
                            if (adInfo != null) {
                                // Progress is a whole percent from the byte counts: 25,000 of
                                // 100,000 gives 25. The state codes passed are 3 while active, 4
                                // when paused, 5 when finished and 6 when installed, the last two
                                // at 100.
                                interactionListener.onDownloadStateChanged(adInfo, 3,
                                    (int) (currentLength * 100 / totalLength));
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalLength, long currentLength,
                            String fileName, String appName) {
                            if (adInfo != null) {
                                interactionListener.onDownloadStateChanged(adInfo, 4,
                                    (int) (currentLength * 100 / totalLength));
                            }
                        }

                        @Override
                        public void onDownloadFinished(long totalLength, String fileName,
                            String appName) {
                            if (adInfo != null) {
                                interactionListener.onDownloadStateChanged(adInfo, 5, 100);
                            }
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            if (adInfo != null) {
                                interactionListener.onDownloadStateChanged(adInfo, 6, 100);
                            }
                        }
                    });
                }
            }
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)
            && ttFeedAd != null) {
            if (viewHolder != null && ttFeedAd != null) {
                if (viewHolder.mTitle != null) {
                    viewHolder.mTitle.setText(ttFeedAd.getDescription());
                }
                if (viewHolder.mDescription != null) {
                    viewHolder.mDescription.setText(ttFeedAd.getTitle());
                }
                if (viewHolder.mAction != null) {
                    viewHolder.mAction.setText(ttFeedAd.getButtonText());
                }

                // Both the click list and the creative list hold only the container, and both
                // kinds of click forward the same onAdValidClick.
                List<View> clickViews = new ArrayList<>();
                clickViews.add(adContainer);
                List<View> creativeViews = new ArrayList<>();
                creativeViews.add(adContainer);
                ttFeedAd.registerViewForInteraction(adContainer, clickViews, creativeViews,
                    new TTNativeAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked(View view, TTNativeAd ad) {
                            if (interactionListener != null) {
                                interactionListener.onAdValidClick(adInfo);
                            }
                        }

                        @Override
                        public void onAdCreativeClick(View view, TTNativeAd ad) {
                            if (interactionListener != null) {
                                interactionListener.onAdValidClick(adInfo);
                            }
                        }

                        @Override
                        public void onAdShow(TTNativeAd ad) {
                            if (interactionListener != null) {
                                // The third argument is 1 for interaction type 4 and 0 otherwise;
                                // the TT express, ssp express and Ks branches follow the same
                                // pattern.
                                interactionListener.onAdShow(adInfo, 0,
                                    ad.getInteractionType() == 4 ? 1 : 0);
                            }
                        }
                    });

                // Download progress is wired only for interaction type 4, using the same state
                // codes and percent formula as the liquid branch.
                if (ttFeedAd.getInteractionType() == 4) {
                    ttFeedAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalLength, long currentLength,
                            String fileName, String appName) {
                            if (adInfo != null && interactionListener != null) {
                                // Reports only when both adInfo and the listener are present; the
                                // percent is currentLength × 100 / totalLength, truncated.
                                interactionListener.onDownloadStateChanged(adInfo, 3,
                                    (int) (currentLength * 100 / totalLength));
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalLength, long currentLength,
                            String fileName, String appName) {
                            if (adInfo != null && interactionListener != null) {
                                interactionListener.onDownloadStateChanged(adInfo, 4,
                                    (int) (currentLength * 100 / totalLength));
                            }
                        }

                        @Override
                        public void onDownloadFailed(long totalLength, long currentLength,
                            String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalLength, String fileName,
                            String appName) {
                            if (adInfo != null && interactionListener != null) {
                                interactionListener.onDownloadStateChanged(adInfo, 5, 100);
                            }
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            if (adInfo != null && interactionListener != null) {
                                interactionListener.onDownloadStateChanged(adInfo, 6, 100);
                            }
                        }
                    });
                }
            }
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)
            && ttNativeExpressAd != null) {
            if (ttNativeExpressAd != null) {
                // The dislike dialog is bound to the activity that is current at render time;
                // choosing any reason calls onSelected, while show and cancel are ignored.
                ttNativeExpressAd.setDislikeCallback(
                    UnionActivityUtils.getInstance().getCurrentActivity(), new TTAdDislike.DislikeInteractionCallback() {

                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onSelected(int position, String value, boolean enforce) {
                            if (dislikeCallback != null) {
                                dislikeCallback.onSelected();
                            }
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                // Clicks and shows forward to the interaction listener; render success and failure
                // are not forwarded.
                ttNativeExpressAd.setExpressInteractionListener(
                    new TTNativeExpressAd.ExpressAdInteractionListener() {

                        @Override
                        public void onAdClicked(View view, int i) {
                            if (interactionListener != null) {
                                interactionListener.onAdValidClick(adInfo);
                            }
                        }

                        @Override
                        public void onAdShow(View view, int i) {
                            if (interactionListener != null) {
                                interactionListener.onAdShow(adInfo, 0,
                                    ttNativeExpressAd.getInteractionType() == 4 ? 1 : 0);
                            }
                        }

                        @Override
                        public void onRenderFail(View view, String s, int i) {
                        }

                        @Override
                        public void onRenderSuccess(View view, float v, float v1) {
                        }

                    });

                // As with TTFeedAd, only interaction type 4 gets download-state forwarding.
                if (ttNativeExpressAd.getInteractionType() == 4) {
                    ttNativeExpressAd.setDownloadListener(new TTAppDownloadListener() {
                        @Override
                        public void onIdle() {

                        }

                        @Override
                        public void onDownloadActive(long totalLength, long currentLength,
                            String fileName, String appName) {
                            if (adInfo != null && interactionListener != null) {
                                interactionListener.onDownloadStateChanged(adInfo, 3,
                                    (int) (currentLength * 100 / totalLength));
                            }
                        }

                        @Override
                        public void onDownloadPaused(long totalLength, long currentLength,
                            String fileName, String appName) {
                            if (adInfo != null && interactionListener != null) {
                                interactionListener.onDownloadStateChanged(adInfo, 4,
                                    (int) (currentLength * 100 / totalLength));
                            }
                        }

                        @Override
                        public void onDownloadFailed(long totalLength, long currentLength,
                            String fileName, String appName) {

                        }

                        @Override
                        public void onDownloadFinished(long totalLength, String fileName,
                            String appName) {
                            if (adInfo != null && interactionListener != null) {
                                interactionListener.onDownloadStateChanged(adInfo, 5, 100);
                            }
                        }

                        @Override
                        public void onInstalled(String fileName, String appName) {
                            if (adInfo != null && interactionListener != null) {
                                interactionListener.onDownloadStateChanged(adInfo, 6, 100);
                            }
                        }
                    });
                }
            }
            // Called after every listener is attached, so events raised during or after rendering
            // already have handlers.
            ttNativeExpressAd.render();
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)
            && gdtNativeData != null) {
            // The GDT holder comes from getView; without it this branch binds nothing.
            if (gdtViewHolder != null && gdtNativeData != null) {
                if (gdtViewHolder.mTitle != null) {
                    gdtViewHolder.mTitle.setText(gdtNativeData.getDesc());
                }
                if (gdtViewHolder.mDescription != null) {
                    gdtViewHolder.mDescription.setText(gdtNativeData.getTitle());
                }
                if (gdtViewHolder.mAction != null) {
                    // App ads show the download label and all others the landing label.
                    gdtViewHolder.mAction.setText(
                        gdtNativeData.isAppAd() ? R.string.feed_ad_action_download
                            : R.string.feed_ad_action_landing);
                }

                // Exposure is reported with 7 as the second argument and getType() as the third,
                // where other kinds pass 0 and an interaction-based 0 or 1. SDK errors and status
                // changes are not forwarded.
                gdtNativeData.setNativeAdEventListener(new NativeADEventListener() {
                    @Override
                    public void onADExposed() {
                        if (interactionListener != null) {
                            interactionListener.onAdShow(adInfo, 7, getType());
                        }
                    }

                    @Override
                    public void onADClicked() {
                        if (interactionListener != null) {
                            interactionListener.onAdValidClick(adInfo);
                        }
                    }

                    @Override
                    public void onADError(AdError adError) {
                    }

                    @Override
                    public void onADStatusChanged() {

                    }
                });

                // Clickable views are the action button when the layout has one, plus the whole ad
                // group view.
                List<View> clickViews = new ArrayList<>();
                if (gdtViewHolder.mAction != null) {
                    clickViews.add(gdtViewHolder.mAction);
                }
                clickViews.add(gdtViewHolder.mAdGroup);

                Context context = AdUnionTool.getAdTool().getContext();
                // Places the SDK's logo at the bottom-right corner, with margins read from
                // dimension resources and truncated to whole pixels.
                FrameLayout.LayoutParams logoParams =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                logoParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
                logoParams.rightMargin =
                    (int) context.getResources().getDimension(R.dimen.ad_logo_margin_right);
                logoParams.bottomMargin =
                    (int) context.getResources().getDimension(R.dimen.ad_logo_margin_bottom);

                // Binds the ad to the holder's container inside the current activity; the SDK uses
                // clickViews for its click handling.
                gdtNativeData.bindAdToView(
                    UnionActivityUtils.getInstance().getCurrentActivity(),
                    gdtViewHolder.mContainer, logoParams, clickViews);
                // Only the video holder, created for pattern type 2 in getView, gets a media view
                // and playback.
                if (gdtViewHolder instanceof GDTAdViewHolder.VideoAdViewHolder) {
                    GDTAdViewHolder.VideoAdViewHolder videoAdViewHolder =
                        (GDTAdViewHolder.VideoAdViewHolder) gdtViewHolder;

                    VideoOption.Builder builder = new VideoOption.Builder();
                    //设置初始化视频播放时的网络策略
                    builder.setAutoPlayPolicy(1);
                    // Playback starts muted and shows a cover image and a progress bar.
                    builder.setAutoPlayMuted(true);
                    builder.setNeedCoverImage(true);
                    builder.setNeedProgressBar(true);
                    builder.setEnableDetailPage(true); //设置是否允许视频沉浸播放器
                    builder.setEnableUserControl(false); //设置是否允许用户
                    VideoOption videoOption = builder.build();

                    // Media events are received, but none of them is forwarded to the caller.
                    gdtNativeData.bindMediaView(videoAdViewHolder.mVideo, videoOption,
                        new NativeADMediaListener() {
                            @Override
                            public void onVideoInit() {

                            }

                            @Override
                            public void onVideoLoading() {

                            }

                            @Override
                            public void onVideoReady() {

                            }

                            @Override
                            public void onVideoLoaded(int videoDuration) {

                            }

                            @Override
                            public void onVideoStart() {

                            }

                            @Override
                            public void onVideoPause() {

                            }

                            @Override
                            public void onVideoResume() {

                            }

                            @Override
                            public void onVideoCompleted() {
                            }

                            @Override
                            public void onVideoError(AdError adError) {
                            }

                            @Override
                            public void onVideoStop() {

                            }

                            @Override
                            public void onVideoClicked() {
                            }
                        });

                    // Playback is started right after the media view is bound.
                    gdtNativeData.startVideo();
                }
            }
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)
            && gdtExpressFeedAd != null) {
            // GDT express views need only render; no listeners are attached here.
            gdtExpressFeedAd.render();
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)
            && sspFeedAd != null) {
            // Requires the container and holder built by getView for the ssp native path.
            if (adContainer != null && viewHolder != null && sspFeedAd != null) {
                // A missing slot or a non-zero slot type fills the text, records the impression
                // and handles clicks in this class.
                if (adSlot == null || adSlot.getSlotType() != 0) {
                    if (viewHolder.mTitle != null) {
                        viewHolder.mTitle.setText(sspFeedAd.getTitle());
                    }
                    if (viewHolder.mDescription != null) {
                        viewHolder.mDescription.setText(sspFeedAd.getDesc());
                    }
                    if (viewHolder.mAction != null) {
                        // Action type 2 shows the download label and any other type the landing
                        // label.
                        viewHolder.mAction.setText(
                            sspFeedAd.getAdActionType() == 2
                                ? R.string.feed_ad_action_download
                                : R.string.feed_ad_action_landing);
                    }
                    // The impression is recorded as soon as render runs, with the container as its
                    // view.
                    sspFeedAd.recordImpression(adContainer);

                    // A tap reports onAdValidClick first and then passes the click to the SDK
                    // through handleClick on the same container.
                    adContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (sspFeedAd != null) {
                                if (interactionListener != null) {
                                    interactionListener.onAdValidClick(adInfo);
                                }
                                sspFeedAd.handleClick(adContainer);
                            }
                        }
                    });
                } else {
                    ((XAdNativeResponse) sspFeedAd).setAdDislikeListener(
                        new NativeResponse.AdDislikeListener() {

                            @Override
                            public void onDislikeClick() {
                                if (dislikeCallback != null) {
                                    dislikeCallback.onSelected();
                                }
                            }

                        });
                }
            }
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)
            && sspExpressFeedAd != null) {
            if (sspExpressFeedAd != null) {
                // A close, a dislike-item choice and the ssp native dislike all map to the same
                // onSelected call.
                sspExpressFeedAd.setAdCloseListener(new ExpressResponse.ExpressCloseListener() {
                    @Override
                    public void onAdClose(ExpressResponse expressResponse) {
                        if (dislikeCallback != null) {
                            dislikeCallback.onSelected();
                        }
                    }
                });

                // Privacy, permission and download-window events are received but not forwarded.
                sspExpressFeedAd.setAdPrivacyListener(new ExpressResponse.ExpressAdDownloadWindowListener() {
                    @Override
                    public void adDownloadWindowShow() {

                    }

                    @Override
                    public void adDownloadWindowClose() {

                    }

                    @Override
                    public void onADPrivacyClick() {

                    }

                    @Override
                    public void onADFunctionClick() {

                    }

                    @Override
                    public void onADPermissionShow() {

                    }

                    @Override
                    public void onADPermissionClose() {

                    }
                });
                sspExpressFeedAd.setAdDislikeListener(
                    new ExpressResponse.ExpressDislikeListener() {
                        @Override
                        public void onDislikeWindowShow() {

                        }

                        @Override
                        public void onDislikeItemClick(String reason) {
                            if (dislikeCallback != null) {
                                dislikeCallback.onSelected();
                            }
                        }

                        @Override
                        public void onDislikeWindowClose() {

                        }
                    });

                sspExpressFeedAd.setInteractionListener(
                    new ExpressResponse.ExpressInteractionListener() {

                        @Override
                        public void onAdExposed() {
                            if (interactionListener != null) {
                                // The third argument is 1 when the response is a downloader ad and
                                // 0 otherwise.
                                interactionListener.onAdShow(adInfo, 0,
                                    sspExpressFeedAd.isDownloader() ? 1 : 0);
                            }
                        }

                        @Override
                        public void onAdClick() {
                            if (interactionListener != null) {
                                interactionListener.onAdValidClick(adInfo);
                            }
                        }

                        @Override
                        public void onAdRenderFail(View view, String reason, int code) {

                        }

                        @Override
                        public void onAdRenderSuccess(View view, float width, float height) {

                        }

                        @Override
                        public void onAdUnionClick() {

                        }

                    });
            }
            // Rendering is requested only after the close, privacy, dislike and interaction
            // listeners are in place.
            sspExpressFeedAd.render();
        } else if (StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)) {
            // Ks needs only listeners: its view came from getView, and nothing here asks it to
            // render.
            if (ksFeedAd != null) {
                if (ksFeedAd != null) {
                    ksFeedAd.setAdInteractionListener(new KsFeedAd.AdInteractionListener() {
                        @Override
                        public void onAdClicked() {
                            if (interactionListener != null) {
                                interactionListener.onAdValidClick(adInfo);
                            }
                        }

                        @Override
                        public void onAdShow() {
                            if (interactionListener != null) {
                                // Exposure passes 1 for interaction type 4, matching the TT rule.
                                interactionListener.onAdShow(adInfo, 0,
                                    ksFeedAd.getInteractionType() == 4 ? 1 : 0);
                            }
                        }

                        @Override
                        public void onDislikeClicked() {
                            if (dislikeCallback != null) {
                                dislikeCallback.onSelected();
                            }
                        }

                        @Override
                        public void onDownloadTipsDialogShow() {

                        }

                        @Override
                        public void onDownloadTipsDialogDismiss() {

                        }
                    });
                }
            }
        }
        // Set even when no branch bound anything, so render must follow getView for the native
        // kinds; every later call returns at once.
        rendered = true;
    }

    /**
     * Guards render so that listeners are not registered twice.
     */
    private boolean rendered;

    @Override
    public String source() {
        if (adInfo != null) {
            return adInfo.source;
        }
        return null;
    }

    @Override
    public void release() {
        if (liquidFeedAd != null) {
            liquidFeedAd = null;
        }
        if (adContainer != null) {
            adContainer = null;
        }
        if (viewHolder != null) {
            viewHolder = null;
        }
        if (ttNativeExpressAd != null) {
            // Destroyed before being nulled so that the SDK object releases its own resources.
            ttNativeExpressAd.destroy();
            ttNativeExpressAd = null;
        }
        if (gdtNativeData != null) {
            gdtNativeData.destroy();
            gdtNativeData = null;
        }
        if (gdtExpressFeedAd != null) {
            gdtExpressFeedAd.destroy();
            gdtExpressFeedAd = null;
        }
        if (gdtContainer != null) {
            gdtContainer = null;
        }
        if (gdtViewHolder != null) {
            gdtViewHolder = null;
        }
        if (clickViews != null) {
            clickViews = null;
        }
    }

    @Override
    public boolean isValid() {
        long expiredTime =
            adInfo != null && adInfo.expireTime > 0 ? adInfo.expireTime : 20 * 60 * 1000L;
        if (System.currentTimeMillis() - createTime < expiredTime) {
            return true;
        }

        return false;
    }

    @Override
    public void resume() {
        // only the GDT native ad needs resuming; liquid and TT express sources are skipped
        if ((!StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)
                || liquidFeedAd == null)
            && (!StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)
                || ttNativeExpressAd == null)
            && StringFog.decrypt(new byte[]{}, new byte[]{}).equalsIgnoreCase(sourceType)) {
            // Runs only when sourceType matches the last tag and neither the
            // liquid-tag-with-liquid-ad nor the express-tag-with-TT-express-ad combination holds;
            // a missing GDT object is skipped.
            if (gdtNativeData != null) {
                gdtNativeData.resume();
            }
        }
    }

    @Override
    public String getCacheTime() {
        return "" + (System.currentTimeMillis() - createTime) / 1000L;
    }

    @Override
    public AdInfo2 getAdInfo() {
        return adInfo;
    }

    @Override
    public void setAdInfo(AdInfo2 adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public String getCpm() {
        if (adInfo != null) {
            return adInfo.price;
        }
        return StringFog.decrypt(new byte[]{}, new byte[]{});
    }

    @Override
    public String getWfSort() {
        if (adInfo == null) {
            return "";
        }
        return adInfo.deepLinkUrl;
    }
}

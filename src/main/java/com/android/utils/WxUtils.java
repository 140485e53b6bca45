/*
 * Shares web pages, text and images to WeChat chats or the timeline, and turns bitmaps into byte
 * arrays for message thumbnails. Constructing a WxUtils creates and registers the IWXAPI and
 * stores it in the static api field. The instance methods and the static share methods all send
 * through that field, so a WxUtils must be constructed before any of them is called. Each share
 * method builds a media object, wraps it in a WXMediaMessage and a SendMessageToWX.Req, picks the
 * scene from its flag and calls sendReq.
 */
package com.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.BaseApplication;
import com.android.appconfig.AppConfigManager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.R;
import com.unity3d.player.StringFog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;

public class WxUtils
{
    /**
     * Shared by every instance and every static method. Each successful construction replaces it,
     * so the last registered API is the one in use.
     */
    public static IWXAPI api;


    public static final int SHARE_TO_WX_PYQ = 0x10001;
    public static final int SHARE_TO_WX_FRIEND = 0x10002;

    /**
     * Returns a new object on each call, so each call creates and registers the API again and
     * overwrites api.
     */
    public static WxUtils getInstance(Context context){
        return new WxUtils(context);
    }

    public WxUtils(Context mContext) {
        // With no context, api is left as it was, which is null if no earlier construction set it.
        if (mContext == null)
            return;
        api = WXAPIFactory.createWXAPI(mContext, AppConfigManager.getInstance().getWXID(), true);
        api.registerApp(AppConfigManager.getInstance().getWXID());//将应用的appId注册到微信
    }

    public IWXAPI getApi(){
        return api;
    }

    /**
     * 默认分享网页
     * @param type 类型，朋友圈，好友
     */
    public void shareToWx(int type){
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "";
        WXMediaMessage  msg = new WXMediaMessage(webpage);
        req.transaction = buildTransaction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        req.message = msg;
        // Only SHARE_TO_WX_PYQ goes to the timeline. Any other value, including
        // SHARE_TO_WX_FRIEND, goes to a single chat.
        req.scene = type == SHARE_TO_WX_PYQ?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
        // sendReq returns false when the request could not be handed to WeChat, and only that case
        // shows the toast.
        boolean suc = api.sendReq(req);
        if(!suc){
            Toast.makeText(BaseApplication.getContext(),StringFog.decrypt(new byte[]{}, new byte[]{}),Toast.LENGTH_SHORT).show();

        }
    }

    public void shareToWx(int type,String shareUrl,String title,String desc){
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        Bitmap thumb = BitmapFactory.decodeResource(BaseApplication.getContext().getResources(), R.drawable.share_img_red_pack);
        // The thumbnail is JPEG-compressed until it is below 128 KB, and the decoded bitmap is
        // then recycled because it is not used again.
        msg.thumbData = bmpToByteArray(thumb, true,128);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.message = msg;
        req.transaction = buildTransaction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        req.scene = type == SHARE_TO_WX_PYQ?SendMessageToWX.Req.WXSceneTimeline:SendMessageToWX.Req.WXSceneSession;
        boolean suc = api.sendReq(req);
        if(!suc){
            Toast.makeText(BaseApplication.getContext(),StringFog.decrypt(new byte[]{}, new byte[]{}),Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * 分享 图文
     * @param flag  分享方式，0为微信好友，1为朋友圈
     */
    public static void shareWeb(int flag, Context mContext, String url, String title, String description, Bitmap bitmap) {


        //检测是否安装了微信，如果没有安装直接返回
        if (!api.isWXAppInstalled()) {
            // The short toast is shown with the caller's context, not the application context used
            // by the instance methods.
            Toast.makeText(mContext, StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            return;
        }

        WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = title;
        msg.description = description;
        msg.setThumbImage(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // This string is used as the transaction as is, with no timestamp appended by
        // buildTransaction.
        req.transaction = StringFog.decrypt(new byte[]{}, new byte[]{});
        req.message = msg;
        // Flag 0 sends to a chat and any other value sends to the timeline. shareImg uses the
        // opposite mapping.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);

    }

    /**
     * 分享文本
     * @param flag  分享方式，0为微信好友，1为朋友圈
     */
    public static void shareText(int flag, Context mContext, String text, String description) {

        //检测是否安装了微信，如果没有安装直接返回
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mContext,StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            return;
        }

        WXTextObject textObject = new WXTextObject();
        textObject.text = text;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = description;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        req.message = msg;
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);

    }

    /**
     * 分享图片
     * @param flag  分享方式，0为朋友圈，其他为微信好友
     */
    public static void shareImg(int flag, Context mContext, String imgUrl) {
        //检测是否安装了微信，如果没有安装直接返回
        if (!api.isWXAppInstalled()) {
            Toast.makeText(mContext, StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
            return;
        }


        WXImageObject imgObj = new WXImageObject();
        // The same URL is stored as the image path and is also downloaded below to build the
        // thumbnail.
        imgObj.imagePath = imgUrl;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;

        Bitmap bitmap = null;

        try {
            // 获取输入流传过来的图片数字信息
            bitmap = BitmapFactory.decodeStream(new URL(imgUrl).openStream());

        } catch (IOException e) {
            // On a failed download, bitmap stays null and the message is sent without thumbData.
            e.printStackTrace();
        }
        if (bitmap != null) {
            // 使用Bitmap的缩放（在此情况下：缩小）
            Bitmap mbitmap = Bitmap.createScaledBitmap(bitmap, 120, 150, true);
            // The full-size download is freed once the 120x150 scaled copy exists. The scaled copy
            // is itself recycled inside bitmapToByteArray.
            bitmap.recycle();

            msg.thumbData = bitmapToByteArray(mbitmap, true);
        }

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction(StringFog.decrypt(new byte[]{}, new byte[]{}));
        req.message = msg;
        // Here flag 0 means the timeline, unlike shareWeb and shareText.
        req.scene = flag == 0 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);

    }

    private static byte[] bitmapToByteArray(final Bitmap bitmap, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect on the size.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        if (needRecycle) {
            bitmap.recycle();
        }

        // The bytes are taken after compress has finished writing, so recycling the bitmap first
        // does not affect them.
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 分享压缩
     * @param bmp
     * @param needRecycle
     * @param sizeKb
     * @return
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle , int sizeKb) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // Integer division counts only whole kilobytes. With sizeKb 128, the loop stops once the
        // output is under 131072 bytes, and each pass lowers quality by 5 (100, 95, 90…) and
        // re-encodes from scratch.
        while((output.size()/1024)>=sizeKb){
            // reset discards the previous attempt so that size() measures only the new encoding.
            output.reset();
            quality -= 5;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        if (needRecycle) {
            bmp.recycle();
        }
        return output.toByteArray();
    }

    private static String buildTransaction(final String type) {
        // The transaction is the prefix followed by the current time in milliseconds, or the
        // milliseconds alone for a null prefix, which keeps repeated requests distinct.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}

/*
 * Shows one ongoing notification built from a custom layout. Tapping its home area opens
 * UnityPlayerActivity with an extra set to ACTION_START_HOME. The builder and manager are kept in
 * static fields, so updateData and updateClick can change the text or the tap action and post
 * again under the same ID. Both update methods do nothing until showNotification has run once.
 * updateData counts its reposts and, after 100, rebuilds the notification from scratch through
 * showNotification.
 */
package com.android.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
import android.widget.RemoteViews;

import com.BaseApplication;
import com.appbox.baseutils.LogUtils;
import com.unity3d.player.R;
import com.unity3d.player.StringFog;
import com.unity3d.player.UnityPlayerActivity;

public class MusicNotification {

    /**
     * Used both as the notification ID and as the PendingIntent request code, so each post
     * replaces the notification already shown by this class.
     */
    public static final int showNavNotificationId = 0x1;
    public static final String ACTION_START_HOME = StringFog.decrypt(new byte[]{}, new byte[]{});
    private static Notification.Builder mBuilder;
    private static NotificationManager mNotificationManager;

    public static Notification showNotification(Context context, String desc, String btnStr) {
        mNotificationManager = (NotificationManager) context.getSystemService(StringFog.decrypt(new byte[]{}, new byte[]{}));

        // A new builder replaces the static one on every call, so state set by earlier calls is
        // discarded.
        mBuilder = new Notification.Builder(context);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = StringFog.decrypt(new byte[]{}, new byte[]{});
            String name = StringFog.decrypt(new byte[]{}, new byte[]{});
            NotificationChannel mChannel;
            // The channel is given no sound. Creating it again with the same ID on a later call
            // does not add a second channel.
            mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_DEFAULT);
            mChannel.setSound(null, null);
            mNotificationManager.createNotificationChannel(mChannel);
            mBuilder.setChannelId(StringFog.decrypt(new byte[]{}, new byte[]{}));
        }

        // 加载自定义布局
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.music_notification_layout);

        Intent notificationIntent1 = new Intent(context, UnityPlayerActivity.class);
        notificationIntent1.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), ACTION_START_HOME);
        // NEW_TASK is needed because the context passed in need not be an Activity.
        notificationIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent preIntent = PendingIntent.getActivity(context,
                showNavNotificationId, notificationIntent1, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(R.id.lay_home, preIntent);

        // desc is parsed as HTML, so markup in it is rendered, not shown as text.
        remoteViews.setTextViewText(R.id.tv_desc, Html.fromHtml(desc));

        mBuilder.setContent(remoteViews);
        mBuilder.setContent(remoteViews);

        mBuilder.setSmallIcon(R.drawable.ic_launcher);

        mBuilder.setAutoCancel(false);
        // With setOngoing and no auto-cancel, a tap leaves the notification in place.
        mBuilder.setOngoing(true);

        mBuilder.setDefaults(Notification.DEFAULT_ALL);
        mBuilder.setPriority(Notification.PRIORITY_DEFAULT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mBuilder.setSound(null, null);
        } else {
            mBuilder.setSound(null);
        }

        Notification notification = mBuilder.build();
        // Plain assignment replaces every flag that build set with just these two, so the
        // notification cannot be cleared by the user.
        notification.flags = Notification.FLAG_ONGOING_EVENT | Notification.FLAG_NO_CLEAR;

        mNotificationManager.notify(showNavNotificationId, notification);

        return notification;
    }

    /**
     * Counts successful reposts since the last full rebuild and is shared by every call to
     * updateData.
     */
    private static int showTimes = 0;

    public static void updateData(String desc, String btnStr) {
        // Updates run only after showNotification has filled both static fields, and only while
        // fewer than 100 have run since the last rebuild.
        if (mNotificationManager != null && mBuilder != null && showTimes < 100) {
            showTimes++;
            LogUtils.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            Notification notification = mBuilder.build();
            RemoteViews contentView = notification.contentView;

            // The text is set on the content view of one built notification, then the builder is
            // built again and posted under the same ID.
            contentView.setTextViewText(R.id.tv_desc, Html.fromHtml(desc));
            contentView.setTextViewText(R.id.tv_btn, btnStr);

            mNotificationManager.notify(showNavNotificationId, mBuilder.build());
        }
        // Trace: a call that finds showTimes at 99 raises it to 100 and posts, then this check
        // rebuilds and resets the count to 0, so the next call updates normally. If the fields
        // were never set, the count stays below 100 and nothing happens.
        if (showTimes >= 100) {
            // The rebuild uses its own fixed texts, not the desc and btnStr given to this call.
            showNotification(BaseApplication.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            showTimes = 0;
        }
    }

    public static void updateClick(Context context, boolean isShow) {
        if (context != null && mNotificationManager != null && mBuilder != null) {
            LogUtils.d(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}));
            Notification notification = mBuilder.build();
            RemoteViews contentView = notification.contentView;

            Intent notificationIntent1;
            // When isShow is false, the tap action becomes an empty Intent with no target
            // component.
            if (isShow) {
                //显示
                notificationIntent1 = new Intent(context, UnityPlayerActivity.class);
                notificationIntent1.putExtra(StringFog.decrypt(new byte[]{}, new byte[]{}), ACTION_START_HOME);
                notificationIntent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            } else {
                //隐藏
                notificationIntent1 = new Intent();
            }
            // It uses the same request code and FLAG_UPDATE_CURRENT as showNotification, and the
            // result is posted under the same notification ID.
            PendingIntent preIntent = PendingIntent.getActivity(context,
                    showNavNotificationId, notificationIntent1, PendingIntent.FLAG_UPDATE_CURRENT);
            contentView.setOnClickPendingIntent(R.id.lay_home, preIntent);
            mNotificationManager.notify(showNavNotificationId, mBuilder.build());
        }
    }

}

/*
 * Stand-in for the convert SDK's sticky broadcast part
 * (com.bytedance.ads.convert.broadcast.StickyBroadcastRegistrar): register listens for the click id
 * broadcast (its sticky last one included) and hands the broadcast's JSON payload to the receiver.
 */
package com.bytedance.ads.convert.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.bytedance.ads.convert.IClickIdReceiver;

public class StickyBroadcastRegistrar {
    public static final String ACTION = "com.bytedance.ads.convert.CLICK_ID";
    public static final String EXTRA_DATA = "data";

    private final Context context;
    private final IClickIdReceiver receiver;

    public StickyBroadcastRegistrar(Context context, IClickIdReceiver receiver) {
        this.context = context.getApplicationContext();
        this.receiver = receiver;
    }

    public void register() {
        BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String data = intent.getStringExtra(EXTRA_DATA);
                if (data != null) {
                    receiver.onReceive(IClickIdReceiver.ClickIdFrom.StickyBroadcast, data);
                }
            }
        };
        IntentFilter filter = new IntentFilter(ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(broadcastReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(broadcastReceiver, filter);
        }
    }
}

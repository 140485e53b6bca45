package androidx.localbroadcastmanager.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocalBroadcastManagerTest {

    @Test
    public void broadcastReachesTheReceiverRegisteredForItsAction() {
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication());
        final List<String> codes = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                codes.add(intent.getStringExtra("code"));
            }
        };
        manager.registerReceiver(receiver, new IntentFilter("wx_login"));

        manager.sendBroadcast(new Intent("wx_login").putExtra("code", "c1"));
        assertFalse(manager.sendBroadcast(new Intent("other")));
        shadowOf(Looper.getMainLooper()).idle();
        manager.unregisterReceiver(receiver);
        manager.sendBroadcast(new Intent("wx_login").putExtra("code", "c2"));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("c1"), codes);
    }
}

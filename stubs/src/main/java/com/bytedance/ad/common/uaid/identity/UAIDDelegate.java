/*
 * Stand-in for the UAID (carrier identity) SDK (com.bytedance.ad.common.uaid.identity.UAIDDelegate).
 * The carriers' identity service is not here: the lookup gives the SIM's operator code only.
 */
package com.bytedance.ad.common.uaid.identity;

import android.content.Context;
import android.telephony.TelephonyManager;

public class UAIDDelegate {
    public static final UAIDDelegate INSTANCE = new UAIDDelegate();

    public interface Callback {
        void onResult(UAIDInfo info);
    }

    public void getUAIDInfoAsync(final Context context, final Callback callback) {
        new Thread(() -> {
            UAIDInfo info = getUAIDInfoSync(context, 5000);
            if (callback != null) {
                callback.onResult(info);
            }
        }).start();
    }

    public UAIDInfo getUAIDInfoSync(Context context, int timeoutMs) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return new UAIDInfo(tm == null ? null : tm.getSimOperator());
    }
}

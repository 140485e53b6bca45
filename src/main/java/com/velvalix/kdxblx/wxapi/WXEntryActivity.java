/*
 * Receives the WeChat SDK result intent, logs it, records a tracking event and then closes itself.
 * A successful response of type 2 shows a share toast. Any other successful response is read as a
 * login: its code is sent in a local "wx_login" broadcast. Failed responses just finish the
 * activity. Constants.mWXFrom is shared static state that goes into each tracking event and is
 * cleared in onDestroy.
 */
package com.velvalix.kdxblx.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.utils.Constants;
import com.android.utils.MultiProcessBoxTracker;
import com.android.utils.WxUtils;
import com.appbox.baseutils.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.unity3d.player.R;

import java.util.HashMap;

public class WXEntryActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.log("WXTest", ">>>> WXEntryActivity = ");
        // requestWindowFeature must come before setContentView, because Android throws if a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wx_entry_activity);
        MultiProcessBoxTracker.onEvent("wx_login_page", null);
        WxUtils wxUtils = new WxUtils(this);
        IWXAPI api = wxUtils.getApi();
        // handleIntent hands the intent that launched this activity to the handler below; onReq
        // only records a tracking event and does not finish the activity.
        api.handleIntent(getIntent(), new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
                MultiProcessBoxTracker.onEvent("wx_login_on_req", null);
            }

            @Override
            public void onResp(BaseResp baseResp) {
                LogUtils.log("WXTest", "baseResp code = " + baseResp.errCode);
                LogUtils.log("WXTest", "baseResp errStr = " + baseResp.errStr);
                LogUtils.log("WXTest", "baseResp type = " + baseResp.getType());

                HashMap<String, String> data = new HashMap<>();
                // errCode and type are ints, so they are joined with "" to fit the String map; for
                // example, errCode 0 is stored as "0".
                data.put("errCode", baseResp.errCode + "");
                data.put("mWXFrom", Constants.mWXFrom);
                data.put("errStr", baseResp.errStr);
                data.put("type", baseResp.getType() + "");
                MultiProcessBoxTracker.onEvent("wx_login_status", data);

                // Only errCode 0 counts as success; any other code skips the toast and the
                // broadcast and just closes the page.
                if (baseResp.errCode == 0) {
                    // A success of type 2 is handled as a share result. Every other successful
                    // type falls through to the login branch.
                    if (baseResp.getType() == 2) {
                        //分享成功
                        finish();
                        // The toast still shows after finish(), because finish() only schedules
                        // the activity's destruction and the activity is still a valid context
                        // here.
                        Toast.makeText(WXEntryActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    } else {
                        //登录
                        SendAuth.Resp
                                sendAuthResp = (SendAuth.Resp) baseResp;
                        String code = sendAuthResp.code;
                        LogUtils.log("WXTest", ">>>> code = <redacted>");
                        // LocalBroadcastManager delivers only to receivers in this process that
                        // are registered for action "wx_login"; they read the auth code from the
                        // "code" extra.
                        Intent intent = new Intent("wx_login");
                        intent.putExtra("code", code);
                        LocalBroadcastManager.getInstance(WXEntryActivity.this).sendBroadcast(intent);
                        finish();
                    }
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resetting mWXFrom here means later tracking events report an empty mWXFrom unless it is
        // set again before the next response.
        Constants.mWXFrom = "";

    }
}

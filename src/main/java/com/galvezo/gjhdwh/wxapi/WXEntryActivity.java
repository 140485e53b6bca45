/*
 * Handles the result that WeChat delivers through this activity's launch intent. WxUtils supplies
 * the SDK handle that parses the intent and calls back onReq or onResp. Every response is logged
 * and reported to MultiProcessBoxTracker together with the static Constants.mWXFrom. A successful
 * response either shows a toast or broadcasts its auth code locally, and the activity always
 * finishes afterwards.
 */
package com.galvezo.gjhdwh.wxapi;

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
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.unity3d.player.R;

import java.util.HashMap;
import java.util.Map;

public class WXEntryActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.log("WXTest", ">>>> WXEntryActivity = ");
        // requestWindowFeature must run before setContentView; calling it afterwards makes the
        // framework throw.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wx_entry_activity);
        MultiProcessBoxTracker.onEvent("wx_login_page", null);
        WxUtils wxUtils = new WxUtils(this);
        // handleIntent parses this activity's own launch intent, so the callbacks fire only for
        // the intent that started it.
        wxUtils.getApi().handleIntent(getIntent(), new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
                MultiProcessBoxTracker.onEvent("wx_login_on_req", null);
            }

            @Override
            public void onResp(BaseResp baseResp) {
                LogUtils.log("WXTest", "baseResp code = " + baseResp.errCode);
                LogUtils.log("WXTest", "baseResp errStr = " + baseResp.errStr);
                LogUtils.log("WXTest", "baseResp type = " + baseResp.getType());

                Map<String, String> params = new HashMap<>();
                params.put("errCode", baseResp.errCode + "");
                // mWXFrom is read here before finish, because onDestroy later resets it to an
                // empty string.
                params.put("mWXFrom", Constants.mWXFrom);
                // errStr can be null; HashMap accepts null values, so the report still goes out.
                params.put("errStr", baseResp.errStr);
                params.put("type", baseResp.getType() + "");
                MultiProcessBoxTracker.onEvent("wx_login_status", params);

                // A non-zero errCode falls through to the last branch, which finishes with no
                // broadcast or toast, so listeners hear nothing on failure.
                if (baseResp.errCode == 0) {
                    if (baseResp.getType() == 2) {
                        finish();
                        // finish only schedules destruction, so the activity is still a valid
                        // Context for this toast.
                        Toast.makeText(WXEntryActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // The cast assumes that every successful response whose type is not 2 is a
                        // SendAuth.Resp.
                        String code = ((SendAuth.Resp) baseResp).code;
                        LogUtils.log("WXTest", ">>>> code = " + code);
                        Intent intent = new Intent("wx_login");
                        intent.putExtra("code", code);
                        // The local broadcast reaches only receivers in this process that are
                        // registered for the "wx_login" action; they read the "code" extra.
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
        // Clears the shared static origin value so the next WeChat round starts from an empty
        // string.
        Constants.mWXFrom = "";
    }
}

/*
 * Handles the reply delivered by the WeChat Open SDK after a login or share request and closes
 * itself in every branch once that reply is processed. onCreate shows a layout, logs a tracking
 * event and passes the launching intent to the SDK with an anonymous IWXAPIEventHandler. onResp
 * records the result together with the shared static Constants.mWXFrom. A successful login code is
 * passed on through a local broadcast. onDestroy clears mWXFrom afterwards, so the tracked value
 * must be read before the activity is destroyed.
 */
package com.dortetia.pinballgame.wxapi;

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
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.unity3d.player.R;

import java.util.HashMap;

public class WXEntryActivity extends Activity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        LogUtils.log("WXTest", ">>>> WXEntryActivity = ");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wx_entry_activity);


        MultiProcessBoxTracker.onEvent("wx_login_page",null);

        // The handler below runs only when the SDK dispatches the intent at the end of onCreate,
        // so both objects must exist before that call.
        WxUtils mWxUtils = new WxUtils(this);
        IWXAPIEventHandler mWxapi = new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {
                MultiProcessBoxTracker.onEvent("wx_login_on_req",null);
            }
            @Override
            public void onResp(BaseResp baseResp) {
                LogUtils.log("WXTest", "baseResp code = " + baseResp.errCode);
                LogUtils.log("WXTest", "baseResp errStr = " + baseResp.errStr);
                LogUtils.log("WXTest", "baseResp type = " + baseResp.getType());

                // Every value is stored as a String, using concatenation with the empty string for
                // the int fields, so the tracker receives a uniform string map; mWXFrom is read
                // here while it is still set.
                HashMap map = new HashMap();
                map.put("errCode", baseResp.errCode+"");
                map.put("mWXFrom", Constants.mWXFrom);
                map.put("errStr", baseResp.errStr);
                map.put("type", baseResp.getType()+"");

                MultiProcessBoxTracker.onEvent("wx_login_status",map);

                // A zero errCode is the SDK's success code; any other code, such as a cancel or a
                // denial, only closes the page.
                if (baseResp.errCode == 0) {
                    //分享
                    if (baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                            finish();
                            Toast.makeText(WXEntryActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                        }
                        //登录
                    else {
                            // Every successful reply that is not a share is taken to be a login
                            // reply and cast to SendAuth.Resp to read its one-time code.
                            String code = ((SendAuth.Resp) baseResp).code;
                            LogUtils.log("WXTest", ">>>> code received");

                            // Receivers must register with LocalBroadcastManager for the action
                            // "wx_login" and read the "code" extra; the broadcast stays inside
                            // this app's process.
                            Intent intent = new Intent("wx_login");
                            intent.putExtra("code", code);
                            LocalBroadcastManager.getInstance(WXEntryActivity.this).sendBroadcast(intent);
                            finish();
                    }
            } else {
                finish();
            }
        }
    };

        // If this call is skipped, neither onReq nor onResp is called and the activity stays open
        // on its bare layout.
        mWxUtils.getApi().handleIntent(getIntent(),mWxapi);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared source marker so the next login or share starts without the previous
        // value.
        Constants.mWXFrom = "";

    }
}

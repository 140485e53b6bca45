/*
 * Handles the WeChat SDK result after a login or share and then closes. handleIntent dispatches
 * the launching intent to the anonymous handler. A successful auth response is rebroadcast locally
 * as "wx_login" with its code, a successful share shows a toast, and any error just finishes. Each
 * response is reported together with the shared Constants.mWXFrom, which onDestroy resets.
 */
package com.dortavia.blocktogether.wxapi;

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
        LogUtils.d("WXTest",">>>> WXEntryActivity = ");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wx_entry_activity);

        // Logged before handling, so a launch is counted even when no onReq or onResp follows.
        MultiProcessBoxTracker.onEvent("wx_login_page", null);

        WxUtils wxUtils = new WxUtils(this);

        wxUtils.getApi().handleIntent(getIntent(),new IWXAPIEventHandler(){
            @Override
            public void onReq(BaseReq arg0) {
                MultiProcessBoxTracker.onEvent("wx_login_on_req", null);
            }
            @Override
            public void onResp(BaseResp baseResp) {
                LogUtils.d("WXTest","baseResp code = " + baseResp.errCode);
                LogUtils.d("WXTest","baseResp errStr = " + baseResp.errStr);
                LogUtils.d("WXTest","baseResp type = " + baseResp.getType());


                // Every value is stored as a string; an errCode of 0, for example, is stored as
                // "0".
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("errCode", baseResp.errCode + "");
                params.put("mWXFrom", Constants.mWXFrom);
                params.put("errStr", baseResp.errStr);
                params.put("type", baseResp.getType() + "");
                MultiProcessBoxTracker.onEvent("wx_login_status", params);

                if (baseResp.errCode == 0){
                    // anything other than a share result is treated as an auth response
                    if (baseResp.getType() != ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
                        // The cast relies on every successful non-share response being a
                        // SendAuth.Resp, and code is what the "wx_login" receiver gets.
                        String temp = ((SendAuth.Resp)baseResp).code;
                        LogUtils.d("WXTest", ">>>> code received");
                        Intent intent = new Intent("wx_login");
                        intent.putExtra("code", temp);
                        // Delivery is local to this app, so any listener must register for
                        // "wx_login" through LocalBroadcastManager.
                        LocalBroadcastManager.getInstance(WXEntryActivity.this).sendBroadcast(intent);
                        WXEntryActivity.this.finish();
                  }
                    else{
                        // Share success finishes the page and shows a toast, but sends no
                        // broadcast.
                        WXEntryActivity.this.finish();
                        Toast.makeText(WXEntryActivity.this,"分享成功",Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    // Any non-zero errCode closes the page silently, so a failure never produces a
                    // "wx_login" broadcast.
                    WXEntryActivity.this.finish();
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reset so that the source of this request does not carry over into the report for the
        // next response.
        Constants.mWXFrom = "";
    }
}

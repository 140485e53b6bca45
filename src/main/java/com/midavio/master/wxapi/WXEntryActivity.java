/*
 * Receives the WeChat SDK callback after a login or share request, logs and reports the result,
 * then closes itself. handleIntent parses the launching intent and calls onReq or onResp on the
 * anonymous handler. A successful auth response is passed to the rest of the app as a local
 * "wx_login" broadcast carrying the code, a successful share shows a toast, and every onResp path
 * finishes the activity. Constants.mWXFrom is shared state that is read for reporting and cleared
 * on destroy.
 */
package com.midavio.master.wxapi;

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

        // This is recorded before the intent is handled, so every launch is counted whether or not
        // a callback follows.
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


                HashMap<String, String> params = new HashMap<String, String>();
                // errCode and type become strings by concatenation with an empty string, because
                // the params map holds only strings.
                params.put("errCode", baseResp.errCode + "");
                params.put("mWXFrom", Constants.mWXFrom);
                params.put("errStr", baseResp.errStr);
                params.put("type", baseResp.getType() + "");
                MultiProcessBoxTracker.onEvent("wx_login_status", params);

                if (baseResp.errCode == 0){
                    // anything other than a share result is treated as an auth response
                    if (baseResp.getType() != ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX){
                        // The cast assumes that every non-share type is a SendAuth response, and
                        // code is the value that "wx_login" listeners receive.
                        String temp = ((SendAuth.Resp)baseResp).code;
                        LogUtils.d("WXTest", ">>>> code received");
                        Intent intent = new Intent("wx_login");
                        intent.putExtra("code", temp);
                        // LocalBroadcastManager delivers only inside this app, so the receiver
                        // must register locally for the "wx_login" action.
                        LocalBroadcastManager.getInstance(WXEntryActivity.this).sendBroadcast(intent);
                        WXEntryActivity.this.finish();
                  }
                    else{
                        WXEntryActivity.this.finish();
                        // Finish is requested first, and the toast is shown from the same
                        // callback.
                        Toast.makeText(WXEntryActivity.this,"分享成功",Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    // Any non-zero errCode closes the page with no broadcast, so listeners only
                    // ever hear of successful logins.
                    WXEntryActivity.this.finish();
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the request source so that a later response is not reported under this one's
        // origin.
        Constants.mWXFrom = "";
    }
}

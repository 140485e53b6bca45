/*
 * Receives the WeChat callback intent, hands it to the SDK's IWXAPI from WxUtils, and records each
 * request and response as tracker events. A successful share closes the page and shows a toast. A
 * successful login broadcasts the auth code locally under the "wx_login" action, then closes the
 * page. Any error code just closes the page. Constants.mWXFrom tags the logged response and is
 * cleared on destroy, so each tag covers one round.
 */
package com.evrivel.numone.wxapi;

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
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.unity3d.player.R;

import java.util.HashMap;

public class WXEntryActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.log("WXTest",">>>> WXEntryActivity = ");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wx_entry_activity);
        MultiProcessBoxTracker.onEvent("wx_login_page",null);
        WxUtils wxUtils = new WxUtils(this);
        IWXAPI api = wxUtils.getApi();
        api.handleIntent(getIntent(), new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq req) {
                MultiProcessBoxTracker.onEvent("wx_login_on_req",null);
            }

            @Override
            public void onResp(BaseResp baseResp) {
                LogUtils.log("WXTest", "baseResp code = " + baseResp.errCode);
                LogUtils.log("WXTest", "baseResp errStr = " + baseResp.errStr);
                LogUtils.log("WXTest", "baseResp type = " + baseResp.getType());

                // Codes become strings by concatenation with "", while errStr is stored as given.
                HashMap<String, String> mHashMap = new HashMap<>();
                mHashMap.put("errCode", "" + baseResp.errCode);
                mHashMap.put("mWXFrom", Constants.mWXFrom);
                mHashMap.put("errStr", baseResp.errStr);
                mHashMap.put("type", baseResp.getType() + "");
                MultiProcessBoxTracker.onEvent("wx_login_status", mHashMap);

                // Only ERR_OK is acted on; any other code goes to finish without notifying a
                // listener.
                if(baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    //发送成功
                    if(baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                        //是分享
                        finish();
                        Toast.makeText(WXEntryActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                    } else {
                        // Any successful response that is not a share is treated as a login and
                        // cast to SendAuth.Resp to read its code.
                        SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                        String code = resp.code;
                        LogUtils.log("WXTest", ">>>> code = " + code);
                        // Receivers must register through LocalBroadcastManager for "wx_login" and
                        // read the "code" extra, because a system-wide receiver never gets this
                        // intent.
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
        // Resets the origin tag so a later response is not attributed to this round's source.
        Constants.mWXFrom = "";
    }
}

/*
 * Receives WeChat SDK callbacks for login and share results and then closes itself. The intent is
 * passed to the SDK handler, which calls onResp with the outcome. Every response is reported as a
 * tracking event. A successful share shows a toast. A successful login sends the auth code in a
 * local "wx_login" broadcast. On destroy it clears the shared Constants.mWXFrom value that the
 * event reports.
 */
package com.gardalin.wanls.wxapi;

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

public class WXEntryActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LogUtils.log("WXTest", ">>>> WXEntryActivity = ");
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.wx_entry_activity);

		MultiProcessBoxTracker.onEvent("wx_login_page", null);

		WxUtils wxUtils = new WxUtils(WXEntryActivity.this);
		// The SDK parses the launching intent and calls back onResp or onReq on this handler.
		wxUtils.getApi().handleIntent(getIntent(), new IWXAPIEventHandler() {

			@Override
			public void onResp(BaseResp baseResp) {
				LogUtils.log("WXTest", "baseResp code = " + baseResp.errCode);
				LogUtils.log("WXTest", "baseResp errStr = " + baseResp.errStr);
				LogUtils.log("WXTest", "baseResp type = " + baseResp.getType());
				// Collects the response fields, along with the flow origin in Constants.mWXFrom,
				// for the status event.
				HashMap<String, String> map= new HashMap<>();
				map.put("errCode", baseResp.errCode+"");
				map.put("mWXFrom", Constants.mWXFrom);
				map.put("errStr", baseResp.errStr);
				map.put("type", baseResp.getType()+"");
				MultiProcessBoxTracker.onEvent("wx_login_status", map);
				// An errCode of 0 means success; any other code just closes the page.
				if (baseResp.errCode == 0) {
					int tp = baseResp.getType();//tp:2分享，其余按登录处理
					if (tp == 2) {
						WXEntryActivity.this.finish();
						// The toast is still shown after finish because it uses the Activity as
						// its context.
						Toast.makeText(WXEntryActivity.this, "分享成功",Toast.LENGTH_SHORT).show();
					} else {
						// Every successful response that is not a share is treated as a login auth
						// response.
						SendAuth.Resp sendResp = (SendAuth.Resp) baseResp;
						String code = sendResp.code;
						LogUtils.log("WXTest", ">>>> code = " + code);

						// Receivers registered with LocalBroadcastManager in this process for
						// action "wx_login" get the auth code.
						Intent intent = new Intent("wx_login");
						intent.putExtra("code", code);
						LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(WXEntryActivity.this);
						localBroadcastManager.sendBroadcast(intent);

						WXEntryActivity.this.finish();
					}
				} else {
					WXEntryActivity.this.finish();
				}
			}

			@Override
			public void onReq(BaseReq arg0) {
				MultiProcessBoxTracker.onEvent("wx_login_on_req", null);
            }
        });

    }

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Resets the origin so a later flow does not report a stale value.
		Constants.mWXFrom ="";
	}

}

/*
 * Drives YSDK guest login and its anti-addiction rules through static state. init registers the
 * SDK once, along with listeners for login results, anti-addiction notices and the
 * registration-window close. login calls init if needed and starts a guest login. The login
 * listener reacts to the result flag: it reports events, shows a dialog or a toast, retries login,
 * or notifies the Unity side on success. Anti-addiction notices go to executeInstruction, which
 * shows at most one dialog or web popup at a time. startTimer and stopTimer mark play time for the
 * SDK.
 */
package com.android.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.BaseApplication;
import com.android.UnityInteractHelper;
import com.android.utils.dialog.DialogHelper;
import com.appbox.baseutils.LogUtils;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.framework.common.ePlatform;
import com.tencent.ysdk.module.antiaddiction.listener.AntiAddictListener;
import com.tencent.ysdk.module.antiaddiction.listener.AntiRegisterWindowCloseListener;
import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.tencent.ysdk.module.user.UserListener;
import com.tencent.ysdk.module.user.UserLoginRet;
import com.tencent.ysdk.module.user.UserRelationRet;
import com.tencent.ysdk.module.user.WakeupRet;
import com.unity3d.player.R;
import com.unity3d.player.StringFog;

import java.util.HashMap;

public class YSDKUtils
{
    private static final String TAG = StringFog.decrypt(
            new byte[]{},
            new byte[]{}
    );
    //是否已经处于弹窗执行状态，同一时间只允许弹出一次窗口
    private static boolean mAntiAddictExecuteState = false;

    public static boolean isInit = false;
    /**
     * Set by the registration-window close listener and never cleared here. A flag 3101 login
     * result shows the dialog only after that window has closed once.
     */
    private static boolean is_close = false;
    /**
     * Counts login retries after flag 3000. It is never reset, so the limit in login applies for
     * the life of the process.
     */
    private static int retry = 0;

    private YSDKUtils()
    {
    }

    public static void init()
    {
        if(isInit)
        {
            return;
        }
        // The flag is set before YSDKApi.init, so a call that re-enters init during setup returns
        // at once instead of registering twice.
        isInit = true;
        //初始化游戏从此开始
        YSDKApi.init();
        YSDKApi.setAntiAddictLogEnable(false);
        //设置监听器后，您可以在OnLoginNotify方法中接收到登录或者登录态恢复回调
        YSDKApi.setUserListener(new UserListener()
        {
            @Override
            public void OnLoginNotify(UserLoginRet ret)
            {
                HashMap<String, String> hashMap = new HashMap<String, String>();
                // Every login result is reported with its full text and its flag, before the flag
                // is acted on.
                hashMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}), ret.toString());
                hashMap.put(StringFog.decrypt(new byte[]{}, new byte[]{}) , String.valueOf(ret.flag));
                MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{} , new byte[]{}), hashMap);
                LogUtils.info(StringFog.decrypt(new byte[]{} , new byte[]{}) , StringFog.decrypt(new byte[]{} , new byte[]{})+ ret.toString());
                if (ret.flag == 3103) {
                    MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
                    Toast.makeText(BaseApplication.getContext(), StringFog.decrypt(new byte[]{}, new byte[]{}), Toast.LENGTH_LONG).show();
                }
                else if(ret.flag == 3101)
                {
                    if(is_close){
                        DialogHelper.showATDialog();
                    }
                }
                else if(ret.flag == 3000)
                {
                    // 登录异常，重试登录
                    retry++;
                    // Starting from 0, three 3000 results raise retry to 1, 2 and 3. The third
                    // call then returns without logging in, so at most four login calls happen in
                    // total.
                    login();

                }
                else if(ret.flag == 0)
                {
                    try
                    {
                        // A login result with flag 0 notifies the Unity side with an empty
                        // argument. A failure there is logged and does not stop the listener.
                        UnityInteractHelper.JavaCallCSharp(StringFog.decrypt(new byte[]{} , new byte[]{}) , "");
                    }
                    catch (Exception e)
                    {
                        LogUtils.error(StringFog.decrypt(new byte[]{} , new byte[]{}) , StringFog.decrypt(new byte[]{} , new byte[]{})+e.getMessage());
                    }

                }
            }

            @Override
            public void OnRelationNotify(UserRelationRet ret)
            {
            }

            @Override
            public void OnWakeupNotify(WakeupRet ret)
            {
            }
        });

        //设置防沉迷监听器
        YSDKApi.setAntiAddictListener(new AntiAddictListener() {
            @Override
            public void onLoginLimitNotify(AntiAddictRet ret) {
                LogUtils.info(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ret.toString());
                //处理指令
                executeInstruction(ret);
            }

            @Override
            public void onTimeLimitNotify(AntiAddictRet ret) {
                LogUtils.info(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}) + ret.toString());
                // Time-limit notices are acted on only when ret.ret is 0.
                if (ret.ret == 0) {
                    //处理指令
                    executeInstruction(ret);
                }
            }
        });
        YSDKApi.setAntiRegisterWindowCloseListener(new AntiRegisterWindowCloseListener() {
            @Override
            public void onWindowClose() {

                is_close = true;
            }
        });


    }



    /**
     * 执行指令
     * @param ret
     */
    private static void executeInstruction(AntiAddictRet ret) {
        // Copied into a local variable so that the close button's listener uses the modal value
        // from when the popup was built.
        int modal = ret.modal;
        switch (ret.type) {
            case 1:
            case 2:
                if (!mAntiAddictExecuteState) {
                    // The dialog's return value becomes the busy flag, and the execution is
                    // reported even if no dialog was shown.
                    mAntiAddictExecuteState = DialogHelper.showATDialog(ret);
                    YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                }
                break;
            case 3:
                if(!mAntiAddictExecuteState){
                    // The busy flag is claimed before the popup is built, so a second notice
                    // arriving meanwhile is ignored.
                    mAntiAddictExecuteState = true;
                    Activity activity = ActivityManagerUtils.getInstance().getCurrentActivity();
                    if(activity == null){
                        // With no current activity, the flag is released so that a later notice
                        // can try again.
                        mAntiAddictExecuteState = false;
                        return;
                    }
                    View view = View.inflate(activity, R.layout.pop_window_web_layout,null);
                    WebView popWindowWebView = view.findViewById(R.id.pop_window_webview);
                    popWindowWebView.getSettings().setJavaScriptEnabled(true);
                    popWindowWebView.setWebViewClient(new WebViewClient());
                    // JavaScript is enabled and links stay inside this WebView because a plain
                    // WebViewClient is set.
                    popWindowWebView.loadUrl(ret.url);
                    //设置PopupWindow的View
                    final PopupWindow popWindow = new PopupWindow(view, 1000, 1000);
                    //让popWindow可触摸
                    popWindow.setTouchable(true);
                    popWindow.setOutsideTouchable(false);
                    popWindow.setBackgroundDrawable(new BitmapDrawable());
                    Button btnClose = view.findViewById(R.id.pop_window_close);
                    btnClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // For a modal popup, closing it also logs the user out.
                            if (modal == 1) {
                                YSDKApi.logout();
                            }
                            //关闭popWindow
                            popWindow.dismiss();
                            mAntiAddictExecuteState = false;
                        }
                    });
                    // Types other than 1, 2 and 3 fall through the switch and do nothing.
                    popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
                    YSDKApi.reportAntiAddictExecute(ret, System.currentTimeMillis());
                }

        }
    }


    public static void login()
    {
        if(!isInit)
        {
            init();
        }
        // After three retries, no more logins start, including explicit calls.
        if(retry >= 3){
            return;
        }
        MultiProcessBoxTracker.onEvent(StringFog.decrypt(new byte[]{}, new byte[]{}), null);
        YSDKApi.login(ePlatform.Guest);
    }


    public static void startTimer() {
        // Tells the SDK that play time starts counting for anti-addiction checks. stopTimer ends
        // it.
        YSDKApi.setAntiAddictGameStart();
    }

    public static void stopTimer() {
        YSDKApi.setAntiAddictGameEnd();
    }
}

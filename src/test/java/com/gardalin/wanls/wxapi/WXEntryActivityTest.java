/*
 * Drives seven WXEntryActivity classes from different packages through the same three WeChat
 * responses. Each response is packed into a bundle and sent with MMessageActV2. The intent
 * Robolectric records is used to build and start the activity, and the main looper is run so its
 * handling completes. The tests then check that the activity is finishing, what it sent to the
 * Unity game and what it showed as a toast.
 */
package com.gardalin.wanls.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.android.UnityInteractHelper;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.unity3d.player.UnityPlayer;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The seven WeChat callback copies, each given a response the way WeChat sends it (the SDK's own channel). */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private static final List<Class<? extends Activity>> COPIES = List.of(
            com.dortavia.blocktogether.wxapi.WXEntryActivity.class,
            com.velvalix.kdxblx.wxapi.WXEntryActivity.class,
            com.evrivel.numone.wxapi.WXEntryActivity.class,
            com.dortetia.pinballgame.wxapi.WXEntryActivity.class,
            com.midavio.master.wxapi.WXEntryActivity.class,
            com.galvezo.gjhdwh.wxapi.WXEntryActivity.class,
            WXEntryActivity.class);

    /**
     * UnityPlayer.sentMessages is static, so messages from an earlier test would otherwise remain.
     */
    @Before
    public void clearGameMessages() {
        UnityPlayer.sentMessages.clear();
    }

    /** Starts the copy with the intent WeChat's SDK sends for the response, and returns it once handled. */
    private static Activity deliver(Class<? extends Activity> copy, BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        // The token key and value travel with the response, as in a response WeChat itself sends.
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = copy.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        // Under Robolectric, send only records the start; the started intent is taken next and
        // used to build the activity.
        assertTrue(MMessageActV2.send(app, args));
        Intent intent = shadowOf(app).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(copy, intent).setup().get();
        // Runs work the activity posted to the main looper before the caller checks its state.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void loginCodeReachesTheGame() {
        for (Class<? extends Activity> copy : COPIES) {
            // Cleared per copy so the list holds exactly this copy's login message.
            UnityPlayer.sentMessages.clear();
            SendAuth.Resp resp = new SendAuth.Resp();
            resp.code = "code-" + copy.getName();
            // A successful login response forwards its code to the game as wx_login on GAME_OBJECT
            // and finishes the activity.
            assertTrue(deliver(copy, resp).isFinishing());
            assertEquals(List.of(UnityInteractHelper.GAME_OBJECT + ".wx_login(" + resp.code + ")"),
                    UnityPlayer.sentMessages);
        }
    }

    @Test
    public void shareResponseFinishesWithAToast() {
        for (Class<? extends Activity> copy : COPIES) {
            assertTrue(deliver(copy, new SendMessageToWX.Resp()).isFinishing());
        }
        // One toast per copy, and a share response sends nothing to the game.
        assertEquals(COPIES.size(), ShadowToast.shownToastCount());
        assertEquals(List.of(), UnityPlayer.sentMessages);
    }

    @Test
    public void errorFinishesWithoutBroadcast() {
        for (Class<? extends Activity> copy : COPIES) {
            SendAuth.Resp resp = new SendAuth.Resp();
            // Even with a code present, a user-cancel error must not reach the game.
            resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
            resp.code = "refused";
            assertTrue(deliver(copy, resp).isFinishing());
        }
        assertEquals(List.of(), UnityPlayer.sentMessages);
    }
}

/*
 * Robolectric tests of DialogHelper's dialogs, each built on a live activity and driven by
 * clicking views found by resource id. They check the text each dialog shows, and that its buttons
 * dismiss it and either call back or start the settings screen. A permission description dialog
 * must follow the activity it is shown from, not an earlier destroyed one. The anti-addiction
 * notice, shown with no activity passed in, must send one local broadcast when closed.
 */
package com.android.utils.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tencent.ysdk.module.antiaddiction.model.AntiAddictRet;
import com.unity3d.player.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class DialogHelperTest {

    @Test
    public void permissionTipsLeadToTheAppsSettings() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog tips = DialogHelper.showPermissionTipsDialog(activity, "Phone state is needed");
        assertEquals("Phone state is needed", ((TextView) tips.findViewById(R.id.tv_permisstion_content)).getText().toString());
        // Clicking OK must dismiss the tips dialog and also start the app-details settings screen.
        // The activity's shadow records the next started activity, whose action is checked.
        tips.findViewById(R.id.btn_ok).performClick();
        assertFalse(tips.isShowing());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void twoButtonDialogAnswersTheButtonTapped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> taps = new ArrayList<>();
        // Only the right label and the listener are checked below. The other texts, icon and null
        // argument are passed as they are.
        Dialog dialog = DialogHelper.showLeftAndRightBtnDialog(activity, "New version", "", "Later", "Update",
                R.drawable.new_dow, null, new DialogHelper.DialogBtnClickListener() {
                    @Override
                    public void clickLeftBtn() {
                        taps.add("left");
                    }

                    @Override
                    public void clickRightBtn() {
                        taps.add("right");
                    }
                });
        assertEquals("Update", ((TextView) dialog.findViewById(R.id.btn_right)).getText().toString());
        // One tap on the right button must record exactly one "right" and close the dialog. A list
        // holding "left", or two entries, would fail the equality.
        dialog.findViewById(R.id.btn_right).performClick();
        assertEquals(List.of("right"), taps);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void permissionDescriptionShowsItsText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = DialogHelper.showPermissionDesDialog(activity, "Storage", "To save your progress");
        assertTrue(dialog.isShowing());
        assertEquals("To save your progress", ((TextView) dialog.findViewById(R.id.tv_permission_content)).getText().toString());
    }

    @Test
    public void permissionDescriptionShownAgainFromAnotherActivityShowsInThatActivity() {
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        // The first dialog is dismissed and its activity destroyed before the second call. A
        // dialog kept from the first call would therefore belong to a dead activity.
        DialogHelper.showPermissionDesDialog(first.get(), "Storage", "To save your progress").dismiss();
        first.destroy();
        Activity second = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = DialogHelper.showPermissionDesDialog(second, "Phone", "To keep your account");
        assertTrue(dialog.isShowing());
        // The dialog's context wraps the activity it was built on. Unwrapping it must give the
        // second activity, not the first.
        assertSame(second, ((ContextWrapper) dialog.getContext()).getBaseContext());
    }

    @Test
    public void antiAddictionNoticeOnTheActivityInFrontBroadcastsOnClose() {
        // showATDialog takes no activity, so one is set up first for it to find in front.
        Robolectric.buildActivity(Activity.class).setup();
        List<Intent> received = new ArrayList<>();
        Context app = RuntimeEnvironment.getApplication();
        // The receiver is registered on the application's LocalBroadcastManager before the notice
        // is shown, so the close broadcast cannot be missed.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("")); // the action is hidden ("")
        AntiAddictRet ret = new AntiAddictRet();
        ret.type = 2;
        ret.title = "Time is up";
        ret.content = "Come back tomorrow";
        // For a type-2 result with a title and content, showATDialog must return true. The dialog
        // itself is then fetched as the latest one the shadow recorded.
        assertTrue(DialogHelper.showATDialog(ret));
        Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Time is up", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        dialog.findViewById(R.id.tv_btn).performClick();
        // LocalBroadcastManager delivers sendBroadcast through the main looper, so the looper is
        // idled before counting. One close click must give exactly one intent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, received.size());
    }
}

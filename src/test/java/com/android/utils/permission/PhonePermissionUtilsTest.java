/*
 * One Robolectric test: with an activity in front and a permission that is neither granted nor
 * given a rationale, requesting phone status must show the permission tips dialog, recognised by
 * its content text view.
 */
package com.android.utils.permission;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.unity3d.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PhonePermissionUtilsTest {

    @Test
    public void aPermissionTheSystemNoLongerAsksForLeadsToTheSettingsDialog() {
        Robolectric.buildActivity(Activity.class).setup();
        // The permission's name is hidden (""): it is not granted, and the system shows no rationale for it.
        assertFalse(PhonePermissionUtils.isPermissionGranted());
        // requestPhoneStatusPermission takes no activity, so it must act on the one set up above.
        // The latest dialog the shadow recorded is then expected to be showing and to hold the
        // tips text view.
        PhonePermissionUtils.requestPhoneStatusPermission();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.tv_permisstion_content) != null);
    }
}

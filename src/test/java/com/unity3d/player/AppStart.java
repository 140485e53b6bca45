package com.unity3d.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command: runs the app the way Android does (the Application, then the launcher)
 * and prints what the screen shows and what the app sent to the game; on the first run it then presses
 * the privacy dialog's agree and prints both again.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        Activity launcher = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle();
        Dialog privacy = show(launcher);
        if (privacy != null && privacy.findViewById(R.id.txt_agree) != null) {
            System.out.println("-- the user presses agree --");
            privacy.findViewById(R.id.txt_agree).performClick();
            idle();
            show(launcher);
        }
    }

    /** The launcher as the program starts it on a first run, once the user has pressed the privacy dialog's agree. */
    public static Activity agreed() {
        Activity launcher = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_agree).performClick();
        idle();
        return launcher;
    }

    /** Lets the start's requests, their answers and the stand-ins' callbacks run through the main looper. */
    static void idle() {
        for (int i = 0; i < 30; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Prints the screen, the dialog on top (returned) and the messages sent to the game so far. */
    static Dialog show(Activity launcher) {
        System.out.println("Screen: " + launcher.getClass().getName() + (launcher.isFinishing() ? " (finishing)" : ""));
        print(launcher.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            dialog = null;
        } else {
            System.out.println("Dialog on top:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        System.out.println("Messages sent to the game: " + UnityPlayer.sentMessages);
        return dialog;
    }

    static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}

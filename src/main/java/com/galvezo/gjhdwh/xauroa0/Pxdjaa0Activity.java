/*
 * Puts its layout resource on screen when created, holds no state, and leaves other behaviour to
 * Activity.
 */
package com.galvezo.gjhdwh.xauroa0;

import android.app.Activity;
import android.os.Bundle;

import com.galvezo.gjhdwh.R;

public class Pxdjaa0Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monster_com_galvezo_gjhdwh_xauroa0_activity_pxdjaa0);
    }
}

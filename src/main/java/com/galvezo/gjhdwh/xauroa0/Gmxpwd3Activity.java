/*
 * Shows one screen that comes entirely from its layout resource, with no state, intent handling or
 * input logic.
 */
package com.galvezo.gjhdwh.xauroa0;

import android.app.Activity;
import android.os.Bundle;

import com.galvezo.gjhdwh.R;

public class Gmxpwd3Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monster_com_galvezo_gjhdwh_xauroa0_activity_gmxpwd3);
    }
}

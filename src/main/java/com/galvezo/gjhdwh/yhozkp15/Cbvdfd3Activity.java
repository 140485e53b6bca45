/*
 * Shows a screen built only from its layout resource, with no fields, intent handling or saved
 * state.
 */
package com.galvezo.gjhdwh.yhozkp15;

import android.app.Activity;
import android.os.Bundle;

import com.galvezo.gjhdwh.R;

public class Cbvdfd3Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monster_com_galvezo_gjhdwh_yhozkp15_activity_cbvdfd3);
    }
}

/*
 * Shows the screen defined by its layout resource and has no other behaviour, fields or callbacks
 * of its own.
 */
package com.galvezo.gjhdwh.yaymyb1;

import android.app.Activity;
import android.os.Bundle;

import com.galvezo.gjhdwh.R;

public class Jvsmgb1Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monster_com_galvezo_gjhdwh_yaymyb1_activity_jvsmgb1);
    }

}

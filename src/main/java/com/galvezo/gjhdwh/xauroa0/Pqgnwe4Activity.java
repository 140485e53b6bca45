/*
 * Displays a fixed screen from its layout resource alone; nothing is read from the intent and
 * nothing is saved.
 */
package com.galvezo.gjhdwh.xauroa0;

import android.app.Activity;
import android.os.Bundle;

import com.galvezo.gjhdwh.R;

public class Pqgnwe4Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monster_com_galvezo_gjhdwh_xauroa0_activity_pqgnwe4);
    }

}

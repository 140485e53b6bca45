/*
 * Displays its layout resource in onCreate; nothing is read from the intent and nothing is stored
 * between lifecycles.
 */
package com.galvezo.gjhdwh.yhozkp15;

import android.app.Activity;
import android.os.Bundle;

import com.galvezo.gjhdwh.R;

public class Hgaxjb1Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monster_com_galvezo_gjhdwh_yhozkp15_activity_hgaxjb1);
    }
}

/*
 * Shows the fixed screen described by its layout resource, with no other behaviour in this class.
 */
package com.galvezo.gjhdwh.yhozkp15;

import android.app.Activity;
import android.os.Bundle;

import com.galvezo.gjhdwh.R;

public class Spwoje4Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monster_com_galvezo_gjhdwh_yhozkp15_activity_spwoje4);
    }
}

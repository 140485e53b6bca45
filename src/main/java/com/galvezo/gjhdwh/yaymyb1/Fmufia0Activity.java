/*
 * Displays a fixed layout in onCreate, with no state kept and nothing read from the launching
 * intent.
 */
package com.galvezo.gjhdwh.yaymyb1;

import android.app.Activity;
import android.os.Bundle;

import com.galvezo.gjhdwh.R;

public class Fmufia0Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monster_com_galvezo_gjhdwh_yaymyb1_activity_fmufia0);
    }

}

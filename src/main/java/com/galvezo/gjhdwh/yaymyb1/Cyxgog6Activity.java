/*
 * Inflates its own layout resource when created and adds nothing else to the lifecycle that
 * Activity provides.
 */
package com.galvezo.gjhdwh.yaymyb1;

import android.app.Activity;
import android.os.Bundle;

import com.galvezo.gjhdwh.R;

public class Cyxgog6Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monster_com_galvezo_gjhdwh_yaymyb1_activity_cyxgog6);
    }

}

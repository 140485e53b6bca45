/*
 * Only sets its content view from a layout resource, adding no state, callbacks or input handling
 * to Activity.
 */
package com.galvezo.gjhdwh.yhozkp15;

import android.app.Activity;
import android.os.Bundle;

import com.galvezo.gjhdwh.R;

public class Oxuoog6Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monster_com_galvezo_gjhdwh_yhozkp15_activity_oxuoog6);
    }
}

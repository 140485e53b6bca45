/*
 * Inflates one layout when created and has no other logic, so its content depends wholly on that
 * resource.
 */
package com.galvezo.gjhdwh.yhozkp15;

import android.app.Activity;
import android.os.Bundle;

import com.galvezo.gjhdwh.R;

public class Dfmtsa0Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monster_com_galvezo_gjhdwh_yhozkp15_activity_dfmtsa0);
    }
}

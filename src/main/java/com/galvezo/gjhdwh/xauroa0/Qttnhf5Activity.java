/*
 * Inflates a single layout in onCreate and does nothing else, so all of its content comes from
 * that resource.
 */
package com.galvezo.gjhdwh.xauroa0;

import android.app.Activity;
import android.os.Bundle;

import com.galvezo.gjhdwh.R;

public class Qttnhf5Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monster_com_galvezo_gjhdwh_xauroa0_activity_qttnhf5);
    }

}

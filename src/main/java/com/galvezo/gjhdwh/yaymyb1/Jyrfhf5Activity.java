/*
 * Sets a single layout as its content on creation, so everything it shows comes from that
 * resource.
 */
package com.galvezo.gjhdwh.yaymyb1;

import android.app.Activity;
import android.os.Bundle;

import com.galvezo.gjhdwh.R;

public class Jyrfhf5Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monster_com_galvezo_gjhdwh_yaymyb1_activity_jyrfhf5);
    }

}

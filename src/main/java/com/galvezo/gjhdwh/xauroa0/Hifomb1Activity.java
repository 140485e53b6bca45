/*
 * Only inflates its own layout resource in onCreate, and keeps no fields, intent data or event
 * handlers of its own.
 */
package com.galvezo.gjhdwh.xauroa0;

import android.app.Activity;
import android.os.Bundle;

import com.galvezo.gjhdwh.R;

public class Hifomb1Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monster_com_galvezo_gjhdwh_xauroa0_activity_hifomb1);
    }

}

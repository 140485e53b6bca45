/*
 * Shows a screen drawn entirely from one layout resource, with no fields, input handling or use of
 * intents.
 */
package com.galvezo.gjhdwh.yaymyb1;

import android.app.Activity;
import android.os.Bundle;

import com.galvezo.gjhdwh.R;

public class Adsgjd3Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.monster_com_galvezo_gjhdwh_yaymyb1_activity_adsgjd3);
    }
}

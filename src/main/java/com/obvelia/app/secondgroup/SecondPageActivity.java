/*
 * Plain activity that sets its single fixed layout in onCreate and keeps no state or behavior.
 */
package com.obvelia.app.secondgroup;

import android.app.Activity;
import android.os.Bundle;

import com.obvelia.app.R;

public class SecondPageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monster_com_galvezo_gjhdwh_aoauubb27_activity_vixbab1);

	}
}

/*
 * Plain activity that sets its single fixed layout in onCreate and keeps no state or behavior.
 */
package com.obvelia.app.firstgroup;

import android.app.Activity;
import android.os.Bundle;

import com.obvelia.app.R;

public class SecondStubActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monster_com_galvezo_gjhdwh_acjibd3_activity_lqverb1);

	}
}

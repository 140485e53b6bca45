/*
 * Plain activity that sets its single fixed layout in onCreate and keeps no state or behavior.
 */
package com.obvelia.app.thirdgroup;

import android.app.Activity;
import android.os.Bundle;

import com.obvelia.app.R;

public class SecondScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monster_com_galvezo_gjhdwh_bjeqws18_activity_ymjznb1);

	}
}

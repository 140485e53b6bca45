/*
 * Activity limited to setting its one fixed content layout after the superclass onCreate has run.
 */
package com.obvelia.app.thirdgroup;

import android.app.Activity;
import android.os.Bundle;

import com.obvelia.app.R;

public class SeventhScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monster_com_galvezo_gjhdwh_bjeqws18_activity_sonysg6);

	}
}

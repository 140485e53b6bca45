/*
 * Activity limited to setting its one fixed content layout after the superclass onCreate has run.
 */
package com.obvelia.app.firstgroup;

import android.app.Activity;
import android.os.Bundle;

import com.obvelia.app.R;

public class SeventhStubActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monster_com_galvezo_gjhdwh_acjibd3_activity_viocvg6);

	}
}

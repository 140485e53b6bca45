/*
 * Activity limited to setting its one fixed content layout after the superclass onCreate has run.
 */
package com.obvelia.app.secondgroup;

import android.app.Activity;
import android.os.Bundle;

import com.obvelia.app.R;

public class SeventhPageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monster_com_galvezo_gjhdwh_aoauubb27_activity_knkfig6);

	}
}

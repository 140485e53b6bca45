/*
 * Plain activity that inflates a single fixed layout in onCreate, with no fields, input handling
 * or results.
 */
package com.obvelia.app.secondgroup;

import android.app.Activity;
import android.os.Bundle;

import com.obvelia.app.R;

public class SixthPageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monster_com_galvezo_gjhdwh_aoauubb27_activity_ksdnxf5);

	}
}

/*
 * Bare activity: onCreate calls the superclass, then sets one fixed layout, and does nothing else.
 */
package com.obvelia.app.thirdgroup;

import android.app.Activity;
import android.os.Bundle;

import com.obvelia.app.R;

public class FourthScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monster_com_galvezo_gjhdwh_bjeqws18_activity_flpeqd3);

	}
}

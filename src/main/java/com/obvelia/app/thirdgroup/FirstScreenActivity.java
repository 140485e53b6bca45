/*
 * Activity with no logic of its own; on creation it only inflates its fixed layout resource.
 */
package com.obvelia.app.thirdgroup;

import android.app.Activity;
import android.os.Bundle;

import com.obvelia.app.R;

public class FirstScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monster_com_galvezo_gjhdwh_bjeqws18_activity_bfxpma0);

	}
}

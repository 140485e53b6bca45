/*
 * Activity whose only work is inflating one fixed layout resource when the system creates it.
 */
package com.obvelia.app.thirdgroup;

import android.app.Activity;
import android.os.Bundle;

import com.obvelia.app.R;

public class ThirdScreenActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monster_com_galvezo_gjhdwh_bjeqws18_activity_czlyoc2);

	}
}

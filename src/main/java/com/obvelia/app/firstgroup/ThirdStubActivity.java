/*
 * Activity whose only work is inflating one fixed layout resource when the system creates it.
 */
package com.obvelia.app.firstgroup;

import android.app.Activity;
import android.os.Bundle;

import com.obvelia.app.R;

public class ThirdStubActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monster_com_galvezo_gjhdwh_acjibd3_activity_fbxcxc2);

	}
}

/*
 * Activity that holds no state and only shows its fixed layout resource once it is created.
 */
package com.obvelia.app.firstgroup;

import android.app.Activity;
import android.os.Bundle;

import com.obvelia.app.R;

public class FifthStubActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monster_com_galvezo_gjhdwh_acjibd3_activity_rhioje4);

	}
}

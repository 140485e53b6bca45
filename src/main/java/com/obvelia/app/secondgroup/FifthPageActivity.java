/*
 * Activity that holds no state and only shows its fixed layout resource once it is created.
 */
package com.obvelia.app.secondgroup;

import android.app.Activity;
import android.os.Bundle;

import com.obvelia.app.R;

public class FifthPageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.monster_com_galvezo_gjhdwh_aoauubb27_activity_zmwvde4);

	}
}

/*
 * Displays the doit_help_activity layout as its own screen, with no further behavior.
 */
package com.torridor.pacewizard;

import android.os.Bundle;

public class WizardDoItHelpActivity extends PaceWizardActivity  {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.doit_help_activity);		
	}

}

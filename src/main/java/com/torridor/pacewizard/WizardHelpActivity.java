/*
 * Displays the help_activity layout as its own screen, with no further behavior.
 */
package com.torridor.pacewizard;

import android.os.Bundle;

public class WizardHelpActivity extends PaceWizardActivity  {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.help_activity);		
	}

}

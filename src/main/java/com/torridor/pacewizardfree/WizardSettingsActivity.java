/*
 * Shows a settings screen whose toggle edits the WIZ_UNITS unit setting, starting in the setting's
 * current state and writing back the label of each new state.
 */
package com.torridor.pacewizardfree;

import android.os.Bundle;
import android.view.View;
import android.widget.ToggleButton;

public class WizardSettingsActivity extends PaceWizardActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        final ToggleButton units = (ToggleButton) findViewById(R.id.units);
        // The toggle is checked for any value other than exactly "English Units", compared
        // case-sensitively.
        units.setChecked(WIZ_UNITS.compareTo("English Units") != 0);
        units.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle has already flipped when onClick runs, so its text is the newly
                // chosen label.
                WIZ_UNITS = units.getText().toString();
            }
        });

    }
}

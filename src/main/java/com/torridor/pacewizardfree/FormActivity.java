/*
 * Collects runner inputs from a form and turns them into numbers for a pace calculation. A click
 * on the doit button reads two rows of distance, time and heart rate, plus age and sex. Each time
 * string is parsed into seconds through a three-pattern fallback and cvtFromGmt, rescaled, and
 * converted to minutes. All values are stored in inherited WIZ_ fields. DoItActivity starts only
 * when some row has both a nonzero time and a nonzero distance, and the options menu opens the
 * help and settings screens.
 */
package com.torridor.pacewizardfree;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class FormActivity extends PaceWizardActivity {

    /**
     * Attaches an explicit intent to each inflated item, so choosing an item starts its screen
     * without an onOptionsItemSelected override; returning true lets the menu show.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        super.onCreateOptionsMenu(menu);
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.wizardoptions, menu);

        MenuItem helpMenu = menu.findItem(R.id.help_menu_item);
        helpMenu.setIntent(new Intent(this, WizardHelpActivity.class));

        MenuItem settingsMenu = menu.findItem(R.id.settings_menu_item);
        settingsMenu.setIntent(new Intent(this, WizardSettingsActivity.class));

        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.form_activity);

        // Stays "na" if the package lookup throws, so the label still renders.
        String version = "na";
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        TextView versionText = (TextView) findViewById(R.id.version);
        versionText.setText("Ver " + version + " "
                + "\u00A9" + " 2015 " + "Acme Labs");


        final Button doit = (Button) findViewById(R.id.doit);
        doit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reset before parsing because the fallback parsers below compare WIZ_TIME against
                // 0.0 to decide whether to try the next pattern.
                WIZ_DISTANCE = 0.0;
                WIZ_TIME = 0.0;

                try {
                    EditText distance;
                    distance = (EditText) findViewById(R.id.distance);
                    // Blank or non-numeric input falls to 0.0, which later keeps this row from
                    // triggering DoItActivity.
                    WIZ_DISTANCE = Double.parseDouble(distance.getText().toString());
                } catch (Exception E) {
                    WIZ_DISTANCE = 0.0;
                }

                try {
                    EditText hr;
                    hr = (EditText) findViewById(R.id.hr);
                    WIZ_HR = Double.parseDouble(hr.getText().toString());
                } catch (Exception E) {
                    WIZ_HR = 0.0;
                }

                ToggleButton mikm = (ToggleButton) findViewById(R.id.mikm);
                if (mikm.isChecked()) {
                    // Rescales by 1.60934 when the toggle is checked, so both toggle states leave
                    // the distance in one unit.
                    WIZ_DISTANCE = WIZ_DISTANCE / 1.60934;
                }


                Date gmtdate;
                DateFormat sdf1 = new SimpleDateFormat("s");
                DateFormat sdf2 = new SimpleDateFormat("m:ss");
                DateFormat sdf3 = new SimpleDateFormat("HH:mm:ss");
                EditText text;
                text = (EditText) findViewById(R.id.time);
                WIZ_STRING = text.getText().toString();
                // Tries HH:mm:ss first, then m:ss, then bare seconds; each later pattern runs only
                // while WIZ_TIME is still 0.0, and a failed parse just prints its stack trace.
                try {
                    gmtdate = sdf3.parse(WIZ_STRING);
                    gmtdate = cvtFromGmt(gmtdate);
                    WIZ_TIME = gmtdate.getTime() / 1000.0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (WIZ_TIME == 0.0) {
                    try {
                        gmtdate = sdf2.parse(WIZ_STRING);
                        gmtdate = cvtFromGmt(gmtdate);
                        WIZ_TIME = gmtdate.getTime() / 1000.0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (WIZ_TIME == 0.0) {
                    try {
                        gmtdate = sdf1.parse(WIZ_STRING);
                        gmtdate = cvtFromGmt(gmtdate);
                        WIZ_TIME = gmtdate.getTime() / 1000.0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if ((WIZ_DISTANCE != 0.0) && (WIZ_TIME == 0.0)) {
                    // TBD Handle calculate time from pace
                }

                // Scales the time so that seconds per distance unit lands between 240 and 2400,
                // treating a too-small value as entered in a larger unit. Example: distance 10 and
                // "45" parsed as 45 s gives 4.5, so the time becomes 2700 s, or 270 per unit. The
                // != 0.0 guard keeps an empty time from looping forever.
                while (WIZ_TIME / WIZ_DISTANCE < 240 && WIZ_TIME != 0.0) {
                    WIZ_TIME = WIZ_TIME * 60;
                }

                // Too-large ratios are divided by 60 instead. With zero time and a nonzero
                // distance the ratio is 0, and 0/0 is NaN, so neither loop runs.
                while (WIZ_TIME / WIZ_DISTANCE > 2400) {
                    WIZ_TIME = WIZ_TIME / 60;
                }

                // Converts seconds to minutes, so 2700 becomes 45.
                WIZ_TIME = WIZ_TIME / 60;



                // The second row repeats the same parse, unit and scaling steps into the WIZ_..1
                // fields.
                WIZ_DISTANCE1 = 0.0;
                WIZ_TIME1 = 0.0;

                try {
                    EditText distance1;
                    distance1 = (EditText) findViewById(R.id.distance1);
                    WIZ_DISTANCE1 = Double.parseDouble(distance1.getText().toString());
                } catch (Exception E) {
                    WIZ_DISTANCE1 = 0.0;
                }

                try {
                    EditText hr1;
                    hr1 = (EditText) findViewById(R.id.hr1);
                    WIZ_HR1 = Double.parseDouble(hr1.getText().toString());
                } catch (Exception E) {
                    WIZ_HR1 = 0.0;
                }

                ToggleButton mikm1 = (ToggleButton) findViewById(R.id.mikm1);
                if (mikm1.isChecked()) {
                    WIZ_DISTANCE1 = WIZ_DISTANCE1 / 1.60934;
                }


                Date gmtdate1;
                EditText text1;
                text1 = (EditText) findViewById(R.id.time1);
                WIZ_STRING1 = text1.getText().toString();
                try {
                    gmtdate1 = sdf3.parse(WIZ_STRING1);
                    gmtdate1 = cvtFromGmt(gmtdate1);
                    WIZ_TIME1 = gmtdate1.getTime() / 1000.0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (WIZ_TIME1 == 0.0) {
                    try {
                        gmtdate1 = sdf2.parse(WIZ_STRING1);
                        gmtdate1 = cvtFromGmt(gmtdate1);
                        WIZ_TIME1 = gmtdate1.getTime() / 1000.0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (WIZ_TIME1 == 0.0) {
                    try {
                        gmtdate1 = sdf1.parse(WIZ_STRING1);
                        gmtdate1 = cvtFromGmt(gmtdate1);
                        WIZ_TIME1 = gmtdate1.getTime() / 1000.0;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                while (WIZ_TIME1 / WIZ_DISTANCE1 < 240 && WIZ_TIME1 != 0.0) {
                    WIZ_TIME1 = WIZ_TIME1 * 60;
                }

                while (WIZ_TIME1 / WIZ_DISTANCE1 > 2400) {
                    WIZ_TIME1 = WIZ_TIME1 / 60;
                }


                WIZ_TIME1 = WIZ_TIME1 / 60;



                WIZ_DISTANCE2 = 0.0;
                WIZ_TIME2 = 0.0;



                EditText age;
                age = (EditText) findViewById(R.id.age);
                try {
                    WIZ_AGE = Double.parseDouble(age.getText().toString());
                } catch (Exception E) {
                    WIZ_AGE = 0.0;
                }

                ToggleButton sex = (ToggleButton) findViewById(R.id.sex);
                if (sex.isChecked()) {
                    // A checked toggle stores "F" and an unchecked one stores "M".
                    WIZ_SEX = "F";
                } else {
                    WIZ_SEX = "M";
                }


                // Launches DoItActivity only when at least one row has both a time and a distance;
                // otherwise the click changes the fields but shows nothing.
                if (((WIZ_TIME != 0.0) && (WIZ_DISTANCE != 0.0)) ||
                        ((WIZ_TIME1 != 0.0) && (WIZ_DISTANCE1 != 0.0)) ||
                        ((WIZ_TIME2 != 0.0) && (WIZ_DISTANCE2 != 0.0))) {

                    startActivity(new Intent(FormActivity.this, DoItActivity.class));
                }

            }

        }
        );

    }

    /**
     * Undoes the default time zone that SimpleDateFormat applied, turning a parsed clock time into
     * elapsed milliseconds. Example: in a UTC+1 zone without DST, "45:00" parses to -900000 ms,
     * and adding the 3600000 ms raw offset gives 2700000 ms, which is 2700 s.
     */
    private static Date cvtFromGmt(Date date)
    {
        TimeZone tz = TimeZone.getDefault();
        Date ret = new Date( date.getTime() + tz.getRawOffset() );

        // if the shifted date falls in DST, add the DST offset as well
        if ( tz.inDaylightTime( ret ))
        {
            Date dstDate = new Date( ret.getTime() + tz.getDSTSavings() );

            // check to make sure we have not crossed back into standard time
            if ( tz.inDaylightTime( dstDate ))
            {
                ret = dstDate;
            }
        }
        return ret;
    }

}

/*
 * Collects up to three runs, each a distance, heart rate, unit toggle and time text, plus age and
 * sex, from the form and stores them in WIZ_ fields inherited from PaceWizardActivity, then starts
 * DoItActivity. All the work happens in the doit button's click listener. Each row is parsed, its
 * distance converted by its unit toggle, and its time text tried against three patterns. The time
 * is then rescaled to a plausible pace and stored in minutes. cvtFromGmt undoes the device time
 * zone that SimpleDateFormat applies, so clock-style text becomes a plain duration.
 */
package com.torridor.pacewizard;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Menu;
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

public class FormActivity extends PaceWizardActivity  {

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.wizardoptions, menu);
		
		MenuItem helpitem = menu.findItem(R.id.help_menu_item);
		// An item with an intent starts that activity when nothing else handles the selection;
		// both items must exist in wizardoptions, or findItem returns null here.
		helpitem.setIntent(new Intent(FormActivity.this,WizardHelpActivity.class));
		MenuItem settingsitem = menu.findItem(R.id.settings_menu_item);
		settingsitem.setIntent(new Intent(FormActivity.this,WizardSettingsActivity.class));

		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.form_activity);

		String app_ver="na";
		try {
		    // If the package lookup fails, the label keeps "na".
		    app_ver = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {}
		
		TextView vertext = (TextView) this.findViewById(R.id.version);
		vertext.setText("Ver "+app_ver+" \u00a9 2015 Sample Software Co.");

		Button buttonDoIt = (Button) this.findViewById(R.id.doit);
		buttonDoIt.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				
	    	    // Each click recomputes everything from scratch; empty or unparsable fields fall
	    	    // back to 0.0, which later marks a row as unused.
	    	    WIZ_DISTANCE = 0.0;
	    	    WIZ_TIME = 0.0;
	    	    try {
	    	        WIZ_DISTANCE = Double.parseDouble(((EditText) findViewById(R.id.distance)).getText().toString());
	    	    } catch(Exception e) {
	    	        WIZ_DISTANCE = 0.0;
	    	    }
	    	    try {
	    	        WIZ_HR = Double.parseDouble(((EditText) findViewById(R.id.hr)).getText().toString());
	    	    } catch(Exception e) {
	    	        WIZ_HR = 0.0;
	    	    }

	    	    ToggleButton mikm = (ToggleButton) findViewById(R.id.mikm);
	    	    if (mikm.isChecked() ) {
	    	    	// Dividing by 1.60934 turns kilometres into miles, so a checked toggle means
	    	    	// the entry was in km: 10 becomes about 6.214.
	    	    	WIZ_DISTANCE = WIZ_DISTANCE/1.60934;
	    	    }

	    	    // Patterns are tried longest first, and each fallback runs only while the time is
	    	    // still 0.0. "1:05:30" matches HH:mm:ss, "25:30" fails it and matches m:ss, and
	    	    // "45" falls through to s. "0:00:00" parses to zero, so it also reaches the later
	    	    // patterns.
	    	    DateFormat sdf1 = new SimpleDateFormat("s");
	    	    DateFormat sdf2 = new SimpleDateFormat("m:ss");
	    	    DateFormat sdf3 = new SimpleDateFormat("HH:mm:ss");
	    	    Date date = new Date(0);
	    	    WIZ_STRING = ((EditText) findViewById(R.id.time)).getText().toString();

	    	    try {
	    	        date = sdf3.parse(WIZ_STRING);
	    	        // SimpleDateFormat reads the text as a clock time on the epoch day in the
	    	        // default zone, and adding the offset back yields the duration. For example,
	    	        // in UTC+2 "01:00:00" parses to -3,600,000 ms and ends as 3600 s.
	    	        Date gmtdate = cvtFromGmt(date);
	    	        WIZ_TIME = gmtdate.getTime()/1000.0;
	    	    } catch(Exception e) {
	    	        e.printStackTrace();
	    	    }

	    	    if ( WIZ_TIME == 0.0 ) {
		    	    try {
		    	    	date = sdf2.parse(WIZ_STRING);
		    	    	Date gmtdate = cvtFromGmt(date);
		    	    	WIZ_TIME = gmtdate.getTime()/1000.0;
		    	    } catch(Exception e) {
		    	        e.printStackTrace();
		    	    }
	    	    }
	    	    if ( WIZ_TIME == 0.0 ) {
		    	    try {
		    	    	date = sdf1.parse(WIZ_STRING);
		    	    	Date gmtdate = cvtFromGmt(date);
		    	    	WIZ_TIME = gmtdate.getTime()/1000.0;
		    	    } catch(Exception e) {
		    	        e.printStackTrace();
		    	    }
	    	    }

	    	    // date changes only on a successful parse, so when nothing matches this formats
	    	    // the epoch itself.
	    	    WIZ_UTC_STRING = (new Date(date.getTime())).toGMTString();
	    	    
	    	    if ( WIZ_DISTANCE != 0.0 && WIZ_TIME == 0.0 ) {
	    	    }
	    	    // Rescales a bare number to a unit that gives a plausible pace: while it is under
	    	    // 240 s per distance unit, it is treated as one unit larger. With 3.1 as the
	    	    // distance, "25" parses as 25 s, becomes 1500 s (about 484 s per unit), and the
	    	    // loop stops.
	    	    while (WIZ_TIME/WIZ_DISTANCE < 240.0 && WIZ_TIME != 0.0)  {
	    	    	WIZ_TIME = WIZ_TIME*60.0;
	    	    }
	    	    // Values above 2400 s per unit are shrunk by the same factor of 60.
	    	    while (WIZ_TIME/WIZ_DISTANCE > 2400.0 )  {
	    	    	WIZ_TIME = WIZ_TIME/60.0;
	    	    }

	    	    // Stored in minutes, so the example above ends as 25.0.
	    	    WIZ_TIME = WIZ_TIME/60.0;

		    // The second row repeats the same parsing, unit conversion, time fallbacks and
		    // rescaling into the 1-suffixed fields.
		    WIZ_DISTANCE1 = 0.0;
		    WIZ_TIME1 = 0.0;
		    try {
		        WIZ_DISTANCE1 = Double.parseDouble(((EditText) findViewById(R.id.distance1)).getText().toString());
		    } catch(Exception e) {
		        WIZ_DISTANCE1 = 0.0;
		    }
		    try {
		        WIZ_HR1 = Double.parseDouble(((EditText) findViewById(R.id.hr1)).getText().toString());
		    } catch(Exception e) {
		        WIZ_HR1 = 0.0;
		    }
		    
		    ToggleButton mikm1 = (ToggleButton) findViewById(R.id.mikm1);
		    if (mikm1.isChecked() ) {
		    	WIZ_DISTANCE1 = WIZ_DISTANCE1/1.60934;
		    }

		    date = new Date(0);
		    WIZ_STRING1 = ((EditText) findViewById(R.id.time1)).getText().toString();

	    	    try {
	    	        date = sdf3.parse(WIZ_STRING1);
	    	        Date gmtdate = cvtFromGmt(date);
	    	        WIZ_TIME1 = gmtdate.getTime()/1000.0;
	    	    } catch(Exception e) {
	    	        e.printStackTrace();
	    	    }
	    	    if ( WIZ_TIME1 == 0.0 ) {
		    	    try {
		    	    	date = sdf2.parse(WIZ_STRING1);
		    	    	Date gmtdate = cvtFromGmt(date);
		    	    	WIZ_TIME1 = gmtdate.getTime()/1000.0;
		    	    } catch(Exception e) {
		    	        e.printStackTrace();
		    	    }
	    	    }
	    	    if ( WIZ_TIME1 == 0.0 ) {
		    	    try {
		    	    	date = sdf1.parse(WIZ_STRING1);
		    	    	Date gmtdate = cvtFromGmt(date);
		    	    	WIZ_TIME1 = gmtdate.getTime()/1000.0;
		    	    } catch(Exception e) {
		    	        e.printStackTrace();
		    	    }
	    	    }

	    	    WIZ_UTC_STRING1 = (new Date(date.getTime())).toGMTString();
	    	    
	    	    
	    	    while (WIZ_TIME1/WIZ_DISTANCE1 < 240.0 && WIZ_TIME1 != 0.0)  {
	    	    	WIZ_TIME1 = WIZ_TIME1*60.0;
	    	    }
	    	    while (WIZ_TIME1/WIZ_DISTANCE1 > 2400.0 )  {
	    	    	WIZ_TIME1 = WIZ_TIME1/60.0;
	    	    }

	    		WIZ_TIME1 = WIZ_TIME1/60.0;
		    	    
		    // The third row repeats these steps into the 2-suffixed fields and also reads age and
		    // sex, which have no per-row copies.
		    WIZ_DISTANCE2 = 0.0;
		    WIZ_TIME2 = 0.0;
		    try {
		        WIZ_DISTANCE2 = Double.parseDouble(((EditText) findViewById(R.id.distance2)).getText().toString());
		    } catch(Exception e) {
		        WIZ_DISTANCE2 = 0.0;
		    }
		    try {
		        WIZ_HR2 = Double.parseDouble(((EditText) findViewById(R.id.hr2)).getText().toString());
		    } catch(Exception e) {
		        WIZ_HR2 = 0.0;
		    }
		    try {
		        WIZ_AGE = Double.parseDouble(((EditText) findViewById(R.id.age)).getText().toString());
		    } catch(Exception e) {
		        WIZ_AGE = 0.0;
		    }
		    
		    ToggleButton sex = (ToggleButton) findViewById(R.id.sex);
		    if (sex.isChecked() ) {
		    	// A checked sex toggle stores "F", otherwise "M".
		    	WIZ_SEX = "F";
		    }  else {
		    	WIZ_SEX = "M";
		    }
		    
		    ToggleButton mikm2 = (ToggleButton) findViewById(R.id.mikm2);
		    if (mikm2.isChecked() ) {
		    	WIZ_DISTANCE2 = WIZ_DISTANCE2/1.60934;
		    }

		    date = new Date(0);
		    WIZ_STRING2 = ((EditText) findViewById(R.id.time2)).getText().toString();
		    try {
	    	        date = sdf3.parse(WIZ_STRING2);
	    	        Date gmtdate = cvtFromGmt(date);
	    	        WIZ_TIME2 = gmtdate.getTime()/1000.0;
	    	    } catch(Exception e) {
	    	        e.printStackTrace();
	    	    }
	    	    if ( WIZ_TIME2 == 0.0 ) {
		    	    try {
		    	    	date = sdf2.parse(WIZ_STRING2);
		    	    	Date gmtdate = cvtFromGmt(date);
		    	    	WIZ_TIME2 = gmtdate.getTime()/1000.0;
		    	    } catch(Exception e) {
		    	        e.printStackTrace();
		    	    }
	    	    }
	    	    if ( WIZ_TIME2 == 0.0 ) {
		    	    try {
		    	    	date = sdf1.parse(WIZ_STRING2);
		    	    	Date gmtdate = cvtFromGmt(date);
		    	    	WIZ_TIME2 = gmtdate.getTime()/1000.0;
		    	    } catch(Exception e) {
		    	        e.printStackTrace();
		    	    }
	    	    }

	    	    WIZ_UTC_STRING2 = (new Date(date.getTime())).toGMTString();
		    	    
	    	    while (WIZ_TIME2/WIZ_DISTANCE2 < 240.0 && WIZ_TIME2 != 0.0)  {
	    	    	WIZ_TIME2 = WIZ_TIME2*60.0;
	    	    }
	    	    while (WIZ_TIME2/WIZ_DISTANCE2 > 2400.0 )  {
	    	    	WIZ_TIME2 = WIZ_TIME2/60.0;
	    	    }

		    	WIZ_TIME2 = WIZ_TIME2/60.0;
		    	

	    	    
		    // DoItActivity starts only if some row has both a nonzero time and a nonzero distance;
		    // otherwise the click just updates the fields and shows nothing new.
		    if ( (WIZ_TIME != 0.0 && WIZ_DISTANCE != 0.0) || 
		    		(WIZ_TIME1 != 0.0 && WIZ_DISTANCE1 != 0.0) || 
		    		(WIZ_TIME2 != 0.0 && WIZ_DISTANCE2 != 0.0) ) {
		        startActivity(new Intent(FormActivity.this,DoItActivity.class));				
		    }
			}
		});
	}

	/**
	 * Adds the default zone's raw offset, and adds its DST savings only when the instant is in
	 * daylight time both before and after adding them.
	 */
	private static Date cvtFromGmt(Date date) {
		TimeZone tz = TimeZone.getDefault();
	    Date ret = new Date( date.getTime() + tz.getRawOffset() );
	 
	    // if we are now in DST, add the DST savings as well
	    if ( tz.inDaylightTime( ret )) {
	        Date dstDate = new Date( ret.getTime() + tz.getDSTSavings()  );
	 
	        // check to make sure we have not crossed back into standard time
	        if ( tz.inDaylightTime( dstDate )) {
	            ret = dstDate;
	        }
	    }
	    return ret;
	}
	
	
}

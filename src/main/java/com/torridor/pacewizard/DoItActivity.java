/*
 * Builds a race prediction table from up to three entered race results. Each result gives a VO2max
 * estimate from a power law in distance and time, and the best estimate is kept. A maximum heart
 * rate comes from the entered race heart rates, or else from age. onCreate fills the label, time,
 * pace, 400 m split and target heart rate boxes for 33 rows, using English or metric labels and
 * distances according to the units setting, and adds an age grade when an age is given.
 * setOutputFields and msetOutputFields each write one row and read the id and distance arrays, so
 * onCreate must fill those arrays before calling them.
 */
package com.torridor.pacewizard;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * Reads the WIZ_ inputs and fills the whole screen once, inside onCreate; no other method
 * recomputes the predictions.
 */
public class DoItActivity extends PaceWizardActivity {
	
	private TextView mEditor;
	/**
	 * Row-indexed view id tables: nId, tId, pId and rId hold one entry for each row 0 to 32, while
	 * p4Id covers only the 14 race-distance rows 0 to 13.
	 */
	int[] nId, pId, p4Id, tId, rId;
	/**
	 * Row labels: nAry is used with English units and mnAry with metric units, and the two differ
	 * only in rows 14 to 32.
	 */
	String[] nAry, mnAry;
	/**
	 * Row distances, both in miles; mdAry rows 14 to 32 are the metric labels' kilometres
	 * converted to miles, so the same mile-based formulas serve both unit systems.
	 */
	Double[] dAry, mdAry;
		
	/**
	 * Points the help item at WizardDoItHelpActivity through the item's intent, so choosing that
	 * item opens the help screen.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
		inflater.inflate(R.menu.wizarddoitoptions, menu);
		
        MenuItem actionItem = menu.findItem(R.id.doit_help_menu_item);
        actionItem.setIntent(new Intent(this, WizardDoItHelpActivity.class));
		
		return true;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doit_activity);
		// Every VO2max and HRmax starts at 0, and the checks below read 0 as "no usable result".
		Double VO2max = 0.0;
		Double VO2max0 = 0.0;
		Double VO2max1 = 0.0;
		Double VO2max2 = 0.0;
		Double VO2max2x = 0.0;
		Double HRmax = 0.0;
		Double HRmax0 = 0.0;
		Double HRmax1 = 0.0;
		// The resting heart rate is fixed at 50 rather than entered, and every heart rate scaling
		// below is anchored on it.
		Double HRrest = 50.0;

		// Indices 0 to 13 are race distances and 14 to 32 are training distances; a single index
		// selects the label, the distance and every view id for a row.
		dAry = new Double[33]; // distance array in miles
		dAry[0] = 1.8645; 
		dAry[1] = 2.0;
		dAry[2] = 3.107;
		dAry[3] = 3.729;
		dAry[4] = 5.0;
		dAry[5] = 6.214;
		dAry[6] = 9.321;
		dAry[7] = 10.0;
		dAry[8] = 12.428;
		dAry[9] = 13.110;
		dAry[10] = 15.535;
		dAry[11] = 18.642;
		dAry[12] = 26.220; // marathon
		dAry[13] = 31.075;
		dAry[14] = 2.0;
		dAry[15] = 3.0;
		dAry[16] = 4.0;
		dAry[17] = 5.0;
		dAry[18] = 6.0;
		dAry[19] = 7.0;
		dAry[20] = 8.0;
		dAry[21] = 9.0;
		dAry[22] = 10.0;
		dAry[23] = 11.0;
		dAry[24] = 12.0;
		dAry[25] = 13.0;
		dAry[26] = 14.0;
		dAry[27] = 16.0;
		dAry[28] = 18.0;
		dAry[29] = 20.0;
		dAry[30] = 22.0;
		dAry[31] = 24.0;
		dAry[32] = 26.0;
		// Matches dAry for rows 0 to 13; only rows 14 to 32 differ.
		mdAry = new Double[33]; // distance array in miles for the metric goal distances
		mdAry[0] = 1.8645; 
		mdAry[1] = 2.0;
		mdAry[2] = 3.107;
		mdAry[3] = 3.729;
		mdAry[4] = 5.0;
		mdAry[5] = 6.214;
		mdAry[6] = 9.321;
		mdAry[7] = 10.0;
		mdAry[8] = 12.428;
		mdAry[9] = 13.110;
		mdAry[10] = 15.535;
		mdAry[11] = 18.642;
		mdAry[12] = 26.220; // marathon
		mdAry[13] = 31.075;
		mdAry[14] = 1.243; 
		mdAry[15] = 2.485;
		mdAry[16] = 3.728;
		mdAry[17] = 4.971;
		mdAry[18] = 6.214;
		mdAry[19] = 7.456;
		mdAry[20] = 8.699;
		mdAry[21] = 9.942;
		mdAry[22] = 11.185;
		mdAry[23] = 12.427;
		mdAry[24] = 13.670;
		mdAry[25] = 14.913;
		mdAry[26] = 16.156;
		mdAry[27] = 17.398;
		mdAry[28] = 18.641;
		mdAry[29] = 19.884;
		mdAry[30] = 21.131;
		mdAry[31] = 23.617;
		mdAry[32] = 26.103;
		
		nAry = new String[33];
		nAry[0] = "3 km"; 	
		nAry[1] = "2 mi";
		nAry[2] = "5 km";
		nAry[3] = "6 km"; 	
		nAry[4] = "5 mi";
		nAry[5] = "10 km";
		nAry[6] = "15 km"; 	
		nAry[7] = "10 mi";
		nAry[8] = "20 km";
		nAry[9] = "HalfMar"; 	
		nAry[10] = "25 km";
		nAry[11] = "30 km";
		nAry[12] = "Marathon";
		nAry[13] = "50 km";
		nAry[14] = "2 mi";
		nAry[15] = "3 mi";
		nAry[16] = "4 mi";
		nAry[17] = "5 mi";
		nAry[18] = "6 mi";
		nAry[19] = "7 mi";
		nAry[20] = "8 mi";
		nAry[21] = "9 mi";
		nAry[22] = "10 mi";
		nAry[23] = "11 mi";
		nAry[24] = "12 mi";
		nAry[25] = "13 mi";
		nAry[26] = "14 mi";
		nAry[27] = "16 mi";
		nAry[28] = "18 mi";
		nAry[29] = "20 mi";
		nAry[30] = "22 mi";
		nAry[31] = "24 mi";
		nAry[32] = "26 mi";

		mnAry = new String[33];
		mnAry[0] = "3 km"; 	
		mnAry[1] = "2 mi";
		mnAry[2] = "5 km";
		mnAry[3] = "6 km"; 	
		mnAry[4] = "5 mi";
		mnAry[5] = "10 km";
		mnAry[6] = "15 km"; 	
		mnAry[7] = "10 mi";
		mnAry[8] = "20 km";
		mnAry[9] = "HalfMar"; 	
		mnAry[10] = "25 km";
		mnAry[11] = "30 km";
		mnAry[12] = "Marathon";
		mnAry[13] = "50 km";
		mnAry[14] = "2 km";
		mnAry[15] = "4 km";
		mnAry[16] = "6 km";
		mnAry[17] = "8 km";
		mnAry[18] = "10 km";
		mnAry[19] = "12 km";
		mnAry[20] = "14 km";
		mnAry[21] = "16 km";
		mnAry[22] = "18 km";
		mnAry[23] = "20 km";
		mnAry[24] = "22 km";
		mnAry[25] = "24 km";
		mnAry[26] = "26 km";
		mnAry[27] = "28 km";
		mnAry[28] = "30 km";
		mnAry[29] = "32 km";
		mnAry[30] = "34 km";
		mnAry[31] = "38 km";
		mnAry[32] = "42 km";
		
		// Each id table must keep the same row order as the label and distance arrays, or values
		// land in the wrong boxes.
		nId = new int[33]; // ID's for name TextView's
		nId[0]	= R.id.n1;
		nId[1]	= R.id.n2;
		nId[2]	= R.id.n3;
		nId[3]	= R.id.n4;
		nId[4]	= R.id.n5;
		nId[5]	= R.id.n6;
		nId[6]	= R.id.n7;
		nId[7]	= R.id.n8;
		nId[8]	= R.id.n9;
		nId[9]	= R.id.n10;
		nId[10]	= R.id.n11;
		nId[11]	= R.id.n12;
		nId[12] = R.id.n13;
		nId[13] = R.id.n14;
		nId[14] = R.id.n15;
		nId[15] = R.id.n16;
		nId[16] = R.id.n17;
		nId[17]	= R.id.n18;
		nId[18] = R.id.n19;
		nId[19]	= R.id.n20;
		nId[20] = R.id.n21;
		nId[21]	= R.id.n22;
		nId[22] = R.id.n23;
		nId[23] = R.id.n24;
		nId[24] = R.id.n25;
		nId[25] = R.id.n26;
		nId[26] = R.id.n27;
		nId[27] = R.id.n28;
		nId[28] = R.id.n29;
		nId[29] = R.id.n30;
		nId[30] = R.id.n31;
		nId[31] = R.id.n32;
		nId[32] = R.id.n33;
		tId = new int[33]; // IDs for calculated time display boxes
		tId[0]	= R.id.t1;
		tId[1]	= R.id.t2;
		tId[2]	= R.id.t3;
		tId[3]	= R.id.t4;
		tId[4]	= R.id.t5;
		tId[5]	= R.id.t6;
		tId[6]	= R.id.t7;
		tId[7]	= R.id.t8;
		tId[8]	= R.id.t9;
		tId[9]	= R.id.t10;
		tId[10]	= R.id.t11;
		tId[11]	= R.id.t12;
		tId[12] = R.id.t13;
		tId[13] = R.id.t14;
		tId[14] = R.id.t15;
		tId[15] = R.id.t16;
		tId[16] = R.id.t17;
		tId[17]	= R.id.t18;
	    tId[18] = R.id.t19;
		tId[19]	= R.id.t20;
		tId[20] = R.id.t21;
		tId[21]	= R.id.t22;
		tId[22] = R.id.t23;
		tId[23] = R.id.t24;
		tId[24] = R.id.t25;
		tId[25] = R.id.t26;
		tId[26] = R.id.t27;
		tId[27] = R.id.t28;
		tId[28] = R.id.t29;
		tId[29] = R.id.t30;
		tId[30] = R.id.t31;
		tId[31] = R.id.t32;
		tId[32] = R.id.t33;
		pId = new int[33]; // IDs for calculated pace display boxes
		pId[0]	= R.id.p1;
		pId[1]	= R.id.p2;
		pId[2]	= R.id.p3;
		pId[3]	= R.id.p4;
		pId[4]	= R.id.p5;
		pId[5]	= R.id.p6;
		pId[6]	= R.id.p7;
		pId[7]	= R.id.p8;
		pId[8]	= R.id.p9;
		pId[9]	= R.id.p10;
		pId[10]	= R.id.p11;
		pId[11]	= R.id.p12;
		pId[12] = R.id.p13;
		pId[13] = R.id.p14;
		pId[14] = R.id.p15;
		pId[15] = R.id.p16;
		pId[16] = R.id.p17;
		pId[17]	= R.id.p18;
	    pId[18] = R.id.p19;
		pId[19]	= R.id.p20;
		pId[20] = R.id.p21;
		pId[21]	= R.id.p22;
		pId[22] = R.id.p23;
		pId[23] = R.id.p24;
		pId[24] = R.id.p25;
		pId[25] = R.id.p26;
		pId[26] = R.id.p27;
		pId[27] = R.id.p28;
		pId[28] = R.id.p29;
		pId[29] = R.id.p30;
		pId[30] = R.id.p31;
		pId[31] = R.id.p32;
		pId[32] = R.id.p33;
		// Only rows 0 to 13 get a 400 m split, which is why both row writers guard with c<14.
		p4Id = new int[14]; // IDs for 400 pace calculation display boxes
		p4Id[0]	= R.id.p41;
		p4Id[1]	= R.id.p42;
		p4Id[2]	= R.id.p43;
		p4Id[3]	= R.id.p44;
		p4Id[4]	= R.id.p45;
		p4Id[5]	= R.id.p46;
		p4Id[6]	= R.id.p47;
		p4Id[7]	= R.id.p48;
		p4Id[8]	= R.id.p49;
		p4Id[9]	= R.id.p410;
		p4Id[10]	= R.id.p411;
		p4Id[11]	= R.id.p412;
		p4Id[12] = R.id.p413;
		p4Id[13] = R.id.p414;
		rId = new int[33]; // IDs for calculated target HR display boxes
		rId[0]	= R.id.r1;
		rId[1]	= R.id.r2;
		rId[2]	= R.id.r3;
		rId[3]	= R.id.r4;
		rId[4]	= R.id.r5;
		rId[5]	= R.id.r6;
		rId[6]	= R.id.r7;
		rId[7]	= R.id.r8;
		rId[8]	= R.id.r9;
		rId[9]	= R.id.r10;
		rId[10]	= R.id.r11;
		rId[11]	= R.id.r12;
		rId[12] = R.id.r13;
		rId[13] = R.id.r14;
		rId[14] = R.id.r15;
		rId[15] = R.id.r16;
		rId[16] = R.id.r17;
		rId[17]	= R.id.r18;
	    rId[18] = R.id.r19;
		rId[19]	= R.id.r20;
		rId[20] = R.id.r21;
		rId[21]	= R.id.r22;
		rId[22] = R.id.r23;
		rId[23] = R.id.r24;
		rId[24] = R.id.r25;
		rId[25] = R.id.r26;
		rId[26] = R.id.r27;
		rId[27] = R.id.r28;
		rId[28] = R.id.r29;
		rId[29] = R.id.r30;		
		rId[30] = R.id.r31;
		rId[31] = R.id.r32;
		rId[32] = R.id.r33;

// estimate VO2max from each entered race result
		if (WIZ_TIME.doubleValue() != 0.)
		{
			// A zero time marks an unused entry and also keeps the division away from a zero
			// divisor; e.g. 6.214 mi in 40 min gives 323 × 6.214^1.07 / 40 ≈ 323 × 7.06 / 40 ≈
			// 57.0.
			VO2max0=323.*Math.pow(WIZ_DISTANCE,1.07)/WIZ_TIME;
		}
		if (WIZ_TIME1.doubleValue() != 0.)
		{
			VO2max1=323.*Math.pow(WIZ_DISTANCE1,1.07)/WIZ_TIME1;
		}
		if (WIZ_TIME2.doubleValue() != 0.)
		{
			VO2max2=323.*Math.pow(WIZ_DISTANCE2,1.07)/WIZ_TIME2;
		}
		if (VO2max2 != 0.)
		{
			// The third result is divided by 0.9, so it gives a higher estimate than the same race
			// entered first or second; it serves only as a fallback.
			VO2max2x=VO2max2/0.9;
		}
		// use the higher of the first two VO2 max's, else the third one...
		if (VO2max0 > VO2max1)
		{
			VO2max=VO2max0;
		}
		else
		{
			VO2max=VO2max1;
		}
		// The third result applies only when both of the first two are absent; if all three times
		// are zero, VO2max stays 0.
		if (VO2max == 0.)
		{
			VO2max=VO2max2x;
		}
		// predicted pace per mile at 2 miles
		Double pace2 = 323.*Math.pow(2.,1.07)/VO2max/2.;
		
		// pace2 above is minutes per mile at 2 miles, e.g. VO2max 50: 323 × 2^1.07 ≈ 678.1, /50 ≈
		// 13.56 min, /2 ≈ 6.78; a race heart rate is used only when both its VO2max and its HR are
		// nonzero.
		if (VO2max0 != 0. && WIZ_HR != 0.)
		{
			// Scales the heart rate reserve by how the 2-mile pace compares with this race's pace,
			// and by VO2max/VO2max0 when this race did not set the chosen VO2max.
			HRmax0=WIZ_TIME/WIZ_DISTANCE/pace2*(VO2max/VO2max0)*(WIZ_HR-HRrest)+HRrest;
		}
		if (VO2max1 != 0. && WIZ_HR1 != 0.)
		{
			HRmax1=WIZ_TIME1/WIZ_DISTANCE1/pace2*(VO2max/VO2max1)*(WIZ_HR1-HRrest)+HRrest;
		}
		// The larger of the two race-based maxima wins; a race without a heart rate contributes 0.
		if (HRmax1 > HRmax0)
		{
			HRmax=HRmax1;
		}
		else
		{
			HRmax=HRmax0;
		}
		// Third-race fallback, with no VO2max ratio factor because that race is used only when it
		// alone supplies the estimate.
		if (HRmax == 0. && VO2max2 != 0. && WIZ_HR2 != 0.)
		{
			HRmax=WIZ_TIME2/WIZ_DISTANCE2/pace2*(WIZ_HR2-HRrest)+HRrest;
		}
		// e.g. age 40 gives 180; if HRmax is still 0 after this, the row writers leave the heart
		// rate boxes unset.
		if (HRmax == 0. && WIZ_AGE != 0.)
		{  // estimate max HR using age
			HRmax = 220. - WIZ_AGE;
		}
		
		// Summary text box for the VO2max and age-grade lines.
		mEditor = (TextView) findViewById(R.id.mytext);
		
		Double VO2maxWA = 0.;
		// VO2maxWA is the reference VO2max for the age-graded 10 km time, run back through the
		// same power law at 6.214 miles; without an age it stays 0 and the age-grade line is
		// skipped.
		if( WIZ_AGE != 0.)
		{		
			// age-graded 10 km time in minutes
			Double time10kWA;
			if (WIZ_SEX == "M")
			{  // male
				time10kWA=5099.5392*(Math.pow(1.0191228,WIZ_AGE)*Math.pow(WIZ_AGE,-0.50427202))/60.;
				VO2maxWA=323.*Math.pow(6.214,1.07)/time10kWA;
			}
			else
			{ // female
				time10kWA=5230.4345*(Math.pow(1.0216881,WIZ_AGE)*Math.pow(WIZ_AGE,-0.50474142))/60.;
				VO2maxWA=323.*Math.pow(6.214,1.07)/time10kWA;
			}
		}

		
		DecimalFormat dformat2;
		// "0.0" shows VO2max and age grade to one decimal, and dformat3's "0" rounds heart rates
		// to whole beats.
		dformat2 = new DecimalFormat("0.0");
	    DecimalFormat dformat3;
	    dformat3 = new DecimalFormat("0");

		String fitnessText;
		// inform user of fitness level
		fitnessText = "Predictions based on estimated VO2max of\n"+dformat2.format(VO2max)+" ml/kg/min";
		// Age grade is 100 × VO2max / VO2maxWA; e.g. 75% gets " (Regional Class)", and 60% or less
		// gets no class because every test is strictly greater-than.
		if (VO2maxWA != 0.)
		{
			fitnessText = fitnessText+"\nAge Grade: "+dformat2.format(100.*VO2max.doubleValue()/VO2maxWA.doubleValue())+"%";
			if ((100.*VO2max/VO2maxWA) > 90.) {
				fitnessText = fitnessText+" (World Class)";
			}
			else if ((100.*VO2max/VO2maxWA) > 80.) {
				fitnessText = fitnessText+" (National Class)";
			}
			else if ((100.*VO2max/VO2maxWA) > 70.) {
				fitnessText = fitnessText+" (Regional Class)";
			}
			else if ((100.*VO2max/VO2maxWA) > 60.) {
				fitnessText = fitnessText+" (Local Class)";
			}
		}
		mEditor.setText(fitnessText);

		// ****** Calculate predicted times at specified distances ******
		Double T,Tpm;
		// Any units string other than "English Units" takes the metric branch.
		if (WIZ_UNITS.compareTo("English Units") == 0) {
			((TextView) findViewById(R.id.ph1)).setText("/mile");
			((TextView) findViewById(R.id.ph2)).setText("/mile");
			for (int c=0; c<33; c++) // put pre-defined goal distances in output boxes
			{
				((TextView) findViewById(nId[c])).setText(nAry[c]);
			}
			// enter specified (traditional goal) distances
			for (int c=0; c<14; c++) { 
				// T is in minutes; e.g. a marathon at VO2max 50: 26.22^1.07 ≈ 32.96, × 323 ≈
				// 10646, /50 ≈ 212.9 min.
				T = 323.*Math.pow(dAry[c],1.07)/VO2max;
				Tpm= T/dAry[c];
				setOutputFields(HRmax, HRrest, pace2, dformat3, c, T, Tpm);
			}
			// constant pace from the 6 mile prediction at 0.8 of VO2max
			for (int c=14; c<18; c++) { 
				// Rows 14 to 17 share this one pace, so their times grow linearly with distance.
				Tpm=(323.*Math.pow(6.,1.07)/VO2max.doubleValue()/0.8)/6.;
				T=Tpm*dAry[c];
				setOutputFields(HRmax, HRrest, pace2, dformat3, c, T, Tpm);
			}
			// The same power law as the race rows with time divided by 0.8, making these rows 25%
			// slower than a race prediction for the same distance.
			for (int c=18; c<33; c++) { 
			T = 323.*Math.pow(dAry[c],1.07)/VO2max/0.8;
			Tpm= T/dAry[c];
			setOutputFields(HRmax, HRrest, pace2, dformat3, c, T, Tpm);
			}
		} else { // metric units
			((TextView) findViewById(R.id.ph1)).setText("/km");
			((TextView) findViewById(R.id.ph2)).setText("/km");
			for (int c=0; c<33; c++) // put pre-defined goal distances in output boxes
			{
				((TextView) findViewById(nId[c])).setText(mnAry[c]);
			}
			// Same row layout as the English branch, but it uses mdAry distances and writes
			// per-kilometre paces through msetOutputFields.
			for (int c=0; c<14; c++) { 
				T = 323.*Math.pow(mdAry[c],1.07)/VO2max;
				Tpm= T/mdAry[c];
				msetOutputFields(HRmax, HRrest, pace2, dformat3, c, T, Tpm);
			}
			// constant pace from the 6 mile prediction at 0.8 of VO2max
			for (int c=14; c<18; c++) { 
				Tpm=(323.*Math.pow(6.,1.07)/VO2max.doubleValue()/0.8)/6.;
				T=Tpm*mdAry[c];
				msetOutputFields(HRmax, HRrest, pace2, dformat3, c, T, Tpm);
			}
			for (int c=18; c<33; c++) { 
			T = 323.*Math.pow(mdAry[c],1.07)/VO2max/0.8;
			Tpm= T/mdAry[c];
			msetOutputFields(HRmax, HRrest, pace2, dformat3, c, T, Tpm);
			}
		} // if WIZ_UNITS
	} // doit onCreate bracket

	/**
	 * Writes one English-units row: total time, pace per mile, a 400 m split for race rows, and a
	 * target HR = (HRmax − HRrest) × pace2 / Tpm + HRrest when HRmax is known; e.g. HRmax 190,
	 * pace2 6.78, Tpm 8.12 gives 140 × 0.835 + 50 ≈ 167.
	 */
	private void setOutputFields(Double HRmax, Double HRrest, Double pace2,
			DecimalFormat dformat3, int c, Double T, Double Tpm) {
		int Ilap;
		// The cast truncates any fraction of a second, e.g. 212.9 min becomes 12774 s.
		Ilap=(int) (60.*T); // convert min to integer seconds
		((TextView) findViewById(tId[c])).setText(hhMmSs(Ilap));
		((TextView) findViewById(pId[c])).setText(mmSs((int) (Ilap/dAry[c].doubleValue())));
		// The split divides seconds per mile by 4.023, about the number of 400 m laps in a mile.
		if (c<14) {
			((TextView) findViewById(p4Id[c])).setText(mmSs((int) (Ilap/dAry[c].doubleValue()/4.023)));
		}
		if (HRmax.doubleValue() != 0.) {
			((TextView) findViewById(rId[c])).setText(dformat3.format((HRmax.doubleValue()-HRrest.doubleValue())*pace2.doubleValue()/Tpm.doubleValue() + HRrest.doubleValue()));
		}
	}
	
	/**
	 * Metric twin of setOutputFields: pace divides by mdAry × 1.609 to get seconds per kilometre,
	 * while the 400 m split stays mile-based so it matches the English figure.
	 */
	private void msetOutputFields(Double HRmax, Double HRrest, Double pace2,
			DecimalFormat dformat3, int c, Double T, Double Tpm) {
		int Ilap;
		Ilap=(int) (60.*T); // convert min to integer seconds
		((TextView) findViewById(tId[c])).setText(hhMmSs(Ilap));
		((TextView) findViewById(pId[c])).setText(mmSs((int) (Ilap/(mdAry[c].doubleValue()*1.609))));
		if (c<14) {
			((TextView) findViewById(p4Id[c])).setText(mmSs((int) (Ilap/mdAry[c].doubleValue()/4.023)));
		}
		if (HRmax.doubleValue() != 0.) {
			((TextView) findViewById(rId[c])).setText(dformat3.format((HRmax.doubleValue()-HRrest.doubleValue())*pace2.doubleValue()/Tpm.doubleValue() + HRrest.doubleValue()));
		}
	}
	
		    
	/**
	 * Splits whole seconds into h:mm:ss, e.g. 12774 gives h 3, m 32, s 54, shown as "3:32:54";
	 * hours are padded to two digits only at 10 or more.
	 */
	private final String hhMmSs(int secs) {
	    int h = secs / 3600;
	    int m = (secs % 3600) / 60;
	    int s = secs - h * 3600 - m * 60;
	    if (h >= 10)
	    	return String.format("%02d:%02d:%02d", h, m, s);
	    else
	    	return String.format("%01d:%02d:%02d", h, m, s);
	}
	/**
	 * Shows minutes and seconds only, e.g. 405 gives "6:45"; minutes take two digits only at 10 or
	 * more.
	 */
	private final String mmSs(int secs) {
	    int h = secs / 3600;
	    int m = (secs % 3600) / 60;
	    int s = secs - h * 3600 - m * 60;
	    if (m >= 10)
	    	return String.format("%02d:%02d", m, s);
	    else
	    	return String.format("%01d:%02d", m, s);
	}
}

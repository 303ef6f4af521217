/*
 * Turns up to three test runs into a VO2max estimate and fills a 33-row table of predicted race
 * and training times, paces, shorter-split paces and heart rates. The test distances, times, heart
 * rates, age, sex and unit choice are the inherited WIZ_* values. All the work happens in
 * onCreate. It first fills parallel arrays that tie each row index to a distance, a label and four
 * view ids. It then derives vo2max and a maximum heart rate, and writes each row through
 * setOutputFields (miles) or msetOutputFields (km), which format with hhMmSs and mmSs.
 */
package com.torridor.pacewizardfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.TextView;

import java.text.DecimalFormat;

public class DoItActivity extends PaceWizardActivity {

	/**
	 * Row distances in miles: rows 0-13 are race distances and rows 14-32 are whole-mile training
	 * distances; every 33-entry array below is indexed by the same row number.
	 */
	Double[] distances;
	/**
	 * Header view that receives the VO2max line; looked up in onCreate after setContentView.
	 */
	private TextView editor;
	/**
	 * Also in miles, because the prediction formula takes miles; rows 0-13 match distances, and
	 * rows 14-32 are the km steps named in metricLabels converted to miles.
	 */
	Double[] metricDistances;
	String[] metricLabels;

	String[] distanceLabels;
	/**
	 * Layout ids for each row's label, time, pace and heart-rate cells; entry i must address the
	 * same row as distances[i].
	 */
	int[] distanceLabelIds;
	/**
	 * Only 14 entries, so only race rows 0-13 have this extra pace cell; both output helpers guard
	 * with idx < 14.
	 */
	int[] quarterPaceIds;
	int[] paceIds;
	int[] hrIds;
	int[] timeIds;
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.wizarddoitoptions, menu);
		MenuItem helpMenuItem = menu.findItem(R.id.doit_help_menu_item);
		Intent intent = new Intent(this, WizardDoItHelpActivity.class);
		helpMenuItem.setIntent(intent);
	    
		return true ;
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before any findViewById below, or every lookup returns null.
		setContentView(R.layout.doit_activity);
		
		// Distances 2.0, 5.0 and 10.0 appear twice, once as race rows and once as training rows,
		// and each copy feeds its own set of view ids.
		distances = new Double[33];
	    distances[0]=  1.8645;
	    distances[1]=  2.0;
	    distances[2]=  3.107;
	    distances[3]=  3.729;
	    distances[4]=  5.0;
	    distances[5]=  6.214;
	    distances[6]=  9.321;
	    distances[7]=  10.0;
	    distances[8]=  12.428;
	    distances[9]=  13.11;
	    distances[10]= 15.535;
	    distances[11]= 18.642;
	    distances[12]= 26.22;
	    distances[13]= 31.075;
	    distances[14]= 2.0;
	    distances[15]= 3.0;
	    distances[16]= 4.0;
	    distances[17]= 5.0;
	    distances[18]= 6.0;
	    distances[19]= 7.0;
	    distances[20]= 8.0;
	    distances[21]= 9.0;
	    distances[22]= 10.0;
	    distances[23]= 11.0;
	    distances[24]= 12.0;
	    distances[25]= 13.0;
	    distances[26]= 14.0;
	    distances[27]= 16.0;
	    distances[28]= 18.0;
	    distances[29]= 20.0;
	    distances[30]= 22.0;
	    distances[31]= 24.0;
	    distances[32]= 26.0;
	    
	    metricDistances = new Double[33];
	    metricDistances[0]=  1.8645; // 3K
	    metricDistances[1]=  2.0;
	    metricDistances[2]=  3.107; // 5k
	    metricDistances[3]=  3.729; // 6K
	    metricDistances[4]=  5.0;
	    metricDistances[5]=  6.214; // 10K
	    metricDistances[6]=  9.321; //15K
	    metricDistances[7]=  10.0;
	    metricDistances[8]=  12.428; //20K
	    metricDistances[9]=  13.11;
	    metricDistances[10]= 15.535; //25K
	    metricDistances[11]= 18.642; //30K
	    metricDistances[12]= 26.22;
	    metricDistances[13]= 31.075; //50K
	    metricDistances[14]= 1.243; //2k/1.2mi
	    metricDistances[15]= 2.485; //4k/2.5m
	    metricDistances[16]= 3.728; // 6k/3.7m
	    metricDistances[17]= 4.971; //8k/5m
	    metricDistances[18]= 6.214; //10k/6m
	    metricDistances[19]= 7.456; //12k/7.5m
	    metricDistances[20]= 8.699; //14k/8.7m
	    metricDistances[21]= 9.942; //16k/10m
	    metricDistances[22]= 11.185; //18k/11m
	    metricDistances[23]= 12.427; //20k/12m
	    metricDistances[24]= 13.670; //22k/13.7m
	    metricDistances[25]= 14.913; //24k/14.9M
	    metricDistances[26]= 16.156; //26k/16m
	    metricDistances[27]= 17.398; //28k/17.4m
	    metricDistances[28]= 18.641; //30k/18.6M
	    metricDistances[29]= 19.884; //32k/19.9M
	    metricDistances[30]= 21.131; //34k/21.1m
	    metricDistances[31]= 23.617; //38k/23.6m
	    metricDistances[32]= 26.103; //42k;26.1m;
	    
	    distanceLabels = new String[33];
	    distanceLabels[0]= "3 km";
	    distanceLabels[1]= "2 mi";
	    distanceLabels[2]= "5 km";
	    distanceLabels[3]= "6 km";
	    distanceLabels[4]= "5 mi";
	    distanceLabels[5]= "10 km";
	    distanceLabels[6]= "15 km";
	    distanceLabels[7]= "10 mi";
	    distanceLabels[8]= "20 km";
	    distanceLabels[9]= "HalfMar";
	    distanceLabels[10]= "25 km";
	    distanceLabels[11]= "30 km";
	    distanceLabels[12]= "Marathon";
	    distanceLabels[13]= "50 km";
	    distanceLabels[14]= "2 mi";
	    distanceLabels[15]= "3 mi";
	    distanceLabels[16]= "4 mi";
	    distanceLabels[17]= "5 mi";
	    distanceLabels[18]= "6 mi";
	    distanceLabels[19]= "7 mi";
	    distanceLabels[20]= "8 mi";
	    distanceLabels[21]= "9 mi";
	    distanceLabels[22]= "10 mi";
	    distanceLabels[23]= "11 mi";
	    distanceLabels[24]= "12 mi";
	    distanceLabels[25]= "13 mi";
	    distanceLabels[26]= "14 mi";
	    distanceLabels[27]= "16 mi";
	    distanceLabels[28]= "18 mi";
	    distanceLabels[29]= "20 mi";
	    distanceLabels[30]= "22 mi";
	    distanceLabels[31]= "24 mi";
	    distanceLabels[32]= "26 mi";
	    
	    metricLabels = new String[33];
	    metricLabels[0]= "3 km";
	    metricLabels[1]= "2 mi";
	    metricLabels[2]= "5 km";
	    metricLabels[3]= "6 km";
	    metricLabels[4]= "5 mi";
	    metricLabels[5]= "10 km";
	    metricLabels[6]= "15 km";
	    metricLabels[7]= "10 mi";
	    metricLabels[8]= "20 km";
	    metricLabels[9]= "HalfMar";
	    metricLabels[10]= "25 km";
	    metricLabels[11]= "30 km";
	    metricLabels[12]= "Marathon";
	    metricLabels[13]= "50 km";
	    metricLabels[14]= "2 km";
	    metricLabels[15]= "4 km";
	    metricLabels[16]= "6 km";
	    metricLabels[17]= "8 km";
	    metricLabels[18]= "10 km";
	    metricLabels[19]= "12 km";
	    metricLabels[20]= "14 km";
	    metricLabels[21]= "16 km";
	    metricLabels[22]= "18 km";
	    metricLabels[23]= "20 km";
	    metricLabels[24]= "22 km";
	    metricLabels[25]= "24 km";
	    metricLabels[26]= "26 km";
	    metricLabels[27]= "28 km";
	    metricLabels[28]= "30 km";
	    metricLabels[29]= "32 km";
	    metricLabels[30]= "34 km";
	    metricLabels[31]= "38 km";
	    metricLabels[32]= "42 km";
	    
	    distanceLabelIds = new int[33];
	    distanceLabelIds[0]= R.id.n1;
	    distanceLabelIds[1]= R.id.n2;
	    distanceLabelIds[2]= R.id.n3;
	    distanceLabelIds[3]= R.id.n4;
	    distanceLabelIds[4]= R.id.n5;
	    distanceLabelIds[5]= R.id.n6;
	    distanceLabelIds[6]= R.id.n7;
	    distanceLabelIds[7]= R.id.n8;
	    distanceLabelIds[8]= R.id.n9;
	    distanceLabelIds[9]= R.id.n10;
	    distanceLabelIds[10]= R.id.n11;
	    distanceLabelIds[11]= R.id.n12;
	    distanceLabelIds[12]= R.id.n13;
	    distanceLabelIds[13]= R.id.n14;
	    distanceLabelIds[14]= R.id.n15;
	    distanceLabelIds[15]= R.id.n16;
	    distanceLabelIds[16]= R.id.n17;
	    distanceLabelIds[17]= R.id.n18;
	    distanceLabelIds[18]= R.id.n19;
	    distanceLabelIds[19]= R.id.n20;
	    distanceLabelIds[20]= R.id.n21;
	    distanceLabelIds[21]= R.id.n22;
	    distanceLabelIds[22]= R.id.n23;
	    distanceLabelIds[23]= R.id.n24;
	    distanceLabelIds[24]= R.id.n25;
	    distanceLabelIds[25]= R.id.n26;
	    distanceLabelIds[26]= R.id.n27;
	    distanceLabelIds[27]= R.id.n28;
	    distanceLabelIds[28]= R.id.n29;
	    distanceLabelIds[29]= R.id.n30;
	    distanceLabelIds[30]= R.id.n31;
	    distanceLabelIds[31]= R.id.n32;
	    distanceLabelIds[32]= R.id.n33;
	    
	    timeIds = new int[33];
	    timeIds[0]= R.id.t1;
	    timeIds[1]= R.id.t2;
	    timeIds[2]= R.id.t3;
	    timeIds[3]= R.id.t4;
	    timeIds[4]= R.id.t5;
	    timeIds[5]= R.id.t6;
	    timeIds[6]= R.id.t7;
	    timeIds[7]= R.id.t8;
	    timeIds[8]= R.id.t9;
	    timeIds[9]= R.id.t10;
	    timeIds[10]= R.id.t11;
	    timeIds[11]= R.id.t12;
	    timeIds[12]= R.id.t13;
	    timeIds[13]= R.id.t14;
	    timeIds[14]= R.id.t15;
	    timeIds[15]= R.id.t16;
	    timeIds[16]= R.id.t17;
	    timeIds[17]= R.id.t18;
	    timeIds[18]= R.id.t19;
	    timeIds[19]= R.id.t20;
	    timeIds[20]= R.id.t21;
	    timeIds[21]= R.id.t22;
	    timeIds[22]= R.id.t23;
	    timeIds[23]= R.id.t24;
	    timeIds[24]= R.id.t25;
	    timeIds[25]= R.id.t26;
	    timeIds[26]= R.id.t27;
	    timeIds[27]= R.id.t28;
	    timeIds[28]= R.id.t29;
	    timeIds[29]= R.id.t30;
	    timeIds[30]= R.id.t31;
	    timeIds[31]= R.id.t32;
	    timeIds[32]= R.id.t33;
	    
	    paceIds = new int[33];
	    paceIds[0]= R.id.p1;
	    paceIds[1]= R.id.p2;
	    paceIds[2]= R.id.p3;
	    paceIds[3]= R.id.p4;
	    paceIds[4]= R.id.p5;
	    paceIds[5]= R.id.p6;
	    paceIds[6]= R.id.p7;
	    paceIds[7]= R.id.p8;
	    paceIds[8]= R.id.p9;
	    paceIds[9]= R.id.p10;
	    paceIds[10]= R.id.p11;
	    paceIds[11]= R.id.p12;
	    paceIds[12]= R.id.p13;
	    paceIds[13]= R.id.p14;
	    paceIds[14]= R.id.p15;
	    paceIds[15]= R.id.p16;
	    paceIds[16]= R.id.p17;
	    paceIds[17]= R.id.p18;
	    paceIds[18]= R.id.p19;
	    paceIds[19]= R.id.p20;
	    paceIds[20]= R.id.p21;
	    paceIds[21]= R.id.p22;
	    paceIds[22]= R.id.p23;
	    paceIds[23]= R.id.p24;
	    paceIds[24]= R.id.p25;
	    paceIds[25]= R.id.p26;
	    paceIds[26]= R.id.p27;
	    paceIds[27]= R.id.p28;
	    paceIds[28]= R.id.p29;
	    paceIds[29]= R.id.p30;
	    paceIds[30]= R.id.p31;
	    paceIds[31]= R.id.p32;
	    paceIds[32]= R.id.p33;
	    
	    quarterPaceIds = new int[14];
	    quarterPaceIds[0]= R.id.p41;
	    quarterPaceIds[1]= R.id.p42;
	    quarterPaceIds[2]= R.id.p43;
	    quarterPaceIds[3]= R.id.p44;
	    quarterPaceIds[4]= R.id.p45;
	    quarterPaceIds[5]= R.id.p46;
	    quarterPaceIds[6]= R.id.p47;
	    quarterPaceIds[7]= R.id.p48;
	    quarterPaceIds[8]= R.id.p49;
	    quarterPaceIds[9]= R.id.p410;
	    quarterPaceIds[10]= R.id.p411;
	    quarterPaceIds[11]= R.id.p412;
	    quarterPaceIds[12]= R.id.p413;
	    quarterPaceIds[13]= R.id.p414;
	    
	    
	    hrIds = new int[33];
	    hrIds[0]= R.id.r1;
	    hrIds[1]= R.id.r2;
	    hrIds[2]= R.id.r3;
	    hrIds[3]= R.id.r4;
	    hrIds[4]= R.id.r5;
	    hrIds[5]= R.id.r6;
	    hrIds[6]= R.id.r7;
	    hrIds[7]= R.id.r8;
	    hrIds[8]= R.id.r9;
	    hrIds[9]= R.id.r10;
	    hrIds[10]= R.id.r11;
	    hrIds[11]= R.id.r12;
	    hrIds[12]= R.id.r13;
	    hrIds[13]= R.id.r14;
	    hrIds[14]= R.id.r15;
	    hrIds[15]= R.id.r16;
	    hrIds[16]= R.id.r17;
	    hrIds[17]= R.id.r18;
	    hrIds[18]= R.id.r19;
	    hrIds[19]= R.id.r20;
	    hrIds[20]= R.id.r21;
	    hrIds[21]= R.id.r22;
	    hrIds[22]= R.id.r23;
	    hrIds[23]= R.id.r24;
	    hrIds[24]= R.id.r25;
	    hrIds[25]= R.id.r26;
	    hrIds[26]= R.id.r27;
	    hrIds[27]= R.id.r28;
	    hrIds[28]= R.id.r29;
	    hrIds[29]= R.id.r30;
	    hrIds[30]= R.id.r31;
	    hrIds[31]= R.id.r32;
	    hrIds[32]= R.id.r33;
	    
	    
		/*
		 * Calculation variables
		 */
		Double vo2a = 0.0;
		Double vo2b = 0.0;
		Double vo2c = 0.0;
		Double vo2Adj = 0.0;
		Double hrMaxA = 0.0;
		Double hrMaxB = 0.0;
		Double hrmax = 0.0;
		
		
		    // VO2 estimate from test 1
		    if (WIZ_TIME != 0.0) {
		        // Inverts the prediction t = 323·d^1.07 / vo2 with d in miles and t in minutes,
		        // the same units setOutputFields later turns into seconds; e.g. 6.214 mi in 40 min
		        // gives 323·7.062/40 ≈ 57.0. A zero time skips the division and leaves 0.
		        vo2a = 323 * Math.pow(WIZ_DISTANCE,1.07)/(WIZ_TIME);
		        
		    }
		    
		    // VO2 estimate from test 2
		    if (WIZ_TIME1 != 0.0) {
		        vo2b = 323 * Math.pow(WIZ_DISTANCE1,1.07)/(WIZ_TIME1);
		        
		    }
		    // VO2 estimate from test 3, adjusted by 1/.9
		    if (WIZ_TIME2 != 0.0) {
		        vo2c = 323 * Math.pow(WIZ_DISTANCE2,1.07)/(WIZ_TIME2);
		         
		    }
		    // vo2Adj is only consulted when tests 1 and 2 both give 0; e.g. vo2c 50 becomes about
		    // 55.6.
		    if (vo2c != 0) {
		        vo2Adj = vo2c / .9;
		        
		    }
		
		Double paceRatio = 0.0;
		Double hrrest = 50.0;
		
		Double vo2max = 0.0;
		Double pace1 = 0.0;
		Double pace2 = 0.0;
		// VO2 Max = higher of tests 1 and 2, else the adjusted test 3 value
		
		    if (vo2a > vo2b) 
		        vo2max = vo2a;
		    else
		    	vo2max = vo2b;
		    // If no test has a nonzero time, vo2max stays 0, and the double divisions that follow
		    // yield Infinity instead of throwing.
		    if (vo2max == 0) 
		        vo2max = vo2Adj;
		        
		   
		    // Reference pace per mile over 2 miles
		    pace1 = (323 * Math.pow(2,1.07)) / (vo2max);
		    // pace1 is the predicted 2-mile time in minutes, and pace2 is its per-mile pace; with
		    // vo2max 57.0, pace1 ≈ 11.89 and pace2 ≈ 5.95. The heart-rate scaling below compares
		    // other paces against pace2.
		    pace2 = pace1 / 2;
		    
		    // HR max estimate from test 1
		    if (vo2a != 0 && WIZ_HR != 0) {
		        // Ratio of the test's per-mile pace to the 2-mile reference pace. E.g. 40 min over
		        // 6.214 mi is 6.44 min/mi, a ratio of about 1.083; with vo2max equal to vo2a and
		        // HR 170, hrMaxA = 1.083·120 + 50 ≈ 180. Resting HR is fixed at 50.
		        paceRatio = (WIZ_TIME/WIZ_DISTANCE)/pace2;
		        hrMaxA = paceRatio * (vo2max/vo2a)  *(WIZ_HR - hrrest) + hrrest;
		        
		       
		    }
		    // HR max estimate from test 2
		    if (vo2b != 0 && WIZ_HR1 != 0) {
		        paceRatio = (WIZ_TIME1/WIZ_DISTANCE1)/pace2;
		        // Same scaling as test 1; vo2max/vo2b exceeds 1 when test 1 produced the larger
		        // VO2, which raises this estimate.
		        hrMaxB = paceRatio * (vo2max/vo2b) *(WIZ_HR1 - hrrest) + hrrest;
		         
		    }
		    // Use the higher of the two estimates
		    if (hrMaxB > hrMaxA)
		    	hrmax = hrMaxB;
		    else
		    	hrmax = hrMaxA;
		    // If neither test gave a value, use test 3
		    if (hrmax == 0 && vo2c != 0 && WIZ_HR2 != 0) {
		        paceRatio = (WIZ_TIME2/WIZ_DISTANCE2)/pace2;
		        // Unlike tests 1 and 2, this path has no vo2max/vo2c factor, and it runs only when
		        // both earlier estimates stayed 0.
		        hrmax = paceRatio  *(WIZ_HR2 - hrrest) + hrrest;
		        
		    }
		    // Use standard HRMAX formula if age set 
		    if (hrmax == 0 && WIZ_AGE != 0) {
		        // Age formula used last, only if every test-based estimate is 0; e.g. age 40 gives
		        // 180. With no age either, hrmax stays 0 and the heart-rate cells are left
		        // untouched.
		        hrmax = 220-WIZ_AGE;
		    }
		    
		   
		    /*
		     * Experimental Age graded
		     */
		    
		    editor  = (TextView)findViewById(R.id.mytext);
		    Double vo2maxWA = 0.0;
		    Double time10kWA = 0.0;
		    // Special adjustments for Age
		    if (WIZ_AGE != 0) {
		        if (WIZ_SEX == "M") {
		            time10kWA = 5099.5392 * ((Math.pow(1.0191228, WIZ_AGE) * Math.pow(WIZ_AGE, -.50427202) )) / 60;
		            // age-graded VO2 from the 10 km time
		            vo2maxWA = 323 * Math.pow(6.214,1.07) / time10kWA;
		        } else {
		            time10kWA = 5230.4345*(Math.pow(1.0216881,WIZ_AGE)*Math.pow(WIZ_AGE,-.50474142)) / 60;
		            // age-graded VO2 from the 10 km time
		            vo2maxWA = 323 * Math.pow(6.214,1.07) / time10kWA;
		        }
		    }
		    // df1 formats the VO2max header to one decimal; df2 rounds heart rates to whole beats.
		    DecimalFormat df1 = new DecimalFormat("0.0"); 
		    DecimalFormat df2 = new DecimalFormat("0"); 
		    
		    String newText = "Predictions based on estimated VO2max of\n"+ df1.format(vo2max) + " ml/kg/min";
		    editor.setText(newText);
		    
		    Double time = 0.0;
		    Double pace = 0.0;
		    // Any value other than exactly "English Units" selects the metric branch; WIZ_UNITS
		    // must be non-null, or compareTo throws.
		    if (WIZ_UNITS.compareTo("English Units") == 0)
		    {
		    	((TextView)findViewById(R.id.ph1)).setText("/mile");
		    	((TextView)findViewById(R.id.ph2)).setText("/mile");
		    	for ( int i=0; i < 33; i++) {
		    		((TextView)findViewById(distanceLabelIds[i])).setText(distanceLabels[i]);
		    	}
		        //  English    
		    	
		       
		    	for (int i=0; i < 14; i++){
		    		// the standard race distances
		    		time = 323*Math.pow(distances[i],1.07) /(vo2max);
		    		// time is in minutes and pace in minutes per mile; setOutputFields converts
		    		// both to seconds for display.
		    		pace = (time/distances[i]);
		    		this.setOutputFields(hrmax, hrrest, pace2, df2, i, time, pace);
		    	}
		    
		    	for (int i=14; i < 18; i++){
		    		// 2 to 5 miles: take the per-mile pace of an equivalent 6 mile run
		    		// and slow it by a factor of 1/.8
		    		pace = (323*Math.pow(6,1.07) /vo2max)/6;
		    		// E.g. vo2max 57.0: 6-mile time ≈ 38.5 min, pace ≈ 6.42, slowed to ≈ 8.03
		    		// min/mi, so row 15 (3 mi) gets ≈ 24.1 min.
		    		pace = pace / .8; //  long pace assumed at 80% of the shorter pace
		    		time = pace * distances[i]; // time to run the equivalent distance
		    		this.setOutputFields(hrmax, hrrest, pace2, df2, i, time, pace);
		    	}
		    	for (int i=18; i < 33; i++){
		    		// regular formula times a "purely estimated" fudge factor (1/.8) to slow down the purely calculated value based on VO2Max
		    		time = 323*Math.pow(distances[i],1.07) / (vo2max) / .8; // slow down to 80% of the calculated speed
		    		// These rows use each row's own distance in the power law, unlike rows 14-17,
		    		// which all share the 6-mile pace.
		    		pace = (time/distances[i]);
		    		this.setOutputFields(hrmax, hrrest, pace2, df2, i, time, pace);
		    	}

		    } else {
		   // Metric
		    	((TextView)findViewById(R.id.ph1)).setText("/km");
		    	((TextView)findViewById(R.id.ph2)).setText("/km");
		    	// Only labels change with the unit; the same distance-label views are reused.
		    	for ( int i=0; i < 33; i++) {
		    		((TextView)findViewById(distanceLabelIds[i])).setText(metricLabels[i]);
		    	}
		    	for (int i=0; i < 14; i++){
		    		// the standard race distances
		    		time = 323*Math.pow(metricDistances[i],1.07) / (vo2max);
		    		// pace here is still minutes per mile, because metricDistances are miles; only
		    		// the displayed pace is converted to km in msetOutputFields.
		    		pace = (time/metricDistances[i]);
		    		this.msetOutputFields(hrmax, hrrest, pace2, df2, i, time, pace);
		    	}
		      	
		    	for (int i=14; i < 18; i++){
		    		// 2 to 8 km: per-mile pace of an equivalent 6 mile run, slowed by 1/.8
		    		pace = (323*Math.pow(6,1.07) / (vo2max))/6;
		    		pace = pace / .8; //  long pace assumed at 80% of the shorter pace
		    		// Training rows 14-17 share one per-mile pace, so time scales linearly with
		    		// the row's mile-equivalent distance.
		    		time = pace * metricDistances[i]; 
		    		this.msetOutputFields(hrmax, hrrest, pace2, df2, i, time, pace);
		    	}
		    	for (int i=18; i < 33; i++){
		    		// regular formula times a "purely estimated" fudge factor to adjust down quite a bit based on VO2Max
		            time = 323*Math.pow(metricDistances[i],1.07) / (vo2max) / .8;
		            pace = (time/metricDistances[i]);
		            this.msetOutputFields(hrmax, hrrest, pace2, df2, i, time, pace);
		    	}

		    }
	}

	private void setOutputFields(Double hrmax, Double hrrest, Double pace2,
			DecimalFormat df2, int idx, Double time, Double pace) {
		// Converts minutes to whole seconds by truncation; e.g. 24.08 min becomes 1444 s, shown as
		// 0:24:04.
		int timeBase = (int) (time*60);
		((TextView)findViewById(timeIds[idx])).setText(hhMmSs(timeBase));
		((TextView)findViewById(paceIds[idx])).setText(mmSs((int)(timeBase / distances[idx])));
		if (idx < 14) {
			((TextView)findViewById(quarterPaceIds[idx])).setText(mmSs((int)((timeBase / distances[idx])/4.023)));
		}
		if (hrmax != 0 ) {
			((TextView)findViewById(hrIds[idx])).setText(df2.format(hrrest + (hrmax - hrrest)*(pace2/pace )));
		}
	}
	/**
	 * Metric twin of setOutputFields: the time and heart-rate cells are computed identically, but
	 * the pace cell is per km.
	 */
	private void msetOutputFields(Double hrmax, Double hrrest, Double pace2,
			DecimalFormat df2, int idx, Double time, Double pace) {
		int timeBase = (int) (time*60);
		((TextView)findViewById(timeIds[idx])).setText(hhMmSs(timeBase));
		((TextView)findViewById(paceIds[idx])).setText(mmSs((int)(timeBase / (metricDistances[idx]*1.609))));
		if (idx < 14) {
			((TextView)findViewById(quarterPaceIds[idx])).setText(mmSs((int)((timeBase / metricDistances[idx])/4.023)));
		}
		if (hrmax != 0 ) {
			((TextView)findViewById(hrIds[idx])).setText(df2.format(hrrest + (hrmax - hrrest)*(pace2/pace )));
		}
	}
	/**
	 * Helper method to format a time in seconds as h:mm:ss
	 * 
	 * @param secs
	 * @return the formatted time as a string
	 */
	final private String hhMmSs(int secs) {
		int hr = secs / 3600;
		int min = (secs % 3600) / 60;
		// Remaining seconds after removing whole hours and minutes; e.g. 11202 gives 3 h, 6 min,
		// 42 s.
		int sd = secs - hr * 3600 - min * 60;
		// now format
		String newTime;
		
		// Hours under 10 print as one digit, so 11202 becomes "3:06:42"; larger values pad to two
		// digits.
		if (hr >= 10)
		{
			newTime = String.format("%02d:%02d:%02d",hr,min,sd);
		} else {
			newTime = String.format("%01d:%02d:%02d",hr,min,sd);
		}
		
		return newTime;
	}//hhMmSs
	/**
	 * Helper method to format a time in seconds as m:ss, hours dropped
	 * 
	 * @param secs
	 * @return the formatted time as a string
	 */
	final private String mmSs(int secs) {
		
		// Hours are computed only to strip them, so anything of an hour or more wraps; e.g. 3725 s
		// prints as "2:05".
		int hr = secs / 3600;
		int min = (secs % 3600) / 60;
		int sd = secs - hr * 3600 - min * 60;
		// now format
		String newTime;
		
		// Minutes under 10 print without a leading zero, e.g. 385 s gives "6:25"; seconds are
		// always two digits.
		if (min >= 10)
		{
			newTime = String.format("%02d:%02d",min, sd);
		} else {
			newTime = String.format("%01d:%02d",min, sd);
		}

		
		return newTime;
	}//mmSs
}//end class

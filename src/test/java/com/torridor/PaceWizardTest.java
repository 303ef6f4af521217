/*
 * Drives both the paid and free builds of the pace app through RunApp step strings under
 * Robolectric, then checks the text and screen each run ends on. Every test starts from English
 * units because WIZ_UNITS is static, and a settings change would otherwise carry into later tests.
 * The helpers find a view's text by its resource name and a screen by its class's simple name, so
 * expectations follow layout ids rather than R constants.
 */
package com.torridor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaceWizardTest {

	/**
	 * Both builds get the same steps; RunApp maps each name to com.torridor.<name>.FormActivity.
	 */
	private static final String[] APPS = {"pacewizard", "pacewizardfree"};
	/**
	 * Sets distance, time and hr, then clicks doit: 3.107 miles, about 5 km, run in 20 minutes.
	 */
	private static final String RACE = "distance=3.107;time=20:00;hr=180;doit";

	@Before
	public void englishUnits() {
		com.torridor.pacewizard.PaceWizardActivity.WIZ_UNITS = "English Units";
		com.torridor.pacewizardfree.PaceWizardActivity.WIZ_UNITS = "English Units";
	}

	private static String screen(Activity activity) {
		return activity.getClass().getSimpleName();
	}

	private static String text(Activity activity, String id) {
		// The id is looked up by name in the activity's own package, so one helper serves both
		// builds.
		int resId = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
		return ((TextView) activity.findViewById(resId)).getText().toString();
	}

	@Test
	public void formShowsVersionLine() throws Exception {
		assertEquals("Ver 1.0 \u00a9 2015 Sample Software Co.", text(RunApp.run("pacewizard", ""), "version"));
		assertEquals("Ver 1.0 \u00a9 2015 Acme Labs", text(RunApp.run("pacewizardfree", ""), "version"));
	}

	@Test
	public void doitStartsResultsOnlyWithARaceResult() throws Exception {
		for (String app : APPS) {
			assertEquals("DoItActivity", screen(RunApp.run(app, RACE)));
			// Clicking doit on an empty form leaves the form open instead of starting the results
			// screen.
			assertEquals("FormActivity", screen(RunApp.run(app, "doit")));
		}
	}

	@Test
	public void resultsShowPredictionsForTheRace() throws Exception {
		Activity paid = RunApp.run("pacewizard", "age=40;" + RACE);
		// The paid build adds the age-grade line when an age is given; the kilometre test below,
		// with no age, expects no such line in either build.
		assertEquals("Predictions based on estimated VO2max of\n54.3 ml/kg/min\nAge Grade: 67.2% (Local Class)", text(paid, "mytext"));
		Activity free = RunApp.run("pacewizardfree", "age=40;" + RACE);
		assertEquals("Predictions based on estimated VO2max of\n54.3 ml/kg/min", text(free, "mytext"));
		for (Activity results : new Activity[] {paid, free}) {
			// Row 8 is the 10-mile prediction: 1:09:51 is 4191 seconds, and 4191 / 10 = 419
			// seconds, the 6:59 pace in p8.
			assertEquals("10 mi", text(results, "n8"));
			assertEquals("1:09:51", text(results, "t8"));
			assertEquals("6:59", text(results, "p8"));
			assertEquals("1:44", text(results, "p48"));
			assertEquals("170", text(results, "r8"));
		}
	}

	@Test
	public void settingsSwitchResultsToMetric() throws Exception {
		for (String app : APPS) {
			Activity settings = RunApp.run(app, "settings_menu_item;units");
			assertEquals("WizardSettingsActivity", screen(settings));
			assertEquals("Metric Units", text(settings, "units"));
			// A fresh launch stays metric because WIZ_UNITS is static; only the @Before method
			// resets it.
			Activity results = RunApp.run(app, RACE);
			assertEquals("/km", text(results, "ph1"));
			assertEquals("2 km", text(results, "n15"));
			// Row 15 is 2 km: 0:10:28 is 628 seconds, and 628 / 2 = 314 seconds, the 5:14
			// per-kilometre pace.
			assertEquals("0:10:28", text(results, "t15"));
			assertEquals("5:14", text(results, "p15"));
		}
	}

	@Test
	public void helpItemsOpenHelpScreens() throws Exception {
		for (String app : APPS) {
			assertEquals("WizardHelpActivity", screen(RunApp.run(app, "help_menu_item")));
			// The doit help item belongs to the results screen's options menu, so the race must
			// run first.
			assertEquals("WizardDoItHelpActivity", screen(RunApp.run(app, RACE + ";doit_help_menu_item")));
		}
	}

	@Test
	public void formReadsKilometresAndEachTimeFormat() throws Exception {
		for (String app : APPS) {
			// All four strings mean twenty minutes, as h:mm:ss, mm:ss, plain seconds and plain
			// minutes, and each must give the same VO2max as the 3.107-mile race.
			for (String time : new String[] {"0:20:00", "20:00", "1200", "20"}) {
				Activity results = RunApp.run(app, "distance=5;mikm=on;time=" + time + ";doit");
				assertEquals("Predictions based on estimated VO2max of\n54.3 ml/kg/min", text(results, "mytext"));
			}
		}
	}

	@Test
	public void targetHeartRateFromAgeWhenNoHeartRate() throws Exception {
		for (String app : APPS) {
			Activity results = RunApp.run(app, "age=40;distance=3.107;time=20:00;doit");
			// With no hr, r3 is filled from the age alone; with no age it stays empty.
			assertEquals("176", text(results, "r3"));
			assertEquals("", text(RunApp.run(app, "distance=3.107;time=20:00;doit"), "r3"));
		}
	}

	@Test
	public void paidUsesThirdRaceOnlyWhenFirstTwoAreEmpty() throws Exception {
		Activity results = RunApp.run("pacewizard", "distance2=3.107;time2=20:00;doit");
		// The same 3.107 miles in 20:00, entered as race 2 alone, gives a different VO2max from
		// the main race.
		assertEquals("Predictions based on estimated VO2max of\n60.4 ml/kg/min", text(results, "mytext"));
		results = RunApp.run("pacewizard", "distance1=3.107;time1=20:00;distance2=5;time2=20:00;doit");
		// With race 1 also filled, the result equals race 1's own 54.3, so race 2 no longer
		// changes it.
		assertEquals("Predictions based on estimated VO2max of\n54.3 ml/kg/min", text(results, "mytext"));
	}
}

/*
 * Replays a semicolon-separated list of user steps against an app's form screen under Robolectric
 * and returns the activity on top at the end. A stack of started activities tracks navigation:
 * each step acts on the top one, any activity that step launches is built and pushed, and "back"
 * pops and finishes the top. The test method runs the same replay from the command line and prints
 * the final screen's named text views.
 */
package com.torridor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs an app as a user would: mvn -q test -Dtest=RunApp -Dapp=pacewizard -Dsteps="..." */
@RunWith(RobolectricTestRunner.class)
public class RunApp {

	@Test
	public void run() throws Exception {
		Activity activity = run(System.getProperty("app", "pacewizard"), System.getProperty("steps", ""));
		System.out.println("screen: " + activity.getClass().getName());
		print(activity, activity.findViewById(android.R.id.content));
	}

	/** Starts the app's launcher activity, applies the steps and returns the screen they end on. */
	public static Activity run(String app, String steps) throws Exception {
		Deque<Activity> screens = new ArrayDeque<Activity>();
		screens.push(start(new Intent().setClassName("com.torridor.pacewizard", "com.torridor." + app + ".FormActivity")));
		for (String step : steps.split(";")) {
			Activity activity = screens.peek();
			// Empty steps are skipped, such as the one from an empty steps string or a doubled
			// semicolon.
			if (step.isEmpty()) {
				continue;
			}
			if (step.equals("back")) {
				screens.pop().finish();
				continue;
			}
			// Splits at the first = only, so a value may itself contain =; a step without = is a
			// click.
			String[] parts = step.split("=", 2);
			int id = activity.getResources().getIdentifier(parts[0], "id", activity.getPackageName());
			View view = id == 0 ? null : activity.findViewById(id);
			if (parts.length == 2 && view instanceof ToggleButton) {
				// A toggle is clicked only when its state differs from the wanted one, so
				// repeating a step changes nothing; any value but "on" means off.
				if (((ToggleButton) view).isChecked() != parts[1].equals("on")) {
					view.performClick();
				}
			} else if (parts.length == 2 && view instanceof EditText) {
				((EditText) view).setText(parts[1]);
			} else if (parts.length == 1 && view != null) {
				view.performClick();
			} else if (parts.length == 1 && id != 0 && shadowOf(activity).getOptionsMenu().findItem(id) != null) {
				shadowOf(activity).getOptionsMenu().performIdentifierAction(id, 0);
			} else {
				throw new IllegalArgumentException("no " + parts[0] + " on " + activity.getClass().getName());
			}
			// Taking the started intent off the queue and building it lets the next step act on
			// the new screen.
			Intent started = shadowOf(activity).getNextStartedActivity();
			if (started != null) {
				screens.push(start(started));
			}
		}
		return screens.peek();
	}

	private static Activity start(Intent intent) throws Exception {
		// The class named in the intent's component must be an Activity on the test classpath.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	private static void print(Activity activity, View view) {
		// Views without an id have no entry name to print, so they are left out.
		if (view instanceof TextView && view.getId() != View.NO_ID) {
			System.out.println(activity.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(activity, ((ViewGroup) view).getChildAt(i));
			}
		}
	}
}

/*
 * ticked() is shared with KeyboardSelectTest, which asserts on the list of positions it returns;
 * start() only prints and asserts nothing.
 */
package com.ixlefen.ui;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.esoftproduct.emojikeyboard.R;

/**
 * The app's start, run only by "mvn -q test -Dtest=Launch": resolves the launcher from the
 * manifest as the home screen does, starts it, follows the activities it opens, and prints what
 * is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(
				Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
		// Throws NullPointerException if no activity in the package matches MAIN with LAUNCHER,
		// since resolveActivity then returns null.
		String name = context.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		System.out.println("launcher: " + name);
		Activity screen = null;
		// Each round builds the activity the previous intent names and hands it that intent; the
		// loop stops at the first screen that starts nothing.
		while (intent != null) {
			screen = Robolectric.buildActivity(
					Class.forName(name).asSubclass(Activity.class), intent).setup().get();
			intent = shadowOf(screen).getNextStartedActivity();
			if (intent != null) {
				name = intent.getComponent().getClassName();
			}
		}
		// Assumes the last screen has gridView1; for this app the chain is Splash, then
		// Keyboard_Select.
		GridView grid = screen.findViewById(R.id.gridView1);
		System.out.println("on screen: " + screen.getClass().getName());
		System.out.println("theme icons: " + grid.getAdapter().getCount()
				+ ", ticked: " + ticked(grid));
	}

	/** The positions whose cell shows the tick. */
	static List<Integer> ticked(GridView grid) {
		List<Integer> ticked = new ArrayList<Integer>();
		// Calls getView with a null convertView for each position, so every cell is freshly built,
		// including ones a real grid would not have laid out.
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			View cell = grid.getAdapter().getView(i, null, grid);
			if (cell.findViewById(R.id.ivmark).getVisibility() == View.VISIBLE) {
				ticked.add(i);
			}
		}
		return ticked;
	}
}

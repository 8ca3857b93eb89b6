/*
 * Checks the picker only through what a user sees and what it saves: the cell icons, which cell
 * shows the tick, the myPrefs entries, the dialog and the interstitial's log line. Most tests go
 * through Splash first, so Splash.ad is loaded before the picker starts.
 */
package com.ixlefen.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.esoftproduct.emojikeyboard.R;
import com.google.android.gms.ads.InterstitialAd;

@RunWith(RobolectricTestRunner.class)
public class KeyboardSelectTest {
	/**
	 * Indexed by grid position: NAMES[i] is the KeyboardType string a tap on cell i must save,
	 * with 18 entries, one per icon.
	 */
	private static final String[] NAMES = { "ROUND", "SQURE", "BLACKFLAT",
			"DARKBLACK", "DARKBLUE", "PINKFLAT", "LIGHTBLUEFLAT", "GREENFLAT",
			"GRAYFLAT", "ORANGEFLAT", "STILETTOFLAT", "LILACFLAT",
			"DARKBLUEFLAT", "LOVENDARFLAT", "DARKESTBLUEFLAT", "LOTUS",
			"THEME17", "THEME18" };

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences(
				"myPrefs", Context.MODE_PRIVATE);
	}

	/** Starts the app as the launcher does, and returns the picker that Splash opens. */
	private Keyboard_Select open() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		// Follows Splash's own intent, so the picker starts with Splash.ad already set and loaded.
		Intent next = shadowOf(splash).getNextStartedActivity();
		return Robolectric.buildActivity(Keyboard_Select.class, next).setup()
				.get();
	}

	private GridView grid(Keyboard_Select picker) {
		return picker.findViewById(R.id.gridView1);
	}

	private View cell(GridView grid, int position) {
		// Returns a fresh cell from the adapter (null convertView), not one from the laid-out
		// grid.
		return grid.getAdapter().getView(position, null, grid);
	}

	@Test
	public void launchOpensPickerWithAdLoaded() {
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(Keyboard_Select.class.getName(), next.getComponent()
				.getClassName());
		assertTrue(splash.isFinishing());
		assertTrue(Splash.ad.isLoaded());
	}

	@Test
	public void openShowsEveryIconAndTicksSavedTheme() {
		// Set before open() so the picker reads it at start; Robolectric resets preferences
		// between tests.
		prefs().edit().putInt("KeyboardNo", 5).commit();
		GridView grid = grid(open());
		assertEquals(18, grid.getAdapter().getCount());
		for (int i = 0; i < 18; i++) {
			ImageView icon = cell(grid, i).findViewById(
					R.id.ImageView01);
			int id = shadowOf(icon.getDrawable()).getCreatedFromResId();
			// Icons are checked by resource name: position i must show drawable kb(i+1), so
			// position 0 shows kb1 and position 17 shows kb18.
			assertEquals("kb" + (i + 1), icon.getResources()
					.getResourceEntryName(id));
		}
		assertEquals(Arrays.asList(5), Launch.ticked(grid));
	}

	@Test
	public void pickSavesThemeMovesTickAndShowsDialog() {
		GridView grid = grid(open());
		// With no KeyboardNo saved, the tick starts on position 0.
		assertEquals(Arrays.asList(0), Launch.ticked(grid));
		cell(grid, 3).performClick();
		assertEquals("DARKBLACK", prefs().getString("KeyboardType", null));
		assertEquals(3, prefs().getInt("KeyboardNo", -1));
		assertEquals(Arrays.asList(3), Launch.ticked(grid));

		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		// Back must not dismiss the dialog; only the No button closes it.
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
		dialog.findViewById(R.id.bmessageDialogNo).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void everyIndexSavesTheHandlersName() {
		GridView grid = grid(open());
		for (int i = 0; i < NAMES.length; i++) {
			cell(grid, i).performClick();
			assertEquals(NAMES[i], prefs().getString("KeyboardType", null));
			assertEquals(i, prefs().getInt("KeyboardNo", -1));
		}
	}

	@Test
	public void backFinishesAndShowsInterstitialOnlyWhenLoaded() {
		Keyboard_Select picker = open();
		picker.onBackPressed();
		assertTrue(picker.isFinishing());
		// Splash's ad is loaded, so back shows it once, which logs one InterstitialAd line.
		assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());

		ShadowLog.clear();
		// This ad is never loaded, and the picker is built directly without Splash, so this ad
		// stays in place.
		Splash.ad = new InterstitialAd(picker);
		picker = Robolectric.buildActivity(Keyboard_Select.class).setup().get();
		picker.onBackPressed();
		assertTrue(picker.isFinishing());
		// No log line, because the picker skips show() when the ad is not loaded.
		assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
	}
}

/*
 * Checks what a user sees when Home starts: the set list and buttons on a fresh install, and the
 * order of the options menu. It also checks that the privacy notice shows on the first start only.
 * Last, What's New must list the release notes newer than the version recorded in shared
 * preferences, then record the one now shown.
 */
package telretro.flashtutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import telretro.flashtutor.ui.HomeScreen;

public class HomeStartTest extends AppTestCase {
	/**
	 * Gathers button texts and list rows under a view; lists are read through their adapters, not
	 * their children, so rows that have not been laid out still count.
	 */
	private static void collect(View view, List<String> buttons, List<Object> rows) {
		if (view instanceof Button)
			buttons.add(((Button) view).getText().toString());
		if (view instanceof ListView) {
			ListView list = (ListView) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				rows.add(list.getAdapter().getItem(i).toString());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				collect(((ViewGroup) view).getChildAt(i), buttons, rows);
		}
	}

	@Test
	public void freshInstallListsWelcomeWithButtonsAndMenu() {
		HomeScreen home = startHome();
		List<String> buttons = new ArrayList<String>();
		List<Object> rows = new ArrayList<Object>();
		collect(home.getWindow().getDecorView(), buttons, rows);
		assertEquals(Arrays.asList("Welcome!"), rows);
		assertTrue(buttons.containsAll(Arrays.asList("New", "Import", "List", "Learn")));

		Menu menu = menu(home);
		List<String> entries = new ArrayList<String>();
		for (int i = 0; i < menu.size(); i++)
			entries.add(menu.getItem(i).getTitle().toString());
		assertEquals(Arrays.asList("Select", "Export", "Help", "Restore Welcome Cards", "Preferences", "About",
				"Upgrade"), entries);
	}

	@Test
	public void privacyNoticeShowsOnTheFirstStartOnly() {
		startHome();
		assertEquals("Privacy Policy", title());
		press(AlertDialog.BUTTON_POSITIVE);
		// Clearing the dialog record means any dialog seen after the second start could only come
		// from that start.
		ShadowAlertDialog.reset();
		startHome();
		assertEquals(null, dialog());
	}

	@Test
	public void whatsNewShowsTheNotesSinceTheVersionLastShown() {
		SharedPreferences popups = RuntimeEnvironment.getApplication().getSharedPreferences("example.android.popups", 0);
		// With 18 recorded as the last notes shown, the start shows only the notes newer than
		// that, and the stored value then becomes 20.
		popups.edit().putInt("What's New Shown", 18).commit();
		startHome();
		assertEquals("What's New", title());
		assertTrue(message().contains("Version 2.1.1:"));
		assertTrue(message().contains("Save and restore which card sets are selected."));
		assertFalse(message().contains("Version 2.0.4:"));
		assertEquals(20, popups.getInt("What's New Shown", -1));
	}
}

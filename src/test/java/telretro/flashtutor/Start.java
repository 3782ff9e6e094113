/*
 * Launches HomeScreen the way the launcher would and prints what it shows: the title, each visible
 * TextView and list row, the options menu items, and any dialog still showing. It asserts nothing,
 * so its output is read by hand. print walks the view tree depth first, adding two spaces of
 * indent per level.
 */
package telretro.flashtutor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;

import telretro.flashtutor.ui.HomeScreen;

/**
 * Starts the app as Android would, from its launcher activity, and prints what the screen shows.
 * Run it with: mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	@Test
	public void start() {
		HomeScreen home = Robolectric.buildActivity(HomeScreen.class).setup().get();
		// Runs the work posted to the main looper, so that anything opened during start appears
		// before printing.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + home.getTitle());
		print(home.getWindow().getDecorView(), "");
		Menu menu = new RoboMenu(home);
		// The menu holds whatever onPrepareOptionsMenu adds to an empty RoboMenu.
		home.onPrepareOptionsMenu(menu);
		for (int i = 0; i < menu.size(); i++)
			System.out.println("menu: " + menu.getItem(i).getTitle());
		// Only the most recent dialog is printed, and only while it is showing.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing())
			System.out.println("dialog: " + shadowOf(dialog).getTitle() + ": " + (dialog instanceof android.app.AlertDialog ? shadowOf((android.app.AlertDialog) dialog).getMessage() : ""));
	}

	private static void print(View view, String indent) {
		// A hidden view is skipped together with all its children.
		if (view.getVisibility() != View.VISIBLE)
			return;
		if (view instanceof TextView)
			System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		// An adapter view prints the string form of each adapter item instead of descending into
		// its child views.
		if (view instanceof AdapterView) {
			AdapterView<?> list = (AdapterView<?>) view;
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				System.out.println(indent + "row: " + list.getAdapter().getItem(i));
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
		}
	}
}

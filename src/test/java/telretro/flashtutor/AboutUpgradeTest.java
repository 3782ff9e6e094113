/*
 * Drives the About, Upgrade and Help dialogs and the List screen's banner placeholder through the
 * same menu and button helpers a user would reach. The tests check dialog texts, the intents the
 * About buttons start, the retry schedule of the banner, and that a DelayedAction that already
 * fired is not run again by a pause and resume.
 */
package telretro.flashtutor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;

import telretro.flashtutor.ui.HomeScreen;
import telretro.flashtutor.ui.ListScreen;
import unnamed.Action;
import unnamed.DelayedAction;

public class AboutUpgradeTest extends AppTestCase {
	@Test
	public void aboutShowsTheVersionAndSharesTheShareText() {
		HomeScreen home = startHome();
		chooseMenu(home, "About");
		assertEquals("About", title());
		assertTrue(message().startsWith("FlashTutor version 2.1.1"));
		assertTrue(message().contains(home.getString(R.string.tag_line)));
		assertTrue(message().contains("banner advertisements"));
		assertEquals("Upgrade", dialog().getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());

		// The positive button shares: the app starts a chooser wrapping a share intent whose text
		// must equal the share_text resource.
		press(AlertDialog.BUTTON_POSITIVE);
		Intent chooser = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(home.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));

		chooseMenu(home, "About");
		// The negative button opens the app's store page, checked through the data string of the
		// next started activity.
		press(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("market://details?id=telretro.flashtutor", shadowOf(home).getNextStartedActivity().getDataString());
	}

	@Test
	public void upgradeOffersThePurchaseWhichTheStoreRefuses() {
		HomeScreen home = startHome();
		chooseMenu(home, "Upgrade");
		assertEquals("Upgrade", title());
		press(AlertDialog.BUTTON_POSITIVE);
		assertEquals("Error", title());
		// The purchase is refused in the test environment, so the error dialog must end with the
		// store's error code.
		assertTrue(message().endsWith("Error code: 3"));
	}

	@Test
	public void listBannerShowsThePlaceholderThatOffersTheUpgradeAndRetries() {
		HomeScreen home = startHome();
		clickButton(home, "List");
		// Neutral on the List dialog opens the List screen; the first image view under its decor
		// view is the banner placeholder.
		press(AlertDialog.BUTTON_NEUTRAL);
		ListScreen list = next(home, ListScreen.class);
		ImageView placeholder = find(list.getWindow().getDecorView(), ImageView.class).get(0);
		assertEquals(View.VISIBLE, placeholder.getVisibility());
		// Delay until the next main-looper task, the scheduled banner retry, measured against the
		// emulated uptime clock and allowed a second of drift.
		long retry = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - android.os.SystemClock.uptimeMillis();
		assertEquals(30000, retry, 1000);

		// Once the 30 seconds pass, the retry runs and schedules another one about 30 seconds out.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
		settle();
		retry = shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime().toMillis() - android.os.SystemClock.uptimeMillis();
		assertEquals(30000, retry, 1000);

		placeholder.performClick();
		settle();
		assertEquals("Upgrade", title());
	}

	@Test
	public void aBannerRefreshThatRanIsNotRunAgainOnResume() {
		startHome();
		int[] runs = { 0 };
		DelayedAction refresh = new DelayedAction(new Action() {
			public void perform() {
				runs[0]++;
			}
		});
		// The action runs once when its 10 ms delay passes; after pause and resume, and a further
		// second, the count must still be 1.
		refresh.postDelayed(10);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
		refresh.pause();
		refresh.resume();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(1, runs[0]);
	}

	@Test
	public void helpShowsTheScreensOwnText() {
		HomeScreen home = startHome();
		chooseMenu(home, "Help");
		assertEquals("Help", title());
		assertTrue(find(dialog().getWindow().getDecorView(), TextView.class).stream()
				.anyMatch(text -> text.getText().toString().contains("Restore Welcome Cards: Re-adds")));
	}
}

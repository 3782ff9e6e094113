package telretro.flashtutor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Spinner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.common.datamodel.CardSet;
import telretro.flashtutor.ui.HomeScreen;
import telretro.flashtutor.ui.SearchAndImportScreen;
import unnamed.CardSetSelectionAdapter;
import unnamed.FlashcardDatabase;

/**
 * Starts the app from HomeScreen as Android would, and drives it as a user does: menus, buttons,
 * dialogs. Background tasks run on real threads; settle() waits for them and for the UI thread.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	/**
	 * Copy-on-write, so busy() can remove finished threads while looping over the list.
	 */
	private static final List<Thread> running = new java.util.concurrent.CopyOnWriteArrayList<Thread>();

	@Before
	public void resetApp() throws Exception {
		// The app keeps its database and caches in static fields, which outlive one test here.
		clear("unnamed.FlashcardDatabase", "instance");
		clear("unnamed.FlashcardDatabase", "preferences");
		clear("unnamed.AppUtil", "props");
		clear("unnamed.StudyView", "session");
		clear("unnamed.CardPicker", "pendingCards");
		clear("telretro.flashtutor.ui.HomeScreen", "license");
		((List<?>) field("unnamed.AppActivity", "startupTasks").get(null)).clear();
		// Each task gets its own real thread instead of the paused looper, so settle() has to wait
		// for it.
		ShadowPausedAsyncTask.overrideExecutor(task -> {
			Thread thread = new Thread(task);
			running.add(thread);
			thread.start();
		});
	}

	/**
	 * setAccessible lets the tests reach fields that are not public.
	 */
	private static Field field(String className, String name) throws Exception {
		Field field = Class.forName(className).getDeclaredField(name);
		field.setAccessible(true);
		return field;
	}

	private static void clear(String className, String name) throws Exception {
		// The null target works only for static fields; an instance field would throw
		// NullPointerException.
		field(className, name).set(null, null);
	}

	/** Whether the UI thread or a background task has work; a task waiting for the user has none. */
	private static boolean busy() {
		// A thread in WAITING counts as blocked on the user; TIMED_WAITING and BLOCKED count as
		// busy.
		for (Thread thread : running) {
			if (!thread.isAlive())
				running.remove(thread);
			else if (thread.getState() != Thread.State.WAITING)
				return true;
		}
		return !shadowOf(Looper.getMainLooper()).isIdle();
	}

	/** Runs the UI thread and background tasks until both are idle. */
	protected static void settle() {
		settle(() -> false);
	}

	/** Runs the UI thread and background tasks until both are idle, or until done is true. */
	protected static void settle(BooleanSupplier done) {
		int quiet = 0;
		// Ends after three quiet passes in a row, so work posted just after going idle is still
		// run. At most 1000 passes, about 5 s of sleeping.
		for (int i = 0; i < 1000 && quiet < 3 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			quiet = busy() ? 0 : quiet + 1;
			try {
				// Gives the background threads time to run between passes.
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/**
	 * The last Home started, kept so that backToHome can cycle its lifecycle.
	 */
	private static ActivityController<HomeScreen> home;

	protected static HomeScreen startHome() {
		home = Robolectric.buildActivity(HomeScreen.class).setup();
		settle();
		return home.get();
	}

	/** Brings the last started Home back to the front, as Android does when the screen over it closes. */
	protected static HomeScreen backToHome() {
		home.pause().stop().restart().resume();
		settle();
		return home.get();
	}

	/** Starts the activity that the given one asked for last, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> type) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		// Fails unless the last started intent targets the expected class; no intent at all fails
		// too.
		if (intent == null || !type.getName().equals(intent.getComponent().getClassName()))
			throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
		// The new activity gets the intent, so it sees the extras it was started with.
		T activity = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return activity;
	}

	protected static Menu menu(Activity activity) {
		// A fresh menu on each call, filled by onPrepareOptionsMenu with the entries shown now.
		Menu menu = new RoboMenu(activity);
		activity.onPrepareOptionsMenu(menu);
		return menu;
	}

	protected static void chooseMenu(Activity activity, String title) {
		Menu menu = menu(activity);
		for (int i = 0; i < menu.size(); i++) {
			MenuItem item = menu.getItem(i);
			// contentEquals, because titles are CharSequence and need not be String.
			if (title.contentEquals(item.getTitle())) {
				activity.onOptionsItemSelected(item);
				settle();
				return;
			}
		}
		throw new AssertionError("no menu entry " + title);
	}

	protected static AlertDialog dialog() {
		// Only the latest dialog is reached, not the ones beneath it.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	protected static String message() {
		// String.valueOf turns a missing message into the text "null" instead of throwing.
		return String.valueOf(shadowOf(dialog()).getMessage());
	}

	protected static String title() {
		return String.valueOf(shadowOf(dialog()).getTitle());
	}

	/** Presses a button (AlertDialog.BUTTON_POSITIVE, ...) of the dialog on top. */
	protected static void press(int which) {
		dialog().getButton(which).performClick();
		settle();
	}

	/** Taps the item with the given text in the list dialog on top. */
	protected static void choose(String item) {
		AlertDialog dialog = dialog();
		ListView list = dialog.getListView();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			// Items are matched by their toString text.
			if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
				shadowOf(dialog).clickOnItem(i);
				settle();
				return;
			}
		}
		throw new AssertionError("no item " + item + " in " + title());
	}

	/** The views of the given type under root, in layout order. */
	protected static <T extends View> List<T> find(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		if (type.isInstance(root))
			found.add(type.cast(root));
		// ListViews are not entered; their rows come from the adapter, as in rows().
		if (root instanceof ViewGroup && !(root instanceof ListView))
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++)
				found.addAll(find(((ViewGroup) root).getChildAt(i), type));
		return found;
	}

	/** The rows of every list on the screen, as text. */
	protected static List<String> rows(Activity activity) {
		List<String> rows = new ArrayList<String>();
		for (ListView list : find(activity.getWindow().getDecorView(), ListView.class))
			for (int i = 0; i < list.getAdapter().getCount(); i++)
				rows.add(String.valueOf(list.getAdapter().getItem(i)));
		return rows;
	}

	protected static void clickButton(Activity activity, String text) {
		for (Button button : find(activity.getWindow().getDecorView(), Button.class)) {
			if (text.contentEquals(button.getText())) {
				button.performClick();
				settle();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	/** Types into the text field of the dialog on top. */
	protected static void type(String text) {
		// Takes the first text field in the dialog.
		find(dialog().getWindow().getDecorView(), EditText.class).get(0).setText(text);
	}

	/** The row of a card set in Home's list. */
	private static View setRow(HomeScreen home, String name) {
		CardSetSelectionAdapter list = HomeScreen.getList(home);
		// The row view is built afresh by the adapter, not taken from the screen.
		for (int i = 0; i < list.getCount(); i++)
			if (name.equals(list.getItem(i).toString()))
				return list.getView(i, null, new FrameLayout(home));
		throw new AssertionError("no set " + name);
	}

	/** Taps a set on Home, which checks or unchecks it. */
	protected static void tapSet(HomeScreen home, String name) {
		setRow(home, name).performClick();
		settle();
	}

	/** Long-presses a set on Home, which opens its menu. */
	protected static void longPressSet(HomeScreen home, String name) {
		setRow(home, name).performLongClick();
		settle();
	}

	/** Searches on the import screen by the given search type. */
	protected static void search(SearchAndImportScreen screen, String type, String query) {
		Spinner types = find(screen.getWindow().getDecorView(), Spinner.class).get(0);
		// If no entry matches, the spinner keeps its current type; if several match, the last one
		// wins.
		for (int i = 0; i < types.getCount(); i++)
			if (type.equals(types.getItemAtPosition(i).toString()))
				types.setSelection(i);
		// The first text field on the screen is taken to be the query.
		find(screen.getWindow().getDecorView(), EditText.class).get(0).setText(query);
		clickButton(screen, "Go");
	}

	/** Ticks a result on the import screen. */
	protected static void tick(SearchAndImportScreen screen, String name) {
		ListView list = find(screen.getWindow().getDecorView(), ListView.class).get(0);
		// Every row with that name is clicked, not just the first.
		for (int i = 0; i < list.getAdapter().getCount(); i++)
			if (name.equals(list.getAdapter().getItem(i).toString()))
				list.getAdapter().getView(i, null, list).performClick();
		settle();
	}

	/** Stores a card set, as if the user had made it. */
	protected static CardSet saveSet(String name, Card... cards) throws Exception {
		CardSet set = new CardSet(name);
		for (Card card : cards)
			set.addCard(card);
		FlashcardDatabase.saveCardSet(set);
		return set;
	}
}

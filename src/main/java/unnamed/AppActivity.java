/*
 * Base activity that forwards every lifecycle callback to a list of Lifecycle listeners, with
 * itself first. Each listener runs in its own try/catch, so one failure does not stop the others.
 * A static field holds the activity that last ran onCreate, onStart or onResume, and queued
 * startup tasks run each time a different instance takes that role. The options menu is rebuilt
 * from menuEntries on every invalidate, and a selection is dispatched by its title. Back and home
 * presses go through goBack, which subclasses can intercept. Subclasses fill an
 * AnchoredRelativeLayout through the buildView helpers during onCreateHook.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.MenuItemCompat;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;

public class AppActivity extends FragmentActivity implements Lifecycle {
	private static AppActivity instance;
	/**
	 * Static and shared by all instances. A task stays queued and runs again whenever another
	 * instance becomes current, until removeStartupTask drops it.
	 */
	private static List<Action> startupTasks = new ArrayList<Action>();
	/**
	 * Keyed by the action's message, which also becomes the menu title. Re-adding the same message
	 * replaces the entry but keeps its original place in the menu order.
	 */
	private final LinkedHashMap<String, MenuEntry> menuEntries = new LinkedHashMap<String, MenuEntry>();
	/**
	 * Called in insertion order, so the activity's own hooks run before any listener added later.
	 */
	private final List<Lifecycle> listeners = new ArrayList<Lifecycle>();
	private Class homeClass;
	/**
	 * Counts down per instance, so ids go Integer.MAX_VALUE, then MAX_VALUE - 1, and so on.
	 */
	private int nextViewId = Integer.MAX_VALUE;
	private DrawerToggle drawerToggle;
	/**
	 * Holds "Created", "Started", "Resumed", "Paused" or "Stopped", and null after onDestroy.
	 * onRestart leaves it unchanged.
	 */
	private String lifecycleState;
	private AnchoredRelativeLayout contentView;

	public AppActivity() {
		// Registering itself is what makes overridden hook methods such as onCreateHook run at
		// all.
		listeners.add(this);
	}

	public static void addStartupTask(Action task) {
		startupTasks.add(task);
	}

	/**
	 * Needs a current instance to exist. Each flag is added to the intent, so goBack gets
	 * CLEAR_TOP together with NEW_TASK.
	 */
	public static void startActivityWithFlags(Class page, int... flags) {
		Intent intent = new Intent(instance.getApplicationContext(), page);
		for (int flag : flags)
			intent.addFlags(flag);
		instance.startActivity(intent);
	}

	public static boolean removeStartupTask(Action task) {
		return startupTasks.remove(task);
	}

	public static AppActivity getInstance() {
		return instance;
	}

	private void runStartupTasks() throws RemoteException, InterruptedException, JSONException, WrappedException {
		// Only runs when this activity is not already current, so repeated onCreate, onStart and
		// onResume calls on the same instance run the tasks once. If a task throws, instance is
		// already set, so the remaining tasks wait until another instance takes over.
		if (this != instance) {
			instance = this;
			for (Action task : CollectionUtils.toIterable(startupTasks))
				task.perform();
		}
	}

	/**
	 * Forwards the view and its placement arguments to the content layout, which exists from
	 * onCreate onward.
	 */
	protected View buildView(Object view, Object... flags) {
		return contentView.addViewWithArgs(view, flags);
	}

	protected View buildViewAtTop(boolean stretchHorizontal, Object view, Object... flags) {
		return contentView.addViewAlignedTop(stretchHorizontal, view, flags);
	}

	@Override
	public void onResultReceived(int requestCode, int resultCode, Intent data) {
	}

	public void addMenuEntry(int menuIcon, Action action, boolean alwaysShow) {
		menuEntries.put(action.getMessage(), new MenuEntry(menuIcon, action, alwaysShow));
		// Invalidating makes the system call onPrepareOptionsMenu, which rebuilds the whole menu
		// from the map.
		supportInvalidateOptionsMenu();
	}

	public void addPreferencesEntry(Action action, boolean alwaysShow) {
		// The message is the map key and the menu title, so a default is filled in before
		// registering.
		if (action.getMessage() == null)
			action.setMessage(getString(StringResources.preferences));
		addMenuEntry(android.R.drawable.ic_menu_preferences, action, alwaysShow);
	}

	@Override
	public void onCreateHook(Bundle savedInstanceState) throws RemoteException, InterruptedException,
			NoSuchAlgorithmException, InvalidKeySpecException, JSONException, ImportException, WrappedException {
	}

	public void setHomeClass(Class page) {
		homeClass = page;
		refresh();
	}

	public void showFragment(String tag, Object value) {
		// A headless fragment whose retained instance survives configuration changes, so
		// getFragmentValue can read the value after the activity is recreated.
		ValueFragment fragment = new ValueFragment();
		fragment.setRetainInstance(true);
		fragment.value = value;
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
		transaction.add(fragment, tag);
		transaction.commit();
	}

	public void addHelpEntry(String message, boolean alwaysShow) {
		HtmlDialog dialog = new HtmlDialog(getString(StringResources.help), message);
		// The dialog is registered as the menu action itself and shows the message under the help
		// title.
		dialog.setOkAction(null);
		addMenuEntry(android.R.drawable.ic_menu_help, dialog, alwaysShow);
	}

	public void addListener(Lifecycle listener) {
		listeners.add(listener);
	}

	public void assignId(View view) {
		// Each call takes a fresh id from the descending counter.
		view.setId(nextViewId--);
	}

	protected View buildViewAtBottom(boolean stretchHorizontal, Object view, Object... flags) {
		return contentView.addViewAlignedBottom(stretchHorizontal, view, flags);
	}

	@Override
	public void onResumeHook() {
	}

	public void removeMenuEntry(String key) {
		menuEntries.remove(key);
		supportInvalidateOptionsMenu();
	}

	public void removeListener(Lifecycle listener) {
		listeners.remove(listener);
	}

	/**
	 * The home item passes isFirstPage true and the back key passes false. An exception from
	 * interceptBack is ignored and the back step goes ahead. With a homeClass set, home restarts
	 * that page, clearing activities above it; otherwise the default back handling runs.
	 */
	public void goBack(boolean isFirstPage) {
		try {
			if (interceptBack(isFirstPage))
				return;
		} catch (Exception exc) {
		}

		if (isFirstPage && homeClass != null)
			startActivityWithFlags(homeClass, Intent.FLAG_ACTIVITY_CLEAR_TOP, Intent.FLAG_ACTIVITY_NEW_TASK);
		else
			super.onBackPressed();
	}

	@Override
	public void onStopHook() {
	}

	public Object getFragmentValue(String key) {
		ValueFragment fragment = (ValueFragment) getSupportFragmentManager().findFragmentByTag(key);
		return fragment == null ? null : fragment.value;
	}

	@Override
	public void onPauseHook() {
	}

	public void addEntry(Action action) {
		addPreferencesEntry(action, false);
	}

	protected void handleNewIntent(Intent intent) {
	}

	protected boolean interceptBack(boolean isFirstPage) {
		return false;
	}

	@Override
	public void onRestartHook() {
	}

	@Override
	public void onStartHook() throws WrappedException {
	}

	@Override
	public void onDestroyHook() {
	}

	public void clearMenuEntries() {
		menuEntries.clear();
		supportInvalidateOptionsMenu();
	}

	public void refresh() {
		// Showing the up arrow is what sends the home item to onOptionsItemSelected as
		// android.R.id.home.
		getActionBar().setDisplayHomeAsUpEnabled(true);
	}

	public String getLifecycleState() {
		return lifecycleState;
	}

	@Override
	protected final void onActivityResult(int requestCode, int resultCode, Intent data) {
		for (Lifecycle listener : CollectionUtils.toIterable(listeners)) {
			try {
				listener.onResultReceived(requestCode, resultCode, data);
			} catch (Throwable exc) {
				UiUtils.handleError(exc);
			}
		}
	}

	@Override
	public final void onBackPressed() {
		try {
			goBack(false);
		} catch (Exception exc) {
			UiUtils.handleError(exc);
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (drawerToggle != null)
			drawerToggle.onConfigChanged(newConfig);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		try {
			lifecycleState = "Created";
			runStartupTasks();
			contentView = new AnchoredRelativeLayout();
			for (Lifecycle listener : CollectionUtils.toIterable(listeners)) {
				try {
					listener.onCreateHook(savedInstanceState);
				} catch (Throwable exc) {
					UiUtils.handleError(exc);
				}
			}
			if (contentView != null)
				setContentView(contentView);
		} catch (Exception exc) {
			UiUtils.handleError(exc);
		}
	}

	@Override
	protected final void onDestroy() {
		super.onDestroy();
		lifecycleState = null;
		for (Lifecycle listener : CollectionUtils.toIterable(listeners)) {
			try {
				listener.onDestroyHook();
			} catch (Throwable exc) {
				UiUtils.handleError(exc);
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		try {
			handleNewIntent(intent);
		} catch (Exception exc) {
			UiUtils.handleError(exc);
		}
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		boolean handled = true;

		// When the drawer toggle consumes the item, nothing else runs and handled stays true.
		if (drawerToggle != null && drawerToggle.handleHomeItem(item))
			;
		else
			try {
				if (item.getItemId() == android.R.id.home)
					goBack(true);
				else {
					// The lookup relies on the title being the map key that onPrepareOptionsMenu
					// gave the item.
					MenuEntry entry = menuEntries.get(item.getTitle());
					if (entry == null)
						handled = false;
					else
						entry.action.perform();
				}
			} catch (Throwable exc) {
				UiUtils.handleError(exc);
				// A failing action is reported and the item counts as unhandled.
				handled = false;
			}

		return handled;
	}

	@Override
	protected final void onPause() {
		super.onPause();
		lifecycleState = "Paused";
		for (Lifecycle listener : CollectionUtils.toIterable(listeners)) {
			try {
				listener.onPauseHook();
			} catch (Throwable exc) {
				UiUtils.handleError(exc);
			}
		}
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		if (drawerToggle != null)
			drawerToggle.syncState();
	}

	@Override
	public final boolean onPrepareOptionsMenu(Menu menu) {
		// Cleared first so that each rebuild does not duplicate earlier items.
		menu.clear();

		for (String key : menuEntries.keySet()) {
			MenuEntry entry = menuEntries.get(key);
			MenuItem item = menu.add(key);
			item.setIcon(entry.icon);
			// Only flagged entries may move to the action bar, and only while the bar is showing.
			if (entry.showAsAction && getActionBar().isShowing())
				MenuItemCompat.setShowAsAction(item, MenuItem.SHOW_AS_ACTION_IF_ROOM);
		}

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected final void onRestart() {
		super.onRestart();
		for (Lifecycle listener : CollectionUtils.toIterable(listeners)) {
			try {
				listener.onRestartHook();
			} catch (Throwable exc) {
				UiUtils.handleError(exc);
			}
		}
	}

	@Override
	protected final void onResume() {
		super.onResume();
		lifecycleState = "Resumed";

		try {
			// Also runs on start and resume, so returning to this activity after another one
			// became current makes this one current again.
			runStartupTasks();
		} catch (Exception exc) {
			UiUtils.handleError(exc);
		}

		for (Lifecycle listener : CollectionUtils.toIterable(listeners)) {
			try {
				listener.onResumeHook();
			} catch (Throwable exc) {
				UiUtils.handleError(exc);
			}
		}
	}

	@Override
	protected final void onStart() {
		super.onStart();
		lifecycleState = "Started";

		try {
			runStartupTasks();
		} catch (Exception exc) {
			UiUtils.handleError(exc);
		}

		for (Lifecycle listener : CollectionUtils.toIterable(listeners)) {
			try {
				listener.onStartHook();
			} catch (Throwable exc) {
				UiUtils.handleError(exc);
			}
		}
	}

	@Override
	protected final void onStop() {
		super.onStop();
		lifecycleState = "Stopped";
		for (Lifecycle listener : CollectionUtils.toIterable(listeners)) {
			try {
				listener.onStopHook();
			} catch (Throwable exc) {
				UiUtils.handleError(exc);
			}
		}
	}

	@Override
	public void setContentView(View view) {
		// The cast requires an AnchoredRelativeLayout. The buildView helpers then place views in
		// this new layout.
		contentView = (AnchoredRelativeLayout) view;
		super.setContentView(view);
	}
}

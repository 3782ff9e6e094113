/*
 * Runs the main screen that lists all card sets. onCreateHook makes sure the database exists, lays
 * out the list and its four buttons, fills the menu, then starts the upgrade flow and shows the
 * changelog. onStartHook reloads the list each time the screen starts. The upgrade manager and the
 * typeface are static caches built on first use and shared with other screens, which reach them
 * through getLicense and getFont. The static helpers that take a HomeScreen let other code read or
 * reload that screen's list.
 */
package telretro.flashtutor.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.RelativeLayout;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import org.json.JSONException;

import unnamed.ActionButton;
import unnamed.AboutDialog;
import unnamed.AppDatabase;
import unnamed.AppActivity;
import unnamed.Base642;
import unnamed.CardSetSelectionAdapter;
import unnamed.ChangelogDialog;
import unnamed.ExportSetMenu;
import unnamed.HomeSelectionDialog;
import unnamed.ImportException;
import unnamed.ImportMenu;
import unnamed.LearnMenu;
import unnamed.CardListStudyMenu;
import unnamed.MessageDialog;
import unnamed.NewSetAction;
import unnamed.PremiumBannerFactory;
import unnamed.ReloadHomeAction;
import unnamed.CardSetMenuAdapter;
import unnamed.SwipeDismissListView;
import unnamed.UpgradeManager;
import unnamed.WrappedException;

public class HomeScreen extends AppActivity {

  /**
   * Built once by getLicense and then reused; onCreateHook and LearnScreen both go through that
   * method.
   */
  private static UpgradeManager license;

  private static Typeface font;

  /**
   * Assigned only in setupList, so refreshList relies on onCreateHook having run before
   * onStartHook.
   */
  private CardSetSelectionAdapter list;

  @Override
  public void onStartHook() throws WrappedException {
    // Runs on every start, so changes made to the sets while another screen was in front show up
    // here.
    refreshList();
  }

  private void setupList() {
    list = new CardSetMenuAdapter(this);
    list.setTypeface(HomeScreen.getFont());
    SwipeDismissListView dismissable = new SwipeDismissListView(list);
    dismissable.restoreScrollState("Scroll Position");
    ActionButton newButton = new ActionButton(new NewSetAction(this, "New"));
    ActionButton importButton = new ActionButton(new ImportMenu());
    ActionButton cardListButton = new ActionButton(new CardListStudyMenu());
    ActionButton learnButton = new ActionButton(new LearnMenu());
    // The buttons are placed before the list because the list is anchored above learnButton. New
    // sits at the bottom left, Import to its right, Learn at the bottom right, and the card list
    // button to Learn's left.
    buildViewAtBottom(false, newButton, RelativeLayout.ALIGN_PARENT_LEFT);
    buildViewAtBottom(false, importButton, RelativeLayout.RIGHT_OF, newButton);
    buildViewAtBottom(false, learnButton, RelativeLayout.ALIGN_PARENT_RIGHT);
    buildViewAtBottom(false, cardListButton, RelativeLayout.LEFT_OF, learnButton);
    buildViewAtTop(true, dismissable, RelativeLayout.ABOVE,
        learnButton);
  }

  private void setupMenu() throws RemoteException, InterruptedException,
      NoSuchAlgorithmException, InvalidKeySpecException, JSONException,
      ImportException, WrappedException {
    addMenuEntry(0, new HomeSelectionDialog(), true);
    addMenuEntry(0, new ExportSetMenu(), true);
    addHelpEntry("This screen shows a list of all your card sets."
            + "  <b>Tap</b> each one to (de)select it."
            + "  Several operations (described below) can be done on all"
            + " selected sets at once."
            + "  <b>Long-press</b> one for a list of options to be done on just"
            + " that set.<p>" + "<b>New</b>: Create a new, blank set of cards"
            + " from scratch.<p>"
            + "<b>Import</b>: Add a new set, or overwrite an existing one,"
            + " from a number of import sources."
            + "  For more information try one then consult its own help menu.<p>"
            + "<b>List</b>: View all the cards in one or more sets in"
            + " one searchable list.<p>"
            + "<b>Learn</b>: The main feature of this app, this is the way to"
            + " quiz yourself on your flashcards."
            + "  You will be presented with a number of options for the order"
            + " in which cards are displayed."
            + "  Most are self-explanatory."
            + "  The Tutor method will concentrate on cards that are giving you"
            + " trouble until you learn them."
            + "  If your cards have \"importance\" defined, it will introduce you to"
            + " the most important ones first.<p>"
            + "<b>Edit</b>: Available when you long-press an individual"
            + " card set."
            + "  Add, delete, or change cards in that set."
            + "  More help is available from within the Edit screen.<p>"
            + "<b>Select</b>: Available from your device's menu button."
            + "  Use it to manipulate which card sets are selected."
            + "  There are a few built-in presets, and you can also save"
            + " your own.<p>"
            + "<b>Export</b>: Available from your device's menu button, or "
            + " when you long-press an individual card set."
            + "  Exporting to Backup will create (or overwrite) a file for"
            + " each card set in a directory called \"FlashTutor Backup\""
            + " on your removable storage."
            + "  The other options are for exporting to different flashcard"
            + " websites.<p>"
            + "<b>Delete</b>: Available when you long-press an individual"
            + " card set."
            + "  Deletes it from the app.<p>"
            + "<b>Restore Welcome Cards</b>: Re-adds or resets the initial cards"
            + " that came with the installation of the app (but updated for"
            + " the version you have installed).", true);
    addMenuEntry(0, new ReloadHomeAction(this, "Restore Welcome Cards"), false);
    FtPreferencesScreen.addPreferencesMenuEntry();
    new AboutDialog().showMenu(false);
  }

  @Override
  public void onCreateHook(Bundle savedInstanceState)
      throws RemoteException, InterruptedException, NoSuchAlgorithmException,
      InvalidKeySpecException, JSONException, ImportException, WrappedException {
    AppDatabase.ensureCreated();
    setupList();
    setupMenu();
    // This local shadows the static field but holds the same cached object that getLicense
    // returns.
    UpgradeManager license = getLicense();
    license.startUpgrade();
    license.showPrivacyPolicy(this);
    ChangelogDialog.show();
  }

  /**
   * On the first call, decodes the fixed string, passes the bytes through decryptBytes and builds
   * the UpgradeManager from them; later calls return the cached object.
   */
  public static UpgradeManager getLicense() throws NoSuchAlgorithmException,
      InvalidKeySpecException {
    if (license == null) {
      byte[] publicKey = Base642
          .decode("K7co+nZHn0iSKJD2PW5TDHUukq1xrh2D7THu2CqU7bKOvx8RCmTCtjdnd1UKf"
              + "hnavyCKOqJJ5Z+TycqBDEJGeT+Xxt3l0exxyeQsNMF/AwPMqPe4KDhHe/H2QMwV34dxLm6c1trsyd4fOcNsDzZ/"
              + "KCuW11NKdoz3li6r1HOKMTKMlAQlQ742H9OrBuW/VcdUdq62mYDUotitPrdo422/vGvtM35jTEYZKlZuLKmdXbb1T"
              + "OXmk9XFZA9j2g2L+RfvSu+9Lq4oGIzeVce3DBraO7aJCi/iuFkjNvE0KvRcHEZw5bT0/6SPO8tPcBKfb2uS0azH+C"
              + "ga+lOeRLzmlBe+6EPpej2DuDibvLMOr7TC7/11j2CrLYzS7vhB9jH1ZVmH0DINkq4T");
      new PremiumBannerFactory().decryptBytes(publicKey);
      license = new UpgradeManager("telretro.flashtutor.premium", publicKey);
    }
    return license;
  }

  /**
   * Loads the typeface from the asset named a on the first call, using whichever activity
   * getInstance returns, and caches it for every screen that styles its text with it.
   */
  public static Typeface getFont() {
    if (font == null) {
      font = Typeface.createFromAsset(getInstance().getAssets(), "a");
    }
    return font;
  }

  /**
   * Casts the current instance, so it throws ClassCastException if getInstance returns an activity
   * of another class.
   */
  private static HomeScreen findInstance() {
    return (HomeScreen) getInstance();
  }

  public static HomeScreen getHomeScreen() {
    return findInstance();
  }

  private static void showNoCardsMessage() {
    MessageDialog
        .showMessage(
            "No Cards",
            "Your selection does not contain contain any cards."
                + "  Tap card sets on the main screen to select & deselect them.");
  }

  public static void showNoCards() {
    showNoCardsMessage();
  }

  private void refreshList() throws WrappedException {
    list.reload();
  }

  /**
   * Reads the given screen's list, which stays null until that screen's setupList has run.
   */
  public static CardSetSelectionAdapter getList(HomeScreen screen) {
    return screen.list;
  }

  /**
   * Reloads the given screen's list, as onStartHook does.
   */
  public static void refreshScreen(HomeScreen screen) throws WrappedException {
    screen.refreshList();
  }

  /**
   * FLAG_ACTIVITY_CLEAR_TOP makes Android close the activities above an existing HomeScreen in the
   * task rather than stacking another copy on top.
   */
  public static void showHome() {
    startActivityWithFlags(HomeScreen.class, Intent.FLAG_ACTIVITY_CLEAR_TOP);
  }

}

/*
 * Shows many cards at once in one scrollable, searchable picker, with a banner under it. launch
 * leaves the cards in CardPicker's pending slot and starts the activity. onCreateHook closes the
 * screen when nothing is pending; otherwise it builds the picker and banner and registers help,
 * preferences, about and upgrade entries. onStartHook later brings the picker's text size back in
 * line with the preferences. showCard opens a CardEditorDialog for one card and hands it a
 * ListRefreshAction built on this screen.
 */
package telretro.flashtutor.ui;

import android.os.Bundle;
import android.os.RemoteException;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Collection;

import org.json.JSONException;

import telretro.flashtutor.common.datamodel.Card;

import unnamed.AboutDialog;
import unnamed.AppActivity;
import unnamed.AppDatabase;
import unnamed.CardEditorDialog;
import unnamed.CardItemHandler;
import unnamed.CardPicker;
import unnamed.FlashcardDatabase;
import unnamed.ImportException;
import unnamed.ListRefreshAction;
import unnamed.PremiumBannerFactory;
import unnamed.PremiumBannerView;
import unnamed.WrappedException;

public class ListScreen extends AppActivity {
    private CardPicker picker;

    /**
     * Static accessor for the private picker. It stays null until runStartupTasks has run inside
     * onCreateHook.
     */
    public static CardPicker getPicker(ListScreen screen){
        return screen.picker;
    }

    /**
     * The cards travel through CardPicker's static pending slot, not the intent, and onCreateHook
     * checks that slot before anything else.
     */
    public static void launch(Collection sets) {
        CardPicker.setPendingCards( sets );
        startActivityWithFlags(ListScreen.class);
    }

    private void showHistory( Card card ){
        CardEditorDialog.show( card, new ListRefreshAction( this ) );
    }

    /**
     * Static entry point to the private showHistory, for callers outside the class.
     */
    public static void showCard(ListScreen screen, Card card){
        screen.showHistory(card);
    }

    /**
     * The picker must exist before the views are placed, because the top view is the picker.
     */
    private void runStartupTasks() throws RemoteException, InterruptedException, NoSuchAlgorithmException, InvalidKeySpecException, JSONException, ImportException, WrappedException {
        picker = new CardItemHandler( this, true );
        picker.setTypeface( HomeScreen.getFont() );
        // Starts at the cached list size; onStartHook compares the picker against this same
        // preference later.
        picker.setTextSize( FlashcardDatabase.getCachedPreferences().textSizeList );

        PremiumBannerView banner = PremiumBannerFactory.createBanner("KiVMBEVooFQZPg==");
        buildViewAtBottom(true, banner );

        // The banner sits at the bottom, and the picker is anchored above it.
        buildViewAtTop(true, picker, RelativeLayout.ABOVE, banner );
    }

    @Override
    public void onCreateHook( Bundle state ) throws RemoteException, InterruptedException, NoSuchAlgorithmException, InvalidKeySpecException, JSONException, ImportException, WrappedException {
        // With no pending cards there is nothing to list, so the activity finishes before the
        // database is set up or any view is built.
        if( !CardPicker.hasPendingCards() ){
            finish();
            return;
        }
        AppDatabase.ensureCreated();

        this.setHomeClass( HomeScreen.class );
        // SOFT_INPUT_STATE_UNCHANGED leaves the keyboard as it was when the window gets focus,
        // instead of opening it for the search field.
        this.getWindow().setSoftInputMode( WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED );
        runStartupTasks();
        addHelpEntry("The List screen shows you both the front and back of many cards in one scrollable list.  It is searchable via the text field at the top of the screen.  Use it as a personal, portable dictionary of your cards!<p><b>Tap</b> a card to show its history.  From that popup there will also be an <b>Edit</b> button that displays the Edit Popup.<p><b>Edit Popup</b>: Allows you to modify the Front, Back, History, and Importance of a card.  Of these, Importance deserves some explanation.  Simply put,  the Tutor method will introduce you to the most important cards first.  Assign a higher number to cards that are more important.  Zero is the default value, which treats that card as if it has random importance.  For that reason, you must assign importance to many or most of your cards before it will make much difference.", false);

        FtPreferencesScreen.addPreferencesMenuEntry();
        new AboutDialog().showMenu(false);
        HomeScreen.getLicense().startUpgrade();
    }

    @Override
    public void onStartHook() {
        // The size is set only when it differs from the picker's current one, so a change made in
        // preferences shows once this hook runs again.
        float textSizeList = FlashcardDatabase.getCachedPreferences().textSizeList;
        if(textSizeList != this.picker.getTextSize()) {
            this.picker.setTextSize(textSizeList);
        }
    }
}

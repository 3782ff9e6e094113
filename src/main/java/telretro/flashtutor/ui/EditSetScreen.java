/*
 * Edits one card set in a form. open stores the set in a static field and starts the screen, and
 * every later hook reads that field rather than intent extras. If the field is empty when the
 * screen is created, it closes at once. Otherwise buildFields adds a name field, a card list
 * editor, help text and menu entries, and onSaved writes the set to the database. The field is
 * cleared when the screen is destroyed, except across a configuration change.
 */
package telretro.flashtutor.ui;

import android.os.Bundle;
import android.os.RemoteException;
import android.text.InputType;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import org.json.JSONException;

import telretro.flashtutor.common.datamodel.CardSet;

import unnamed.AboutDialog;
import unnamed.AppDatabase;
import unnamed.CardListEditor;
import unnamed.CollectionUtils;
import unnamed.FlashcardDatabase;
import unnamed.FormActivity;
import unnamed.ImportException;
import unnamed.ManageSetHistoryAction;
import unnamed.SetNameValidator;
import unnamed.WrappedException;

public class EditSetScreen extends FormActivity {

  private static CardSet currentSet;

  public static void open(CardSet set) {
    // Must be stored before the screen starts, since onCreateHook and buildFields read it.
    currentSet = set;
    startActivityWithFlags(EditSetScreen.class);
  }

  public static CardSet getEditingSet() {
    return currentSet;
  }

  @Override
  public void onCreateHook(Bundle savedInstanceState)
      throws RemoteException, InterruptedException, NoSuchAlgorithmException,
      InvalidKeySpecException, JSONException, ImportException, WrappedException {
    // With no set to edit, for example after onDestroyHook cleared the field, the screen finishes
    // instead of building a form that would dereference null.
    if (currentSet == null) {
      finish();
    } else {
      super.onCreateHook(savedInstanceState);
    }
  }

  @Override
  public void onDestroyHook() {
    // A configuration change recreates the screen, which still needs the set.
    if (!isChangingConfigurations())
      currentSet = null;
    super.onDestroyHook();
  }

  @Override
  protected void buildFields() throws RemoteException, InterruptedException,
      NoSuchAlgorithmException, InvalidKeySpecException, JSONException,
      ImportException, WrappedException {
    AppDatabase.ensureCreated();
    setTypeface(HomeScreen.getFont());
    addField(new SetNameValidator(this, this, "Name", currentSet.name,
        InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS,
        "Enter a name for the card set."));
    // The editor receives the result of CollectionUtils.cloneAll on the cards, not the set's own
    // list object.
    addField(new CardListEditor(this, this, "Cards", null,
        CollectionUtils.cloneAll(currentSet.cards),
        "The Add button adds a new card to this card set."
            + "  Tap an existing card to edit it."
            + "  Use the handles on the right side of the list"
            + " to reorder cards, or slide them to the left to delete."));
    addMessage("<b>Edit Popup</b>: Allows you to modify the Front, Back, History,"
        + " and Importance of a card."
        + "  Of these, Importance deserves some explanation.  Simply put,"
        + "  the Tutor method will introduce you to the most important cards first."
        + "  Assign a higher number to cards that are more important."
        + "  Zero is the default value, which treats that card as if it has random importance."
        + "  For that reason, you must assign importance to many or most of your cards"
        + " before it will make much difference.");
    addHelpItem("Manage History",
        "You can manage the history of all cards in the set at once"
            + " using this option from your device's menu button.");
    saveForm(false);
    addMenuEntry(0, new ManageSetHistoryAction(this, "Manage History"), true);
    new AboutDialog().showMenu(false);
  }

  @Override
  protected void onSaved() throws WrappedException {
    // Saves currentSet itself, so what is stored is whatever that object holds when the form is
    // saved.
    FlashcardDatabase.saveCardSet(currentSet);
  }

}

/*
 * Shows the preference form. buildFields makes sure the database exists, lets the base screen add
 * its fields, then adds the three font size entries, the reverse card entry and the intervals
 * entry, and finally saves the form and adds the about menu.
 */
package telretro.flashtutor.ui;

import android.os.RemoteException;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import org.json.JSONException;

import unnamed.AboutDialog;
import unnamed.AppDatabase;
import unnamed.AppActivity;
import unnamed.ImportException;
import unnamed.PreferenceScreen;
import unnamed.OpenPreferencesAction;
import unnamed.WrappedException;

public class FtPreferencesScreen extends PreferenceScreen {

  public static void open() {
    startActivityWithFlags(FtPreferencesScreen.class);
  }

  /**
   * Adds the entry to whichever activity getInstance returns, so it must be called while that
   * screen is building its menu.
   */
  public static void addPreferencesMenuEntry() {
    AppActivity.getInstance().addEntry(new OpenPreferencesAction());
  }

  @Override
  public void buildFields() throws RemoteException, InterruptedException,
      NoSuchAlgorithmException, InvalidKeySpecException, JSONException,
      ImportException, WrappedException {
    AppDatabase.ensureCreated();
    super.buildFields();
    addFrontFontSizePref();
    addBackFontSizePref();
    addListFontSizePref();
    addReverseCardPref();
    addIntervalsPref();
    saveForm(true);
    new AboutDialog().showMenu(false);
  }
 
}

package telretro.flashtutor.ui;

import android.os.RemoteException;

import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import org.json.JSONException;

import unnamed.AdBannerTask;
import unnamed.AppDatabase;
import unnamed.AppRegistry;
import unnamed.ImportException;
import unnamed.PreferenceScreen;
import unnamed.ResetPreferencesTask;
import unnamed.WrappedException;

public class FtPreferencesScreen extends PreferenceScreen {

  public static void open() {
    startActivityWithFlags(FtPreferencesScreen.class);
  }

  public static void addResetEntry() {
    AppRegistry.getInstance().addEntry(new ResetPreferencesTask());
  }

  @Override
  protected void buildFields() throws RemoteException, InterruptedException,
      NoSuchAlgorithmException, InvalidKeySpecException, JSONException,
      ImportException, WrappedException {
    AppDatabase.ensureCreated();
    super.buildFields();
    saveQuietly();
    saveAll();
    addDivider();
    addReverseCardPref();
    addIntervalsPref();
    saveForm(true);
    new AdBannerTask().showMenu(false);
  }
 
}

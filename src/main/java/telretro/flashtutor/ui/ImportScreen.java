/*
 * Imports a card set from the data URI of the intent that opened the screen. The download starts
 * only when nothing is stored under "prev run", and storing a value right after keeps later runs
 * of this hook from starting it again.
 */
package telretro.flashtutor.ui;

import android.os.Bundle;

import unnamed.AppDatabase;
import unnamed.AppActivity;
import unnamed.DownloadSetTask;
import unnamed.WrappedException;

public class ImportScreen extends AppActivity {

  @Override
  public void onCreateHook(Bundle savedInstanceState)
      throws WrappedException {
    setHomeClass(HomeScreen.class);
    if(getFragmentValue("prev run") == null) {
      AppDatabase.ensureCreated();
      new DownloadSetTask(getIntent().getData()).perform();
      showFragment("prev run", new Object());
    }
  }

}

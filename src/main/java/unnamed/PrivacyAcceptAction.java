/*
 * Action that records in the given preferences that the privacy policy was shown, so
 * showPrivacyPolicy skips its dialog from then on.
 */
package unnamed;

import android.content.SharedPreferences;

class PrivacyAcceptAction extends Action {

  final UpgradeManager manager;
  private final SharedPreferences settings;

  PrivacyAcceptAction(UpgradeManager manager, SharedPreferences settings) {
    super();
    this.manager = manager;
    this.settings = settings;
  }

  @Override
  public void perform() {
    manager.markPrivacyShown(settings);
  }
}

/*
 * Action for the privacy dialog's Upgrade button: it records the policy as shown, then opens the
 * upgrade prompt.
 */
package unnamed;

import android.content.SharedPreferences;

class UpgradeAcceptAction extends Action {

  final UpgradeManager manager;
  private final SharedPreferences settings;
  private final AppActivity activity;

  UpgradeAcceptAction(UpgradeManager manager, String actionKey, Object[] params, SharedPreferences settings, AppActivity activity) {
    super(actionKey, params);
    this.manager = manager;
    this.settings = settings;
    this.activity = activity;
  }

  @Override
  public void perform() {
    // Marking first means choosing Upgrade also counts as seeing the policy, so the dialog does
    // not appear again.
    manager.markPrivacyShown(settings);
    manager.showUpgradePrompt(activity);
  }
}

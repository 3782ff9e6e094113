/*
 * Builds a plain-text send intent with the app name as subject and opens the system chooser over
 * it.
 */
package unnamed;

import android.content.Intent;

/**
 * Offers the share text, from the resource given at construction, to any app that sends text.
 */
class ShareAction extends ResourceTextBase {
    ShareAction(AboutPanel aboutPanel, int label, String appName, int shareTextRes) {
        super(label);
        owner = aboutPanel;
        subject = appName;
        textRes = shareTextRes;
    }

    @Override
    public void perform() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The text is looked up on each tap, not when the action is built.
        intent.putExtra(Intent.EXTRA_TEXT, AppUtil.getResourceString(textRes));
        // The chooser asks for a target app every time rather than reusing a default.
        AppActivity.getInstance().startActivity(
                Intent.createChooser(intent, AppUtil.getResourceString(StringResources.share_with)));
    }

    final AboutPanel owner;
    private final String subject;
    private final int textRes;
}

/*
 * Dialog button handler that cancels the pending JavaScript prompt, so the page's prompt call
 * returns null.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;

final class PromptCancelListener implements DialogInterface.OnClickListener {
    final JsPromptResult result;
    PromptCancelListener(JsPromptResult result) {
        this.result = result;
    }
    @Override
    public void onClick(DialogInterface dlg, int which) {
        result.cancel();
    }
}

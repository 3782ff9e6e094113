/*
 * Dialog button handler that confirms the pending JavaScript prompt with the text in the input
 * field at the moment of the click. The page's prompt call returns that string, which may be
 * empty.
 */
package unnamed;

import android.content.DialogInterface;
import android.webkit.JsPromptResult;
import android.widget.EditText;

final class PromptConfirmListener implements DialogInterface.OnClickListener{
    final JsPromptResult result;
    final EditText input;
    PromptConfirmListener(JsPromptResult result, EditText input) {
        this.result = result;
        this.input = input;
    }
    @Override
    public void onClick(DialogInterface dlg, int which) {
        result.confirm(input.getText().toString());
    }
}

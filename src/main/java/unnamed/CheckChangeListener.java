/*
 * On every toggle, saves the checked state as a boolean preference under the box's label when it
 * has one, then calls its onToggled hook.
 */
package unnamed;

import android.widget.CompoundButton;

class CheckChangeListener extends ListenerAdapter {
    CheckChangeListener(LabeledCheckBox checkBox) {
        owner = checkBox;
    }

    @Override
    protected void onCheckChange(CompoundButton button, boolean checked) {
        if (owner.label != null)
            AppUtil.getProps().setBoolean(owner.label, checked);

        owner.onToggled(checked);
    }

    final LabeledCheckBox owner;
}

package unnamed;

import android.widget.CheckBox;

/**
 * A check box with optional formatted text whose state can be saved as a preference under
 * {@link #label}.
 */
public class LabeledCheckBox extends CheckBox {
    /**
     * Creates a check box without text.
     */
    public LabeledCheckBox(boolean checked) {
        this(checked, null);
    }

    public LabeledCheckBox(boolean checked, String label, Object... args) {
        super(AppActivity.getInstance());

        // Set before the listener is attached, so the initial state is neither saved nor passed to
        // onToggled.
        setChecked(checked);
        if (label != null)
            setFormattedText(label, args);

        setOnCheckedChangeListener(new CheckChangeListener(this));
    }

    /**
     * Called after each check change, once any preference is saved.
     */
    protected void onToggled(boolean checked) {
    }

    public void setFormattedText(String text, Object... args) {
        setText(String.format(text, args));
    }

    /** Key under which the checked state is saved, or {@code null} to not save it. */
    String label;
}

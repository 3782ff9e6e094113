/*
 * A button built on the app's single activity. Every instance installs an ActionClickListener,
 * which calls perform only while the button is enabled, and perform runs the bound Action if one
 * is set. Its text comes from a resource, a format string or the action's message, and setColor
 * tints both the text and a shared background drawable.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.os.RemoteException;
import android.widget.Button;

import org.json.JSONException;

import telretro.flashtutor.R;

/**
 * A button that executes an action when clicked.
 */
public class ActionButton extends Button {
    /**
     * Creates a button whose text will be set later.
     */
    public ActionButton() {
        super(AppActivity.getInstance());
        // This runs in the base constructor, and every other constructor chains to it through
        // this(), so every button gets a click listener.
        setOnClickListener(new ActionClickListener(this));
    }

    public ActionButton(Action action) {
        this();
        setAction(action);
    }

    public ActionButton(int resource) {
        this();
        setText(resource);
    }

    public ActionButton(String format, Object... args) {
        this();
        setFormattedText(format, args);
    }

    public void setAction(Action action) {
        this.action = action;
        // The action's message replaces the text only when it is non-null, otherwise any text set
        // earlier stays.
        if (this.action.getMessage() != null)
            setText(this.action.getMessage());
    }

    protected void perform() throws RemoteException, InterruptedException, JSONException, WrappedException {
        if (action != null)
            action.perform();
    }

    /**
     * Sets the text on the button using formatting like {@link String#format(String, Object[])}.
     */
    public void setFormattedText(String format, Object... args) {
        setText(String.format(format, args));
    }

    public void setColor(int color) {
        setTextColor(ColorStateList.valueOf(color));
        setBackgroundResource(R.drawable.base_button);

        final float darken = 0.25f;
        float hsv[] = new float[3];
        Color.colorToHSV(color, hsv);
        // This lowers the HSV value channel by 0.25, so a colour with value 1.0 becomes 0.75.
        hsv[2] -= darken;
        int newColor = Color.HSVToColor(hsv);
        // A multiply of 0xFFFFFF keeps the drawable's own colours, and the darkened colour is
        // added to each channel.
        getBackground().setColorFilter(new LightingColorFilter(0xFFFFFF, newColor));
    }

    public void setIcon(int resource) {
        // Only the left drawable is set, and the other three sides are cleared.
        setCompoundDrawablesWithIntrinsicBounds(resource, 0, 0, 0);
    }

    private Action action;
}

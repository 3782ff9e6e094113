package unnamed;

import android.text.InputType;
import android.widget.EditText;

/**
 * An edit box designed for inputting numbers.
 */
public class NumericEditText extends EditText {
    /**
     * Creates a text box containing no text.
     */
    public NumericEditText() {
        super(AppActivity.getInstance());
    }

    public NumericEditText(String format, Object... args) {
        this();
        setFormattedText(format, args);
    }

    public void setFormattedText(String format, Object... args) {
        setText(String.format(format, args));
    }

    public double getDoubleValue(double defaultValue) {
        String value = getStringValue();
        // Empty text returns the default; other text that is not a number throws
        // NumberFormatException.
        return (value.equals("") ? defaultValue : Double.parseDouble(value));
    }

    public int getIntValue(int defaultValue) {
        String value = getStringValue();
        // Also throws NumberFormatException for decimals or values outside the int range.
        return (value.equals("") ? defaultValue : Integer.parseInt(value));
    }

    public String getStringValue() {
        return getText().toString();
    }

    /**
     * Restricts input to numbers, optionally allowing a decimal point and a sign.
     */
    public void setNumericInput(boolean decimal, boolean signed) {
        int flags = InputType.TYPE_CLASS_NUMBER;

        // The decimal flag keeps the number class, so the signed flag can be combined with it
        // below.
        if (decimal)
            flags = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;

        setInputType(signed ? flags | InputType.TYPE_NUMBER_FLAG_SIGNED : flags);
    }

    /**
     * Switches to plain text input that capitalizes the first letter of each sentence.
     */
    public void setPasswordInput() {
        // The input is not masked.
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
    }

    public void setDoubleValue(double value) {
        setText(Double.toString(value));
    }

    public void setIntValue(int value) {
        setText(Integer.toString(value));
    }
}

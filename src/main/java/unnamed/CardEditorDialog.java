package unnamed;

import android.graphics.Typeface;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;

import telretro.flashtutor.common.datamodel.Card;
import telretro.flashtutor.ui.HomeScreen;

/**
 * Views a single card and allows the user to edit the card's contents.
 */
public class CardEditorDialog extends AnchoredRelativeLayout
{
    Card card;

    private final LinearLayout layout = new LinearLayout(AppActivity.getInstance());

    private final NumericEditText importanceField = new NumericEditText();

    private final NumericEditText frontField = new NumericEditText();

    private final NumericEditText backField = new NumericEditText();

    /**
     * If true, a button showing history is included next to the importance.
     */
    public CardEditorDialog(boolean showHistoryButton)
    {
        Typeface mainFont = HomeScreen.getFont();
        importanceField.setTypeface(mainFont);
        // Importance is numeric-only; zero width plus weight 1 lets it take up the spare row
        // width.
        importanceField.setNumericInput(false, true);
        importanceField.setWidth(0);
        importanceField.setLayoutParams(
            new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f));
        layout.addView(new ScrollableTextView("Importance:"));
        layout.addView(importanceField);
        if (showHistoryButton)
            layout.addView(new HistoryButton(this, "History"));
        // Front and back are multi-line with no enter action, so Enter adds a newline instead of
        // submitting. Zero width lets the stretch column size them.
        frontField.setPasswordInput();
        frontField.setTypeface(mainFont);
        frontField.setSingleLine(false);
        frontField.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        frontField.setWidth(0);

        backField.setPasswordInput();
        backField.setTypeface(mainFont);
        backField.setSingleLine(false);
        backField.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);
        backField.setWidth(0);

        StretchTableLayout tableLayout = new StretchTableLayout();
        // Column 1 holds the edit fields, so it alone stretches.
        tableLayout.setColumnStretchable(1, true);
        tableLayout.addRowValues("Front:", frontField);
        tableLayout.addRowValues("Back:", backField);
        // The importance row is anchored at the top, and the front/back table is placed relative
        // to it.
        addViewAlignedTop(true, layout);
        addViewBelowLast(true, tableLayout);
    }

    /**
     * Shows a dialog for editing the given card.  The onSaved callback is
     * an additional action to perform after the card has been
     * successfully saved.
     *
     * @param card    the card
     * @param onSaved an optional action to perform after saving the
     *                card, or null for none
     */
    public static void show(final Card card, final Action onSaved)
    {
        final CardEditorDialog dialog = new CardEditorDialog(true);
        dialog.setCard(card);
        final ViewDialogPart dialogPart =
            new ViewDialogPart(new AttributeScrollView(dialog), "Edit");
        // OK saves the card, then runs onSaved if one was given.
        dialogPart.setOkAction(new SaveCardAction(dialog, onSaved));
        dialogPart.perform();
    }

    public Card readCard()
    {
        // A blank or non-numeric importance is stored as UNKNOWN_IMPORTANCE. This edits the held
        // card in place and returns that same object.
        card.edit(frontField.getStringValue(), backField.getStringValue(),
            importanceField.getIntValue(Card.UNKNOWN_IMPORTANCE));
        return card;
    }

    public void setCard(Card card)
    {
        this.card = card;
        // UNKNOWN_IMPORTANCE shows as a blank field, matching what readCard turns back into it.
        if (card.importance == Card.UNKNOWN_IMPORTANCE)
            importanceField.setText("");
        else
            importanceField.setIntValue(card.importance);
        frontField.setText(card.front);
        backField.setText(card.back);
    }
}

package unnamed;

class HistoryButton extends ActionButton
{
    final CardEditorDialog dialog;

    /**
     * Creates a button that shows the history of the
     * currently-rendered card.
     */
    HistoryButton(CardEditorDialog dialog, String text, Object... args)
    {
        super(text, args);
        this.dialog = dialog;
    }

    /**
     * Reads dialog.card when clicked, so it follows the card shown at that moment.
     */
    @Override
    protected void perform()
    { new ManageHistoryOption(dialog.card, true, false).perform(); }
}

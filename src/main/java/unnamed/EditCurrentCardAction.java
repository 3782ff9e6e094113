/*
 * Opens the card editor on the study session's current card and does nothing when the current slot
 * is blank; no follow-up runs after saving.
 */
package unnamed;

import telretro.flashtutor.ui.LearnScreen;

public class EditCurrentCardAction extends Action
{
    final LearnScreen screen;

    public EditCurrentCardAction(LearnScreen screen, String message, Object... args)
    {
        super(message, args);
        this.screen = screen;
    }

    @Override
    public void perform()
    {
        StudySession session = StudyView.getSession();
        if (!session.isCurrentBlank())
        {
            CardEditorDialog.show(session.getCurrentCard(), null);
        }
    }
}

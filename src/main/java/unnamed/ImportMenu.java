/*
 * Import menu with a file-help entry first, then one entry per card source in the order they are
 * added.
 */
package unnamed;

public class ImportMenu extends ActionListDialog
{
    public ImportMenu() {
        super("Import");
        addItem(new ImportFromFileAction(this, "from File"));
        addTarget(new BackupProvider());
        addTarget(new CourseHeroService());
        addTarget(new CramService());
        addTarget(new StudyStackSource());
        addTarget(new QuizletService());
    }

    /**
     * Each entry is labeled "from " plus the source's service name.
     */
    private void addTarget(CardSource source)
    {
        addItem(
            new ImportFromServiceAction(this, "from " + source.getServiceName(),
                new Object[0], source));
    }
}

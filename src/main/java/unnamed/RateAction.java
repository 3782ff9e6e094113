/*
 * An action labelled by a string resource that opens the app store page for its stored package
 * name.
 */
package unnamed;

class RateAction extends ResourceTextBase {
    RateAction(AboutPanel aboutPanel, int label, String pkg) {
        super(label);
        owner = aboutPanel;
        packageName = pkg;
    }

    @Override
    public void perform() {
        AppUtil.openAppStore(packageName);
    }

    final AboutPanel owner;
    private final String packageName;
}

package unnamed;

/**
 * Selection dialog listing LearningMethod.methodNames, with its choice saved under
 * "Learning Method".
 */
class LearningMethodOption extends PreferenceListDialog {
	public LearningMethodOption(String defaultMethod) {
		super(LearningMethod.methodNames, defaultMethod, "Learning Method", "Learn");
	}
}

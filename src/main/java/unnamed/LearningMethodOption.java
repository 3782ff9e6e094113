package unnamed;

/**
 * Selection dialog listing LearningMethod.methodNames, with its choice saved under prefTag.
 */
class LearningMethodOption extends PreferenceListDialog {
	public LearningMethodOption(String prefTag) {
		super(LearningMethod.methodNames, prefTag, "Learning Method", "Learn");
	}
}

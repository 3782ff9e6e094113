package unnamed;

import android.graphics.Typeface;

import telretro.flashtutor.ui.HomeScreen;

/**
 * A layout for a single item in the import list.
 */
class ImportItemView  extends AnchoredRelativeLayout {

	/**
	 * The card set to display information about.
	 */
	RemoteSet cardSet;

	/**
	 * The owner dialog.
	 */
	final ImportSetsDialog owner;

	/**
	 * The select check box.
	 */
	private final LabeledCheckBox selectBox;

	/**
	 * The name of the set (at the source).
	 */
	private final ScrollableTextView nameView;

	/**
	 * The (possibly new) name of the set for import.
	 */
	private final ScrollableTextView renameView;

	/**
	 * The overwrite import text view.
	 */
	private final ScrollableTextView overwriteView;


	/**
	 * Create an instance.
	 * @param owner The owner dialog.
	 */
	public ImportItemView(final ImportSetsDialog owner) {
		this.owner = owner;
		selectBox = new LabeledCheckBox(true);
		selectBox.setOnCheckedChangeListener(new ImportCheckListener(this));

		final StretchTableLayout stretchLayout = new StretchTableLayout();
		stretchLayout.setColumnStretchable(1, true);

		// The font is read once and shared by all three text views of the row.
		final Typeface preferredFont = HomeScreen.getFont();

		nameView = new ScrollableTextView();
		// Zero width lets the stretchable column decide the width instead of the text length.
		nameView.setWidth(0);
		nameView.setTypeface(preferredFont);

		renameView = new ScrollableTextView();
		renameView.setWidth(0);
		renameView.setTypeface(preferredFont);

		overwriteView = new ScrollableTextView();
		overwriteView.setWidth(0);
		overwriteView.setTypeface(preferredFont);

		stretchLayout.addRowValues("Name: ", nameView);
		stretchLayout.addRowValues("Rename: ", renameView);
		stretchLayout.addRowValues("Overwrite: ", overwriteView);
		stretchLayout.setOnClickListener(new ImportRowClickListener(this));
		FilterableListAdapter.setSelectableBackground(stretchLayout);

		// The check box must be added first because the table is positioned relative to it.
		addViewWithArgs(selectBox, ALIGN_PARENT_LEFT, CENTER_VERTICAL);
		addViewWithArgs(stretchLayout, RIGHT_OF, selectBox, ALIGN_PARENT_RIGHT);
	}


	/**
	 * Bind the layout to a given RemoteSet.
	 * @param remoteSet The RemoteSet to bind the view to.
	 * @throws WrappedException If an error occurs.
	 */
	public void bind(final RemoteSet remoteSet)
		throws WrappedException
	{
		// Stored before the check box state changes, so the check listener fired by setChecked
		// already refers to this set.
		cardSet = remoteSet;
		selectBox.setChecked(owner.adapter.isSelected(remoteSet));

		String setName = remoteSet.getSetName();
		// An empty source name is shown as "?" so the row is never blank.
		if (setName.isEmpty()) {
			setName = "?";
		}

		String displayName = remoteSet.getDisplayName();
		// Compared against the possibly substituted name, so an empty source name with a non-empty
		// display name still shows as a rename.
		if (displayName.equals(setName)) {
			displayName = "No";
		}

		nameView.setText(setName);
		renameView.setText(displayName);

		// Duplicate display names take precedence over the importable check, because the display
		// name is what the set is saved under.
		if (owner.duplicateNames.contains(remoteSet.getDisplayName())) {
			overwriteView.setText("Duplicate");
		} else if (owner.wouldOverwrite(remoteSet)) {
			overwriteView.setText("Yes");
		} else {
			overwriteView.setText("No");
		}
	}
}

/*
 * Adds Quizlet's term search and a Studied entry to the common logged-in actions.
 */
package unnamed;

import java.util.List;

import telretro.flashtutor.ui.SearchAndImportScreen;

/**
 * Quizlet: searches by keyword, term or creator; logged in, also the sets the user has studied.
 */
public class QuizletService extends OAuthCardSource {
	static final String BASE_URL = "http://api.quizlet.com";
	static final ServiceSearch studiedKey = new ServiceSearch("Studied", "/users/%s/studied");

	public QuizletService() {
		super("Quizlet", "Quizlet.com", BASE_URL, "quizlet", new ServiceSearch("Keyword", "/sets?q=%s"),
				new ServiceSearch("Term", "/sets?term=%s"), new ServiceSearch("Creator", "/users/%s/sets"));
	}

	@Override
	List getUserActions() {
		List actions = super.getUserActions();
		// Appended after My Sets and Favorites, so it shows last in that row.
		actions.add(new ShowStudiedSetsAction(this, "Studied"));
		return actions;
	}

	/**
	 * Casts the current activity, so it holds only while the import screen is shown.
	 */
	SearchAndImportScreen getImportScreen() {
		return (SearchAndImportScreen) AppActivity.getInstance();
	}
}

package unnamed;

/**
 * Cram, formerly Flashcard Exchange: searches by keyword or user.
 */
public class CramService extends OAuthCardSource {
	static final String BASE_URL = "http://api.cram.com";

	public CramService() {
		super("Cram", "Cram.com", BASE_URL, "flashcardexchange", new ServiceSearch("Keyword", "/sets?q=%s"),
				new ServiceSearch("User", "/users/%s/sets"));
	}
}

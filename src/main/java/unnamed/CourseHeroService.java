package unnamed;

/**
 * Course Hero: searches by keyword or user.
 */
public class CourseHeroService extends OAuthCardSource {
	static final String BASE_URL = "http://api.coursehero.com";

	public CourseHeroService() {
		super("Course Hero", "CourseHero.com", BASE_URL, "coursehero", new ServiceSearch("Keyword", "/sets?q=%s"),
				new ServiceSearch("User", "/users/%s/sets"));
	}
}

package telretro.flashtutor;

import org.junit.After;
import org.junit.Before;

import standin.WebStandIn;

/**
 * Runs the web stand-in server (stubs/server) for the test, under the services' own host names.
 */
public abstract class WebTestCase extends AppTestCase {
	protected final WebStandIn web = new WebStandIn();

	@Before
	public void startWeb() throws Exception {
		web.start();
	}

	@After
	public void stopWeb() {
		web.stop();
	}
}

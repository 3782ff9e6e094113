/*
 * Trades a log-in code for a token in a progress task: compute() posts the code through the source
 * and stores the returned access token and user id on it. handleResult then passes the waiting
 * command back to the login screen, so that step runs only after the login is stored.
 */
package unnamed;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import telretro.flashtutor.ui.LoginScreen;

/**
 * Exchanges the code of a log-in for a token and keeps it, then carries on with the command.
 */
class TokenTask extends ProgressTask {
	final OAuthCardSource source;
	private final String code;
	private final String command;

	TokenTask(OAuthCardSource source, String code, String command) {
		super("Log In", "Logging in to %s.", source.getServiceName());
		this.source = source;
		this.code = code;
		this.command = command;
	}

	@Override
	protected Object compute() throws IOException, JSONException, WrappedException {
		JSONObject answer = source.requestToken(code);
		// An answer without access_token counts as a refusal, and the message quotes its error
		// field, which optString gives as empty text when it is absent.
		if (!answer.has("access_token"))
			throw new WrappedException("Could not log in to %s: %s", source.getServiceName(), answer.optString("error"));
		source.setLogin(answer.getString("access_token"), answer.getString("user_id"));
		return null;
	}

	@Override
	protected void handleResult(Object result) {
		LoginScreen.onLoginResult(command, source);
	}
}

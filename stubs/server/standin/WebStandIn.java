// Stand-in for the web card-set services the app imports from and exports to (Study Stack;
// Quizlet, Cram and Course Hero with their sign-in). Those servers cannot be reached here, so
// this one small in-memory HTTP server answers under their host names (stubs/hosts maps them to
// this machine). It keeps only what it is given: stacks and sets added by a test or exported by
// the app. Tests and the start runner start it; it is not part of the app.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebStandIn {
	public static final String STUDY_STACK = "www.studystack.com";
	public static final String QUIZLET = "api.quizlet.com";
	public static final String CRAM = "api.cram.com";
	public static final String COURSE_HERO = "api.coursehero.com";
	static final String CLIENT_ID = "flashtutor";

	/** A card set: a title, its owner, column names and rows (front and back for the sign-in services). */
	public static class Stack {
		public final String id;
		public final String title;
		public final String owner;
		public final List<String> columns;
		public final List<List<String>> rows = new ArrayList<List<String>>();
		public final Set<String> favoriteOf = new HashSet<String>();
		public final Set<String> studiedBy = new HashSet<String>();

		Stack(String id, String title, String owner, List<String> columns) {
			this.id = id;
			this.title = title;
			this.owner = owner;
			this.columns = columns;
		}
	}

	/** One service's data: its sets, and for the sign-in services its codes and tokens. */
	public static class Service {
		public final Map<String, Stack> stacks = new LinkedHashMap<String, Stack>();
		final Map<String, String> codes = new HashMap<String, String>();
		final Map<String, String> tokens = new HashMap<String, String>();
		/** The user signed in on the service's web page in the browser, who approves a log-in. */
		public String browserUser;
		private int nextId = 1;

		public Stack add(String title, String owner, List<String> columns, String... cells) {
			Stack stack = new Stack(String.valueOf(nextId++), title, owner, columns);
			for (int i = 0; i < cells.length; i += columns.size())
				stack.rows.add(Arrays.asList(cells).subList(i, i + columns.size()));
			stacks.put(stack.id, stack);
			return stack;
		}

		/** Adds a set of the sign-in services, whose columns are front and back. */
		public Stack addSet(String title, String owner, String... frontsAndBacks) {
			return add(title, owner, Arrays.asList("front", "back"), frontsAndBacks);
		}

		public Stack find(String title) {
			for (Stack stack : stacks.values())
				if (stack.title.equals(title))
					return stack;
			return null;
		}
	}

	private final Map<String, Service> services = new HashMap<String, Service>();
	private HttpServer server;

	public WebStandIn() {
		for (String host : Arrays.asList(STUDY_STACK, QUIZLET, CRAM, COURSE_HERO))
			services.put(host, new Service());
	}

	public Service service(String host) {
		return services.get(host);
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public void stop() {
		server.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String host = exchange.getRequestHeaders().getFirst("Host").replaceFirst(":\\d+$", "");
		Service service = services.get(host);
		Object answer;
		int status = 200;
		try {
			if (service == null)
				throw new Failure(404, "unknown host");
			answer = host.equals(STUDY_STACK) ? studyStack(service, exchange) : signInService(service, exchange);
		} catch (Exception failure) {
			status = failure instanceof Failure ? ((Failure) failure).status : 500;
			answer = "{\"error\": " + JSONObject.quote(failure.getMessage()) + "}";
		}
		if (answer instanceof URI) {
			exchange.getResponseHeaders().set("Location", answer.toString());
			exchange.sendResponseHeaders(302, -1);
		} else {
			byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "application/json");
			exchange.sendResponseHeaders(status, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		}
		exchange.close();
	}

	private static class Failure extends Exception {
		final int status;

		Failure(int status, String message) {
			super(message);
			this.status = status;
		}
	}

	private static Map<String, List<String>> parse(String query) {
		Map<String, List<String>> params = new HashMap<String, List<String>>();
		if (query == null || query.isEmpty())
			return params;
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
			params.computeIfAbsent(key, k -> new ArrayList<String>()).add(value);
		}
		return params;
	}

	private static String first(Map<String, List<String>> params, String key) {
		List<String> values = params.get(key);
		return values == null ? null : values.get(0);
	}

	private static int number(Map<String, List<String>> params, String key, int fallback) {
		String value = first(params, key);
		return value == null ? fallback : Integer.parseInt(value);
	}

	/** Whether every word of the query is in the text, ignoring case. */
	private static boolean matches(String text, String query) {
		String lower = text.toLowerCase(Locale.ROOT);
		for (String word : query.toLowerCase(Locale.ROOT).trim().split("\\s+"))
			if (!lower.contains(word))
				return false;
		return true;
	}

	private static <T> List<T> page(List<T> all, int page, int size) {
		int from = Math.min(all.size(), (Math.max(page, 1) - 1) * size);
		return all.subList(from, Math.min(all.size(), from + size));
	}

	private Object studyStack(Service service, HttpExchange exchange) throws Exception {
		Map<String, List<String>> params = parse(exchange.getRequestURI().getRawQuery());
		String path = exchange.getRequestURI().getPath();
		if (path.equals("/SearchSets.jsp")) {
			List<Stack> found = new ArrayList<Stack>();
			for (Stack stack : service.stacks.values())
				if (matches(stack.title, first(params, "q")))
					found.add(stack);
			JSONArray results = new JSONArray();
			for (Stack stack : page(found, number(params, "page", 1), number(params, "size", 30)))
				results.put(new JSONObject().put("docid", stack.id).put("title", stack.title));
			return new JSONObject().put("results", results);
		}
		if (path.equals("/servlet/userStackListJson")) {
			String user = first(params, "userName");
			boolean favorites = params.containsKey("favoritesOnly");
			JSONArray stacks = new JSONArray();
			for (Stack stack : service.stacks.values())
				if (favorites ? stack.favoriteOf.contains(user) : stack.owner.equals(user))
					stacks.put(new JSONObject().put("id", stack.id).put("stackName", stack.title));
			return stacks;
		}
		if (path.equals("/servlet/json")) {
			Stack stack = service.stacks.get(first(params, "studyStackId"));
			if (stack == null)
				throw new Failure(404, "no such stack");
			JSONArray data = new JSONArray();
			for (List<String> row : stack.rows)
				data.put(new JSONArray(row));
			return new JSONObject().put("columnNames", new JSONArray(stack.columns)).put("data", data);
		}
		throw new Failure(404, "no such page");
	}

	/** The user whose token the request carries, or null without one. */
	private static String tokenUser(Service service, HttpExchange exchange) throws Failure {
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		if (auth == null)
			return null;
		String user = service.tokens.get(auth.replaceFirst("^Bearer ", ""));
		if (user == null)
			throw new Failure(401, "invalid token");
		return user;
	}

	private static JSONObject setList(List<Stack> stacks, Map<String, List<String>> params) throws Exception {
		int size = number(params, "per_page", 30);
		JSONArray sets = new JSONArray();
		for (Stack stack : page(stacks, number(params, "page", 1), size))
			sets.put(new JSONObject().put("id", stack.id).put("title", stack.title));
		return new JSONObject().put("sets", sets).put("total_pages", Math.max(1, (stacks.size() + size - 1) / size));
	}

	private Object signInService(Service service, HttpExchange exchange) throws Exception {
		String method = exchange.getRequestMethod();
		String path = exchange.getRequestURI().getPath();
		Map<String, List<String>> params = parse(exchange.getRequestURI().getRawQuery());
		if (method.equals("POST")) {
			try (InputStream in = exchange.getRequestBody()) {
				params.putAll(parse(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
			}
		}
		if (path.equals("/oauth/authorize")) {
			// Only client_id and redirect_uri are checked and response_type is ignored, whereas an
			// OAuth 2.0 server rejects a request without response_type as invalid_request.
			if (!CLIENT_ID.equals(first(params, "client_id")) || first(params, "redirect_uri") == null)
				throw new Failure(400, "invalid_request");
			if (service.browserUser == null)
				return URI.create(first(params, "redirect_uri") + "?error=access_denied");
			String code = UUID.randomUUID().toString();
			service.codes.put(code, service.browserUser);
			// The redirect never carries back a state value, which OAuth 2.0 requires whenever the
			// client sent one.
			return URI.create(first(params, "redirect_uri") + "?code=" + code);
		}
		if (path.equals("/oauth/token")) {
			String client = new String(Base64.getDecoder().decode(
					exchange.getRequestHeaders().getFirst("Authorization").replaceFirst("^Basic ", "")),
					StandardCharsets.UTF_8);
			String user = service.codes.remove(first(params, "code"));
			// grant_type is never checked, redirect_uri is not matched against the authorize step,
			// and a wrong client gets invalid_grant; OAuth 2.0 requires both checks and answers a
			// failed client check with invalid_client.
			if (!client.startsWith(CLIENT_ID + ":") || user == null)
				throw new Failure(400, "invalid_grant");
			String token = UUID.randomUUID().toString();
			service.tokens.put(token, user);
			// The token answer has no token_type, a field OAuth 2.0 requires in every token
			// response.
			return new JSONObject().put("access_token", token).put("user_id", user);
		}
		String me = tokenUser(service, exchange);
		List<String> parts = Arrays.asList(path.split("/"));
		if (path.equals("/sets") && method.equals("GET")) {
			List<Stack> found = new ArrayList<Stack>();
			for (Stack stack : service.stacks.values()) {
				boolean hit = params.containsKey("q") ? matches(stack.title, first(params, "q")) : false;
				if (params.containsKey("term"))
					for (List<String> row : stack.rows)
						hit |= matches(row.get(0) + " " + row.get(1), first(params, "term"));
				if (hit)
					found.add(stack);
			}
			return setList(found, params);
		}
		if (path.equals("/sets") && method.equals("POST")) {
			if (me == null)
				throw new Failure(401, "log in first");
			List<String> fronts = params.getOrDefault("front", new ArrayList<String>());
			List<String> backs = params.getOrDefault("back", new ArrayList<String>());
			List<String> cells = new ArrayList<String>();
			for (int i = 0; i < fronts.size(); i++)
				cells.addAll(Arrays.asList(fronts.get(i), backs.get(i)));
			return new JSONObject().put("id", service.addSet(first(params, "title"), me, cells.toArray(new String[0])).id);
		}
		if (parts.size() == 3 && parts.get(1).equals("sets")) {
			Stack stack = service.stacks.get(parts.get(2));
			if (stack == null)
				throw new Failure(404, "no such set");
			if (method.equals("DELETE")) {
				if (!stack.owner.equals(me))
					throw new Failure(403, "not your set");
				service.stacks.remove(stack.id);
				return new JSONObject().put("deleted", stack.id);
			}
			JSONArray cards = new JSONArray();
			for (List<String> row : stack.rows)
				cards.put(new JSONObject().put("front", row.get(0)).put("back", row.get(1)));
			return new JSONObject().put("id", stack.id).put("title", stack.title).put("cards", cards);
		}
		if (parts.size() == 4 && parts.get(1).equals("users")) {
			String user = parts.get(2);
			String list = parts.get(3);
			if (!list.equals("sets") && !user.equals(me))
				throw new Failure(401, "only your own " + list);
			List<Stack> found = new ArrayList<Stack>();
			for (Stack stack : service.stacks.values())
				if (list.equals("sets") ? stack.owner.equals(user)
						: (list.equals("favorites") ? stack.favoriteOf : stack.studiedBy).contains(user))
					found.add(stack);
			return setList(found, params);
		}
		throw new Failure(404, "no such page");
	}
}

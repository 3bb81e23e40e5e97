/*
 * Stand-in for the school's server, which can't be had here: a small HTTP server on loopback
 * (the JDK's com.sun.net.httpserver) that answers the app's endpoints from school.json and its
 * own state (tokens it has issued, acknowledgements it has recorded).
 */
package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class SchoolServer {
	/** The school's data, read from school.json; changes show in the next answers. */
	public final JsonObject data;
	/** What was acknowledged: "emergency RECORD USER" and "substitution ID". */
	public final Set<String> acknowledged = Collections.synchronizedSet(new LinkedHashSet<String>());
	private final Map<String, JsonObject> accessTokens = new ConcurrentHashMap<>();
	private final Map<String, JsonObject> refreshTokens = new ConcurrentHashMap<>();
	private final HttpServer server;

	public SchoolServer() throws IOException {
		data = JsonParser.parseReader(new InputStreamReader(SchoolServer.class.getResourceAsStream("school.json"), StandardCharsets.UTF_8)).getAsJsonObject();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", exchange -> {
			try {
				handle(exchange);
			} finally {
				exchange.close();
			}
		});
		server.start();
	}

	public String url() {
		return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private static final class Refusal extends RuntimeException {
		final int status;

		Refusal(int status) {
			this.status = status;
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
		params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
		String path = exchange.getRequestURI().getPath();
		String type = "application/json";
		int status = 200;
		String body;
		try {
			if (path.equals("/oauth/token")) {
				body = token(params);
			} else if (path.equals("/api/sync")) {
				body = sync(parent(params)).toString();
			} else if (path.equals("/app/version")) {
				JsonObject version = new JsonObject();
				version.add("versionCode", data.get("versionCode"));
				body = version.toString();
			} else if (path.equals("/emergency/acknowledge")) {
				parent(params);
				JsonObject record = find("emergencies", "recordID", params.get("recordID"));
				acknowledged.add("emergency " + record.get("recordID") + " " + Integer.parseInt(params.get("userID")));
				JsonObject answer = new JsonObject();
				answer.add("recordID", record.get("recordID"));
				answer.addProperty("acknowledged", true);
				body = answer.toString();
			} else if (path.equals("/emergency/view")) {
				parent(params);
				JsonObject record = find("emergencies", "recordID", params.get("recordID"));
				type = "text/html";
				body = "<html><body><h1>" + record.get("title").getAsString() + "</h1><p>" + record.get("content").getAsString() + "</p></body></html>";
			} else if (path.startsWith("/schedule/viewSubstitution/")) {
				parent(params);
				JsonObject record = find("substitutions", "substituteScheduleID", path.substring(path.lastIndexOf('/') + 1));
				String id = record.get("substituteScheduleID").getAsString();
				type = "text/html";
				body = "<html><body><p>" + record.get("content").getAsString() + "</p><script>function substituteAck() {"
						+ " var request = new XMLHttpRequest(); request.open('POST', '/schedule/acknowledge/" + id + "');"
						+ " request.setRequestHeader('Content-Type', 'application/x-www-form-urlencoded');"
						+ " request.send('access_token=" + params.get("access_token") + "'); }</script></body></html>";
			} else if (path.startsWith("/schedule/acknowledge/")) {
				parent(params);
				JsonObject record = find("substitutions", "substituteScheduleID", path.substring(path.lastIndexOf('/') + 1));
				acknowledged.add("substitution " + record.get("substituteScheduleID"));
				body = "{}";
			} else {
				throw new Refusal(404);
			}
		} catch (Refusal refusal) {
			status = refusal.status;
			body = "{\"error\":" + status + "}";
		}
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	/**
	 * A password grant checks the parent's credentials and issues a new pair; a refresh grant
	 * issues a new access token for a refresh token it has issued.
	 */
	private String token(Map<String, String> params) {
		JsonObject parent = null;
		String refreshToken = params.get("refresh_token");
		if ("password".equals(params.get("grant_type"))) {
			for (JsonElement element : data.getAsJsonArray("parents")) {
				JsonObject candidate = element.getAsJsonObject();
				if (candidate.get("username").getAsString().equals(params.get("username")) && candidate.get("password").getAsString().equals(params.get("password"))) {
					parent = candidate;
				}
			}
			refreshToken = UUID.randomUUID().toString();
			if (parent != null) {
				refreshTokens.put(refreshToken, parent);
			}
		} else if ("refresh_token".equals(params.get("grant_type")) && refreshToken != null) {
			parent = refreshTokens.get(refreshToken);
		}
		if (parent == null) {
			throw new Refusal(401);
		}
		String accessToken = UUID.randomUUID().toString();
		accessTokens.put(accessToken, parent);
		JsonObject answer = new JsonObject();
		answer.addProperty("access_token", accessToken);
		answer.addProperty("refresh_token", refreshToken);
		return answer.toString();
	}

	private JsonObject parent(Map<String, String> params) {
		JsonObject parent = params.get("access_token") == null ? null : accessTokens.get(params.get("access_token"));
		if (parent == null) {
			throw new Refusal(401);
		}
		return parent;
	}

	/**
	 * The parent's customer, their users (their own marked default), the users' messages, and the
	 * school's message types and menu items.
	 */
	private JsonObject sync(JsonObject parent) {
		JsonArray ids = parent.getAsJsonArray("users");
		JsonArray users = new JsonArray();
		for (JsonElement element : data.getAsJsonArray("users")) {
			JsonObject user = element.getAsJsonObject().deepCopy();
			if (ids.contains(user.get("userID"))) {
				user.addProperty("isDefault", user.get("userID").equals(parent.get("userID")));
				users.add(user);
			}
		}
		JsonArray messages = new JsonArray();
		for (JsonElement message : data.getAsJsonArray("messages")) {
			if (ids.contains(message.getAsJsonObject().get("userID"))) {
				messages.add(message);
			}
		}
		JsonObject answer = new JsonObject();
		answer.add("customer", data.get("customer"));
		answer.add("users", users);
		answer.add("messageTypes", data.get("messageTypes"));
		answer.add("messages", messages);
		answer.add("menuItems", data.get("menuItems"));
		return answer;
	}

	private JsonObject find(String kind, String key, String id) {
		for (JsonElement element : data.getAsJsonArray(kind)) {
			if (element.getAsJsonObject().get(key).getAsString().equals(id)) {
				return element.getAsJsonObject();
			}
		}
		throw new Refusal(404);
	}

	private static Map<String, String> form(String encoded) {
		Map<String, String> params = new HashMap<>();
		if (encoded != null && !encoded.isEmpty()) {
			for (String pair : encoded.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		return params;
	}
}

package com.sysalor.sso.web;

import java.net.CookieManager;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.json.JSONObject;

/** A browser for the integration tests: its own cookies, against the war that the build starts. */
public class Browser {

	public static final String SSO = System.getProperty("it.url", "http://127.0.0.1:8080/sso").replace("localhost", "127.0.0.1");

	/**
	 * Each Browser has its own cookie store, and so its own session.
	 */
	private final HttpClient client = HttpClient.newBuilder().cookieHandler(new CookieManager()).build();

	/** Logs in; the answer is the main page. */
	public static Browser login(String lname, String lps) throws Exception {
		Browser b = new Browser();
		// The response is ignored; only the session cookie matters.
		b.post("/login.htm", "lname", lname, "lps", lps);
		return b;
	}

	public String get(String path) throws Exception {
		return send(HttpRequest.newBuilder(URI.create(SSO + path)).GET());
	}

	/** Posts a form of name, value pairs, as the pages' scripts do. */
	public String post(String path, String... form) throws Exception {
		StringBuilder body = new StringBuilder();
		for (int i = 0; i < form.length; i += 2) {
			// Only values are URL-encoded; names are sent as given.
			body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
		}
		return send(HttpRequest.newBuilder(URI.create(SSO + path)).header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(body.toString())));
	}

	public JSONObject json(String path, String... form) throws Exception {
		return JSONObject.fromObject(post(path, form));
	}

	/** The session id that the menu's links carry as jessionId. */
	public String jessionId() throws Exception {
		// Takes the first jessionId in the tree; none gives null.
		Matcher m = Pattern.compile("jessionId=([^'&]+)").matcher(json("/getUserMenuTree.htm").getString("tree"));
		return m.find() ? m.group(1) : null;
	}

	private String send(HttpRequest.Builder request) throws Exception {
		return client.send(request.build(), HttpResponse.BodyHandlers.ofString()).body();
	}
}

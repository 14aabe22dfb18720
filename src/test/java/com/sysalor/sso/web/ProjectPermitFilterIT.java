/*
 * Checks the permission filter in front of the server's pages from three sides: a browser with no
 * session, a fresh browser handed the session id of a logged-in one, and a logged-in user without
 * grants. PAGE, the project list, serves as the registered URL under test.
 */
package com.sysalor.sso.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The filter on the server's own pages. */
public class ProjectPermitFilterIT {

	private static final String PAGE = "/project/toQueryProject.htm";

	@Test
	public void noUserIsSentToTheLogin() throws Exception {
		String answer = new Browser().get(PAGE + "?ssoUrl=" + Browser.SSO);
		// With no user, the filter answers with a script that sends the top window to ssoUrl with
		// errorid=timeout; slashes appear escaped as \/ in that script, hence the replace.
		assertTrue(answer.contains("window.top.location.href='" + Browser.SSO.replace("/", "\\/") + "?index.htm?errorid=timeout'"));
		assertTrue(new Browser().get(PAGE + "?page=index.htm").contains("errorid=timeout"));
		// An ssoUrl on another host must not be echoed back into the reply.
		assertFalse(new Browser().get(PAGE + "?ssoUrl=http://other.example/sso").contains("other.example"));
	}

	@Test
	public void jessionIdOfALoggedInSessionOpensThePage() throws Exception {
		String id = Browser.login("admin", "123456").jessionId();
		Browser other = new Browser();
		// other never logs in; passing a logged-in session's jessionId opens the page, and the
		// bare request after it also opens it, so the id is expected to carry over to later
		// requests of that browser.
		assertTrue(other.get(PAGE + "?ssoUrl=" + Browser.SSO + "&jessionId=" + id).contains("queryProject.htm"));
		assertTrue(other.get(PAGE).contains("queryProject.htm"));
	}

	@Test
	public void aRegisteredUrlWithoutRightIsRefused() throws Exception {
		String name = "noRight" + System.nanoTime();
		assertEquals("ok", Browser.login("admin", "123456").json("/user/addUser.htm", "lname", name, "lps", "pw", "userType", "1").getString("info"));
		Browser b = Browser.login(name, "pw");
		// The new user holds no grants, so PAGE answers "no right", while the password change page
		// is still served to this user.
		assertTrue(b.get(PAGE).contains("no right"));
		assertTrue(b.get("/toUpPassWord.htm").contains("oldps"));
	}
}

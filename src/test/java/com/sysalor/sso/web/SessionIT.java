/*
 * Checks login, the menu, logout and the password change against the running server and against
 * the cache read through SSOMemcachedUtil. The logged-in user is stored under "energyUser" plus
 * the session id, so the tests read that key to see the effects of login and logout directly. Each
 * test works with its own Browser sessions. changePassword creates a fresh user, so the admin's
 * password is never changed.
 */
package com.sysalor.sso.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sysalor.sso.po.PermitUser;
import com.sysalor.sso.util.SSOMemcachedUtil;

import org.junit.Test;

/** Log in, the menu, log out and the change of password, as a browser does them. */
public class SessionIT {

	@Test
	public void logIn() throws Exception {
		Browser b = Browser.login("admin", "123456");
		String before = b.jessionId();
		// Logging in again in the same browser is expected to issue a new session id, and the
		// cache entry under that new id holds admin.
		assertTrue(b.post("/login.htm", "lname", "admin", "lps", "123456").contains("name=\"mainFrame\""));
		assertNotEquals(before, b.jessionId());
		PermitUser user = (PermitUser) SSOMemcachedUtil.getInstance().get("energyUser" + b.jessionId());
		assertEquals("admin", user.getLname());

		assertTrue(new Browser().post("/login.htm", "lname", "admin", "lps", "wrong").contains("id=\"error\""));
		// An empty password is refused the same way as a wrong one.
		assertTrue(new Browser().post("/login.htm", "lname", "admin", "lps", "").contains("id=\"error\""));
		// A plain visit to the root shows the login form without the error marker.
		assertFalse(new Browser().get("/").contains("id=\"error\""));
	}

	@Test
	public void menu() throws Exception {
		String tree = Browser.login("admin", "123456").json("/getUserMenuTree.htm").getString("tree");
		assertTrue(tree.contains("<span class='folder'>sso</span>"));
		// Each menu link carries an ssoUrl ending in /sso and the session's jessionId as word
		// characters, which lets the project page open in a browser without its own login.
		assertTrue(tree.matches(".*href='/sso/project/toQueryProject.htm\\?ssoUrl=http://[^']+/sso&jessionId=\\w+'.*"));
	}

	@Test
	public void logOut() throws Exception {
		Browser b = Browser.login("admin", "123456");
		String id = b.jessionId();
		assertNotNull(SSOMemcachedUtil.getInstance().get("energyUser" + id));
		assertTrue(b.get("/logOut.htm").contains("name=\"lname\""));
		// Logout removes the cache entry, and the filter then treats the session as timed out.
		assertNull(SSOMemcachedUtil.getInstance().get("energyUser" + id));
		assertTrue(b.get("/project/toQueryProject.htm").contains("errorid=timeout"));
	}

	@Test
	public void changePassword() throws Exception {
		String name = "pwUser" + System.nanoTime();
		Browser admin = Browser.login("admin", "123456");
		assertEquals("ok", admin.json("/user/addUser.htm", "lname", name, "lps", "first", "userType", "1").getString("info"));

		Browser b = Browser.login(name, "first");
		// A wrong old password is answered "old" and leaves the password as "first", so the next
		// call with "first" succeeds.
		assertEquals("old", b.json("/upPassWord.htm", "oldps", "wrong", "ps", "second").getString("info"));
		assertEquals("ok", b.json("/upPassWord.htm", "oldps", "first", "ps", "second").getString("info"));
		// After the change, only the new password logs in.
		assertTrue(new Browser().post("/login.htm", "lname", name, "lps", "second").contains("mainFrame"));
		assertTrue(new Browser().post("/login.htm", "lname", name, "lps", "first").contains("id=\"error\""));
	}
}

/*
 * Grants a new group URL ids 1 and 2 of project sso, and grants a new user in that group URL id 3.
 * It then checks both the admin's view of these grants and what the user can open after logging
 * in. The group and user share a unique nanoTime name, and the ids read back by querying on that
 * name feed every later request. getTreeButtonTree reports grants as comma-wrapped id lists such
 * as ",1,2,", so a single id can be matched as ",id,".
 */
package com.sysalor.sso.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONObject;

import org.junit.Test;

/** Permissions of a group and a user on the seed project sso (id 1), and what they open. */
public class PermitIT {

	@Test
	public void permitJob() throws Exception {
		Browser b = Browser.login("admin", "123456");
		String name = "itPermit" + System.nanoTime();
		b.json("/group/addGroup.htm", "groupName", name, "userType", "1");
		String g = b.json("/group/queryGroup.htm", "groupName", name).getJSONArray("resultList").getJSONObject(0).getString("groupId");
		b.json("/user/addUser.htm", "lname", name, "lps", "pw", "userType", "1", "groupId", g);
		String u = b.json("/user/queryUser.htm", "lname", name).getJSONArray("resultList").getJSONObject(0).getString("user_id");

		// The choose page for a group is expected to list sso and to send its choice to
		// addGroupPermit.htm.
		String page = b.get("/url/toQueryUrlForChoose.htm?userType=1&groupId=" + g);
		assertTrue(page.contains("<option value=\"1\">sso</option>") && page.contains("'../group/addGroupPermit.htm'"));
		// urlIds is repeated, with one pair for each granted URL id.
		assertEquals("ok", b.json("/group/addGroupPermit.htm", "groupId", g, "projectId", "1", "urlIds", "1", "urlIds", "2").getString("info"));
		assertEquals("ok", b.json("/user/addUserPermit.htm", "userId", u, "projectId", "1", "urlIds", "3").getString("info"));
		// Passing userId makes the tree report the user's grants and the grants of the user's
		// group separately, and mark the permit type as "user".
		JSONObject tree = b.json("/url/getTreeButtonTree.htm", "projectId", "1", "userId", u);
		assertTrue(tree.getString("tree").contains("value='4'"));
		assertEquals(",1,2,", tree.getString("groupUrlIds"));
		assertEquals(",3,", tree.getString("userUrlIds"));
		assertEquals("user", tree.getString("permitType"));

		// A separate Browser logs in as the new user, with a session of its own.
		Browser user = Browser.login(name, "pw");
		String menu = user.json("/getUserMenuTree.htm", "groupId", g).getString("tree");
		// The user's menu is built from the grants, so it shows the project and URL pages but not
		// the group page; opening the group page directly is answered "no right".
		assertTrue(menu.contains("/project/toQueryProject.htm") && menu.contains("/url/toQueryUrl.htm"));
		assertFalse(menu.contains("/group/toQueryGroup.htm"));
		assertTrue(user.get("/project/toQueryProject.htm").contains("queryProject.htm"));
		assertTrue(user.get("/group/toQueryGroup.htm").contains("no right"));
	}
}

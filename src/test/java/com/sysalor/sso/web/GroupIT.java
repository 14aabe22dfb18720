/*
 * Drives the group handlers end to end through one logged-in admin Browser. It creates a group
 * with a unique name, checks that adding the same name again is answered "exit", finds the group's
 * id by querying on the name, then renames the group and deletes it. The steps depend on their
 * order: every later request uses the id from the query, and the first delete is tried while a
 * user still belongs to the group.
 */
package com.sysalor.sso.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Groups: add, list, edit, delete, as the group pages do them. */
public class GroupIT {

	@Test
	public void groupJob() throws Exception {
		Browser b = Browser.login("admin", "123456");
		// The nanoTime suffix keeps the name clear of groups left by earlier runs, so the first
		// add can answer "ok" and the repeat "exit".
		String name = "itGroup" + System.nanoTime();
		assertTrue(b.get("/group/toAddGroup.htm").contains("addGroup.htm"));
		assertEquals("ok", b.json("/group/addGroup.htm", "groupName", name, "userType", "1").getString("info"));
		assertEquals("exit", b.json("/group/addGroup.htm", "groupName", name, "userType", "1").getString("info"));

		assertTrue(b.get("/group/toQueryGroup.htm").contains("queryGroup.htm"));
		// The name is unique, so the first row of resultList is taken as the new group.
		String id = b.json("/group/queryGroup.htm", "groupName", name).getJSONArray("resultList").getJSONObject(0).getString("groupId");
		assertTrue(b.get("/group/toUpGroup.htm?groupId=" + id).contains("value=\"" + name + "\""));
		assertEquals("ok", b.json("/group/upGroup.htm", "groupId", id, "groupName", name + "x", "userType", "1").getString("info"));
		// Querying on the old name still returns the renamed group, so the test expects the name
		// filter to match a part of groupName, e.g. name inside name+"x".
		assertEquals(name + "x", b.json("/group/queryGroup.htm", "groupName", name).getJSONArray("resultList").getJSONObject(0).getString("groupName"));

		// Placing a user in the group makes the next delete answer "user"; that user must be
		// deleted before the second delete can answer "ok".
		b.json("/user/addUser.htm", "lname", name, "lps", "pw", "userType", "1", "groupId", id);
		assertEquals("user", b.json("/group/delGroup.htm", "groupId", id).getString("info"));
		String userId = b.json("/user/queryUser.htm", "lname", name).getJSONArray("resultList").getJSONObject(0).getString("user_id");
		b.json("/user/delUser.htm", "userId", userId, "userType", "1");
		assertEquals("ok", b.json("/group/delGroup.htm", "groupId", id).getString("info"));
		assertEquals(0, b.json("/group/queryGroup.htm", "groupName", name).getInt("totalNum"));
	}
}

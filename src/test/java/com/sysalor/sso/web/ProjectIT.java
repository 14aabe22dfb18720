/*
 * Walks the project handlers with one admin session. It adds projects with a duplicate check,
 * lists them with paging, edits one, and deletes it only after its URL is removed. The projects
 * n+"a" and n+"b" share the name prefix n, which the paging and rename steps rely on. The delete
 * must wait for the URL to go, because the project's first delete is refused while the URL exists.
 */
package com.sysalor.sso.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONObject;

import org.junit.Test;

/** The project pages and their handlers, as a browser uses them. */
public class ProjectIT {

	@Test
	public void projects() throws Exception {
		Browser b = Browser.login("admin", "123456");
		String n = "itProj" + System.nanoTime();
		assertTrue(b.get("/project/toQueryProject.htm").contains("queryProject.htm"));
		assertTrue(b.get("/project/toAddProject.htm").contains("addProject.htm"));
		// Each entry is "expected-info suffix": "ok a" adds n+"a", "exit a" repeats that name and
		// is refused, and "ok b" adds n+"b" with the same prefix URL, so a shared prefix URL alone
		// is not a duplicate.
		for (String s : new String[] {"ok a", "exit a", "ok b"}) {
			String[] v = s.split(" ");
			assertEquals(v[0], b.json("/project/addProject.htm", "projectName", n + v[1], "projectPrefixUrl", "/" + n, "userType", "1").getString("info"));
		}

		// The filter n matches both projects, so totalNum is 2; with pageSize 1, page 2 holds one
		// row, which the test expects to be n+"a", with n+"b" on page 1.
		JSONObject page = b.json("/project/queryProject.htm", "projectName", n, "pageNo", "2", "pageSize", "1");
		assertEquals(2, page.getInt("totalNum"));
		JSONObject a = page.getJSONArray("resultList").getJSONObject(0);
		assertEquals(n + "a", a.getString("projectName"));

		String id = a.getString("projectId");
		assertTrue(b.get("/project/toUpProject.htm?projectId=" + id).contains("value=\"" + n + "a\""));
		// Renaming to n+"b" clashes with the other project, so the update answers "exit".
		assertEquals("exit", b.json("/project/upProject.htm", "projectId", id, "projectName", n + "b").getString("info"));
		assertEquals("ok", b.json("/project/upProject.htm", "projectId", id, "projectName", n + "c", "projectPrefixUrl", "/c", "userType", "1").getString("info"));
		assertEquals("/c", b.json("/project/queryProject.htm", "projectName", n + "c").getJSONArray("resultList").getJSONObject(0).getString("projectPrefixUrl"));

		assertEquals("ok", b.json("/url/addUrl.htm", "projectId", id, "type", "MENU", "urlName", "m", "url", "/" + n).getString("info"));
		// The MENU URL just added makes this delete answer "url".
		assertEquals("url", b.json("/project/delProject.htm", "projectId", id).getString("info"));
		// The new project's only URL is the one just added, so the first row is taken.
		String urlId = b.json("/url/queryUrl.htm", "projectId", id).getJSONArray("resultList").getJSONObject(0).getString("url_id");
		assertEquals("ok", b.json("/url/delUrl.htm", "urlId", urlId).getString("info"));
		assertEquals("ok", b.json("/project/delProject.htm", "projectId", id).getString("info"));
		assertEquals(0, b.json("/project/queryProject.htm", "projectName", n + "c").getInt("totalNum"));
	}
}

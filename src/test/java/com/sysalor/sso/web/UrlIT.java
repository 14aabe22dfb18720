/*
 * Builds a URL tree in a new project, then checks levels, the parent select tree, edits that move
 * a URL or clear its address, and that deleting a URL drops it from a group's grants. The
 * constructor logs in, and urls() creates the project and stores its id in p. The helpers add and
 * row send p as projectId, so they work only after urls() has set it. The test's steps build on
 * each other: later steps look up the URLs by the names the earlier adds gave them.
 */
package com.sysalor.sso.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONNull;
import net.sf.json.JSONObject;

import org.junit.Test;

/** The URL pages and their handlers, as a browser uses them. */
public class UrlIT {

	private final Browser b;
	/**
	 * Project id as a string; it stays null until urls() sets it.
	 */
	private String p;

	public UrlIT() throws Exception {
		b = Browser.login("admin", "123456");
	}

	/**
	 * Scans the project's URL list and returns the first row whose url_name equals name, or null
	 * when no row matches.
	 */
	private JSONObject row(String name) throws Exception {
		for (Object o : b.json("/url/queryUrl.htm", "projectId", p).getJSONArray("resultList")) {
			if (((JSONObject) o).getString("url_name").equals(name)) {
				return (JSONObject) o;
			}
		}
		return null;
	}

	/**
	 * Posts a URL whose path is "/it" + project id + name, expects "ok", and then checks
	 * current_level; an empty parent means top level.
	 */
	private String add(String parent, String type, String name, int level) throws Exception {
		assertEquals("ok", b.json("/url/addUrl.htm", "projectId", p, "parentUrlId", parent, "type", type, "urlName", name, "url", "/it" + p + name).getString("info"));
		assertEquals(level, row(name).getInt("current_level"));
		return row(name).getString("url_id");
	}

	@Test
	public void urls() throws Exception {
		String n = "itUrl" + System.nanoTime();
		b.json("/project/addProject.htm", "projectName", n, "userType", "1");
		p = b.json("/project/queryProject.htm", "projectName", n).getJSONArray("resultList").getJSONObject(0).getString("projectId");
		assertTrue(b.get("/url/toQueryUrl.htm").contains(">" + n + "<"));
		assertTrue(b.get("/url/toAddUrl.htm").contains("getUrlSelectTree.htm"));

		// The expected levels trace the tree: m1 is at the top (1), c under m1 is at 2, and button
		// b under c reports -1.
		String m1 = add("", "MENU", "m1", 1), c = add(m1, "MENU", "c", 2), btn = add(c, "BUTTON", "b", -1);
		String m2 = add("", "MENU", "m2", 1);
		// A second URL named c under m1 is refused with "exit" even though its type differs.
		assertEquals("exit", b.json("/url/addUrl.htm", "projectId", p, "parentUrlId", m1, "type", "API", "urlName", "c").getString("info"));
		String select = b.json("/url/getUrlSelectTree.htm", "projectId", p).getString("select");
		// The select lists menus in tree order, with each child indented by four &nbsp; and "->".
		assertTrue(select.contains("<option value='" + m1 + "'>m1</option><option value='" + c + "'>&nbsp;&nbsp;&nbsp;&nbsp;->c</option>"));
		// Buttons are left out of the select, while the top-level menu m2 is listed.
		assertTrue(select.contains("'" + m2 + "'") && !select.contains("'" + btn + "'"));
		assertEquals(n, row("c").getString("project_name"));
		assertEquals("m1", row("c").getString("parent_name"));

		assertTrue(b.get("/url/toUpUrl.htm?urlId=" + c).contains("loadParents('" + m1 + "')"));
		// An empty parentUrlId moves c to the top, so its level becomes 1.
		assertEquals("ok", b.json("/url/upUrl.htm", "urlId", c, "projectId", p, "parentUrlId", "", "type", "MENU", "urlName", "c", "url", "/it" + p + "c").getString("info"));
		assertEquals(1, row("c").getInt("current_level"));
		// Parent "0" and an empty url are accepted; the url is then stored as null and comes back
		// as JSONNull.
		assertEquals("ok", b.json("/url/upUrl.htm", "urlId", m2, "projectId", p, "parentUrlId", "0", "type", "MENU", "urlName", "m2", "url", "").getString("info"));
		assertEquals(JSONNull.getInstance(), row("m2").get("url"));

		b.json("/group/addGroup.htm", "groupName", n, "userType", "1");
		String g = b.json("/group/queryGroup.htm", "groupName", n).getJSONArray("resultList").getJSONObject(0).getString("groupId");
		// Here urlIds is one comma-separated value rather than repeated pairs.
		b.json("/group/addGroupPermit.htm", "groupId", g, "projectId", p, "urlIds", btn + "," + m1);
		String tree = "/url/getTreeButtonTree.htm?projectId=" + p + "&groupId=" + g;
		assertTrue(b.json(tree).getString("groupUrlIds").contains("," + btn + ","));
		// Deleting the button removes it from the group's granted ids as well as from the URL
		// list.
		assertEquals("ok", b.json("/url/delUrl.htm", "urlId", btn).getString("info"));
		assertFalse(b.json(tree).getString("groupUrlIds").contains("," + btn + ","));
		assertNull(row("b"));
	}
}

/*
 * Checks the menu JSON built by SsoClientServiceImp. recursionFn appends each root with its
 * children to one buffer, and modifyStr turns the joined text into a JSON array that parses. Two
 * roots are appended: a folder with children and a leaf without.
 */
package com.sysalor.sso.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sysalor.sso.po.PermitUrl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sf.json.JSONArray;

import org.junit.Test;

/** SsoClientServiceImp's menu JSON, joined as getBmsMenu joins it. */
public class SsoClientServiceImpTest {

	private static PermitUrl url(int id, int parent, String name, String url) {
		PermitUrl u = new PermitUrl();
		u.setUrlId(id);
		u.setParentUrlId(parent);
		u.setUrlName(name);
		u.setUrl(url);
		return u;
	}

	@Test
	public void menuJson() {
		SsoClientServiceImp s = new SsoClientServiceImp();
		// The folder has a null url and two children; the leaf is a root with a url and no
		// children.
		PermitUrl folder = url(1, 0, "Folder", null), leaf = url(4, 0, "Leaf", "/c.htm");
		List<PermitUrl> all = Arrays.asList(folder, url(2, 1, "A", "/a.htm"), url(3, 1, "B", ""), leaf);
		StringBuffer out = new StringBuffer();
		s.recursionFn(s.getChildList(all, folder), folder, out);
		// The leaf gets an empty child list, as a childless root would.
		s.recursionFn(new ArrayList<PermitUrl>(), leaf, out);
		String json = s.modifyStr(out.toString());

		// modifyStr must leave no comma before a closing bracket, or the array would not parse.
		assertFalse(json, json.contains(",]"));
		JSONArray menu = JSONArray.fromObject(json);
		assertEquals(2, menu.size());
		assertEquals("Folder", menu.getJSONObject(0).getString("text"));
		JSONArray children = menu.getJSONObject(0).getJSONArray("children");
		assertEquals(1, children.getJSONObject(0).getInt("parentid"));
		// A child with a url becomes an anchor into mainFrame whose href ends with that url, with
		// any prefix allowed before it; B's empty url leaves plain text.
		assertTrue(children.getJSONObject(0).getString("text").matches("<a target='mainFrame' href='[^']*/a.htm'>A</a>"));
		assertEquals("B", children.getJSONObject(1).getString("text"));
		// A node without children has no children key at all.
		assertFalse(menu.getJSONObject(1).has("children"));
	}
}

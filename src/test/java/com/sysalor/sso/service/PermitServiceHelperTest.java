/*
 * Unit tests for PermitServiceHelper's HTML builders, fed with maps from a parent id string to
 * that parent's child URLs, with "0" as the root key.
 */
package com.sysalor.sso.service;

import static org.junit.Assert.assertEquals;

import com.sysalor.sso.po.PermitUrl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class PermitServiceHelperTest {

	private static PermitUrl url(int id, int level, String name) {
		PermitUrl u = new PermitUrl();
		u.setUrlId(id);
		u.setCurrentLevel(level);
		u.setUrlName(name);
		return u;
	}

	@Test
	public void buildSelectTree() {
		Map<String, List<PermitUrl>> menus = new HashMap<String, List<PermitUrl>>();
		// 1 → 2 → 3 is a chain, and 4 is a second root listed after the whole subtree of 1, which
		// checks depth-first order.
		menus.put("0", Arrays.asList(url(1, 1, "a"), url(4, 1, "d")));
		menus.put("1", Arrays.asList(url(2, 2, "b")));
		menus.put("2", Arrays.asList(url(3, 3, "c")));
		String in = "&nbsp;&nbsp;&nbsp;&nbsp;";
		// Indentation is level minus one, as four spaces followed by an arrow: level 2 gets one,
		// level 3 two. 2L marks option 2 as selected.
		assertEquals("<option value='1'>a</option><option value='2' selected>" + in + "->b</option>"
				+ "<option value='3'>" + in + in + "->c</option><option value='4'>d</option>",
				PermitServiceHelper.buildSelectTree("0", menus, 2L));
		// An empty map gives an empty string, and a null selected id selects nothing.
		assertEquals("", PermitServiceHelper.buildSelectTree("0", new HashMap<String, List<PermitUrl>>(), null));
	}

	@Test
	public void menuButtonTreeNestsAFoldersChildrenInItsList() {
		Map<String, List<PermitUrl>> ps = new HashMap<String, List<PermitUrl>>();
		// F has child A, so it becomes a folder whose checkbox follows its span, with the children
		// in a nested ul. C has no child, so it is a file with the checkbox inside the span.
		ps.put("0", Arrays.asList(url(1, 1, "F"), url(3, 1, "C")));
		ps.put("1", Arrays.asList(url(2, 2, "A")));
		String box = "<input type='checkbox' name='urlIds' value='";
		assertEquals("<li><span class='folder'>F</span>" + box + "1'><ul>"
				+ "<li><span class='file' >A" + box + "2'></span></li></ul></li>"
				+ "<li><span class='file' >C" + box + "3'></span></li>",
				PermitServiceHelper.getMenuButtonTree("0", ps));
	}
}

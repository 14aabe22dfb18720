package com.sysalor.sso.service;

import static org.junit.Assert.assertEquals;

import com.sysalor.sso.po.PermitUrl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class PermitServiceHelperTest {

	private static PermitUrl url(int id, String name) {
		PermitUrl u = new PermitUrl();
		u.setUrlId(id);
		u.setUrlName(name);
		return u;
	}

	@Test
	public void menuButtonTreeNestsAFoldersChildrenInItsList() {
		Map<String, List<PermitUrl>> ps = new HashMap<String, List<PermitUrl>>();
		ps.put("0", Arrays.asList(url(1, "F"), url(3, "C")));
		ps.put("1", Arrays.asList(url(2, "A")));
		String box = "<input type='checkbox' name='urlIds' value='";
		assertEquals("<li><span class='folder'>F</span>" + box + "1'><ul>"
				+ "<li><span class='file' >A" + box + "2'></span></li></ul></li>"
				+ "<li><span class='file' >C" + box + "3'></span></li>",
				PermitServiceHelper.getMenuButtonTree("0", ps));
	}
}

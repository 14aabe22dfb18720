/*
 * Integration tests over HTTP against the running war, covering what a guarded app calls. data()
 * logs in as admin once and builds project N, group N with a three-level menu chain, and user N in
 * that group. The tests then read the remote menu, the memcached address, and the user record
 * through SSOClientServiceUtil. N is new on each run, so data from earlier runs never collides,
 * and nothing is deleted.
 */
package com.sysalor.sso.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sysalor.sso.util.SSOClientServiceUtil;
import com.sysalor.sso.util.SSOMemcachedUtil;
import com.sysalor.sso.util.SSOUtil;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import net.sf.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;

/** What a guarded app calls: the remote menu, the memcached address and SSOClientServiceUtil. */
public class ClientIT {

	private static final String N = "cli" + System.nanoTime();
	private static String g;
	/**
	 * The remote menu is chosen by group name and project name.
	 */
	private static final String MENU = "/remote/service/getBmsMenuTree.htm?groupName=" + N + "&projectName=" + N;

	/** Project N (prefix /N), group N holding a folder, its page and the page's page, user N in group N. */
	@BeforeClass
	public static void data() throws Exception {
		Browser a = Browser.login("admin", "123456");
		a.post("/project/addProject.htm", "projectName", N, "projectPrefixUrl", "/" + N, "userType", "1");
		// The add calls' answers are not read; each id is looked up again through the matching
		// query page.
		String p = id(a.json("/project/queryProject.htm", "projectName", N), "projectId");
		a.post("/group/addGroup.htm", "groupName", N, "userType", "1");
		g = id(a.json("/group/queryGroup.htm", "groupName", N), "groupId");
		// The folder gets an empty url, so it appears as plain text in the menu.
		a.post("/url/addUrl.htm", "projectId", p, "type", "MENU", "urlName", "Folder", "url", "");
		String f = id(a.json("/url/queryUrl.htm", "projectId", p, "urlName", "Folder"), "url_id");
		a.post("/url/addUrl.htm", "projectId", p, "type", "MENU", "urlName", "Page", "url", "/page.htm", "parentUrlId", f);
		String u = id(a.json("/url/queryUrl.htm", "projectId", p, "urlName", "Page"), "url_id");
		a.post("/url/addUrl.htm", "projectId", p, "type", "MENU", "urlName", "Deep", "url", "/deep.htm", "parentUrlId", u);
		String d = id(a.json("/url/queryUrl.htm", "projectId", p, "urlName", "Deep"), "url_id");
		// All three URL ids are granted to the group at once as one comma-separated value.
		assertEquals("ok", a.json("/group/addGroupPermit.htm", "groupId", g, "projectId", p, "urlIds", f + "," + u + "," + d).getString("info"));
		assertEquals("ok", a.json("/user/addUser.htm", "lname", N, "lps", "pw", "userType", "1", "groupId", g).getString("info"));
	}

	private static String id(JSONObject pageBar, String key) {
		// Takes the first row of the page, so the unique name must make the wanted row come first.
		return pageBar.getJSONArray("resultList").getJSONObject(0).getString(key);
	}

	@Test
	public void remoteMenu() throws Exception {
		String menu = new Browser().get(MENU).trim();
		// Each level nests under its parent, and each link is the project prefix /N followed by
		// the URL's own path.
		assertTrue(menu, menu.matches("\\[\\{\"id\":\\d+,\"parentid\":0,\"text\":\"Folder\",\"children\":\\[\\{\"id\":\\d+,\"parentid\":\\d+,"
				+ "\"text\":\"<a target='mainFrame' href='/" + N + "/page.htm'>Page</a>\",\"children\":\\[\\{\"id\":\\d+,\"parentid\":\\d+,"
				+ "\"text\":\"<a target='mainFrame' href='/" + N + "/deep.htm'>Deep</a>\"}]}]}]"));
		// An unknown group name gives an empty array.
		assertEquals("[]", new Browser().get(MENU.replace("groupName=", "groupName=x")).trim());
	}

	@Test
	public void memIp() throws Exception {
		String ip = ResourceBundle.getBundle("com/sysalor/sso/conf/environment_sso").getString("permitmemcached");
		// The endpoint must answer with exactly the configured permitmemcached value.
		assertEquals(ip, new Browser().get("/getMemIp.htm"));
	}

	@Test
	public void clientUtil() throws Exception {
		SSOClientServiceUtil util = new SSOClientServiceUtil();
		util.setRemoteSsoUrl(Browser.SSO);
		// The util must fetch the same menu as a direct GET.
		assertEquals(new Browser().get(MENU).trim(), util.getBmsMenuTree(N, N).trim());

		String tree = Browser.login(N, "pw").json("/getUserMenuTree.htm", "groupId", g).getString("tree");
		// User N's menu links carry jessionId; the regex keeps the word characters after it.
		String jessionId = tree.replaceAll(".*jessionId=(\\w+).*", "$1");
		assertTrue(SSOClientServiceUtil.isSsoRequestUrl(request(jessionId, Browser.SSO)));
		assertFalse(SSOClientServiceUtil.isSsoRequestUrl(request(null, Browser.SSO)));

		// memIp is cleared so the next call has to fill it; afterwards it must equal the server's
		// getMemIp answer.
		SSOMemcachedUtil.memIp = null;
		Map<String, Object> user = SSOClientServiceUtil.getRemoteSsoUserMap(request(jessionId, Browser.SSO));
		assertEquals(new Browser().get("/getMemIp.htm"), SSOMemcachedUtil.memIp);
		assertEquals(N, user.get("lname"));
		// The remote record holds lps as the hex MD5 of the plain password.
		assertEquals(SSOUtil.getInstance().getMD5Str("pw"), user.get("lps"));
		assertEquals(N, ((List<Map<String, Object>>) user.get("groupList")).get(0).get("group_name"));
		assertEquals(N, ((List<Map<String, Object>>) user.get("projectList")).get(0).get("project_name"));

		SSOMemcachedUtil.memIp = null;
		// The same server reached through another loopback address still yields the user, but
		// memIp must stay unset, so this path does not fetch the memcached address.
		String otherHost = Browser.SSO.replace("127.0.0.1", "127.0.0.2");
		assertEquals(N, SSOClientServiceUtil.getRemoteSsoUserMap(request(jessionId, otherHost)).get("lname"));
		assertNull(SSOMemcachedUtil.memIp);
	}

	/** A request carrying the given jessionId and ssoUrl. */
	private static HttpServletRequest request(String jessionId, String ssoUrl) {
		// The proxy answers by the first argument only: "ssoUrl" and "jessionId" get the given
		// values, and every other call gets null.
		return (HttpServletRequest) Proxy.newProxyInstance(ClientIT.class.getClassLoader(), new Class<?>[] { HttpServletRequest.class },
				(proxy, m, args) -> "ssoUrl".equals(args[0]) ? ssoUrl : "jessionId".equals(args[0]) ? jessionId : null);
	}
}

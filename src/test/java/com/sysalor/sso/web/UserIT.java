/*
 * Runs the user handlers: two groups are made, a user is added to both, a repeat add is refused,
 * and the listing is checked for the hashed password and the group names. The user is then edited
 * down to one group, has the password reset and is deleted. Last, a customer user of userType 2 is
 * added, and its delete is refused once a t_customer row in the database refers to it. That row is
 * written directly through JDBC with the MariaDB driver.
 */
package com.sysalor.sso.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sysalor.sso.util.SSOUtil;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import net.sf.json.JSONObject;

import org.junit.Test;

/** Users: add in two groups, list, edit, reset the password, delete, as the user pages do them. */
public class UserIT {

	/**
	 * Adds a group and returns its id from a query on the name; the name must be unique for the
	 * first row to be the new group.
	 */
	private static String group(Browser b, String name) throws Exception {
		b.json("/group/addGroup.htm", "groupName", name, "userType", "1");
		return b.json("/group/queryGroup.htm", "groupName", name).getJSONArray("resultList").getJSONObject(0).getString("groupId");
	}

	private static JSONObject user(Browser b, String name) throws Exception {
		// Returns the first row of a user query on lname, so the name must be unique.
		return b.json("/user/queryUser.htm", "lname", name).getJSONArray("resultList").getJSONObject(0);
	}

	@Test
	public void userJob() throws Exception {
		Browser b = Browser.login("admin", "123456");
		String name = "itUser" + System.nanoTime();
		String g1 = group(b, name + "a"), g2 = group(b, name + "b");
		assertTrue(b.get("/user/toAddUser.htm?userType=1").contains("value=\"" + g2 + "\">" + name + "b"));
		// Repeating groupId puts the new user in both groups.
		assertEquals("ok", b.json("/user/addUser.htm", "lname", name, "lps", "pw", "userType", "1", "groupId", g1, "groupId", g2).getString("info"));
		assertEquals("exit", b.json("/user/addUser.htm", "lname", name, "lps", "pw", "userType", "1").getString("info"));

		assertTrue(b.get("/user/toQueryUser.htm").contains("queryUser.htm"));
		JSONObject u = user(b, name);
		// lps is listed as the MD5 string of the plain password, computed here through SSOUtil for
		// comparison.
		assertEquals(SSOUtil.getInstance().getMD5Str("pw"), u.getString("lps"));
		// goup_name joins the group names with a comma in either order, so the regex accepts both
		// orders.
		assertTrue(u.getString("goup_name").matches(name + "a," + name + "b|" + name + "b," + name + "a"));
		String id = u.getString("user_id");
		assertTrue(b.get("/user/toUpUser.htm?userId=" + id + "&userType=1").contains("value=\"" + g2 + "\" checked"));
		// Updating with only g1 replaces the user's groups, leaving just name+"a".
		assertEquals("ok", b.json("/user/upUser.htm", "userId", id, "lname", name, "userType", "1", "groupId", g1).getString("info"));
		assertEquals(name + "a", user(b, name).getString("goup_name"));

		// The reset sets the default password, which the login below then uses.
		assertEquals("ok", b.json("/user/upDefaultPs.htm", "userId", id).getString("info"));
		assertTrue(new Browser().post("/login.htm", "lname", name, "lps", "123456").contains("mainFrame"));
		assertEquals("ok", b.json("/user/delUser.htm", "userId", id, "userType", "1").getString("info"));
		assertEquals(0, b.json("/user/queryUser.htm", "lname", name).getInt("totalNum"));

		b.json("/user/addUser.htm", "lname", name + "c", "lps", "pw", "userType", "2");
		String customer = user(b, name + "c").getString("user_id");
		// Inserts a t_customer row pointing at the customer's user_id.
		try (Connection c = DriverManager.getConnection("jdbc:mariadb://127.0.0.1:3306/pay_base", "sso", "sso");
				PreparedStatement ps = c.prepareStatement("insert into t_customer(user_id) values (?)")) {
			ps.setInt(1, Integer.parseInt(customer));
			ps.executeUpdate();
		}
		// With that row present, deleting the customer as userType 2 is refused with "exit".
		assertEquals("exit", b.json("/user/delUser.htm", "userId", customer, "userType", "2").getString("info"));
	}
}

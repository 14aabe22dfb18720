/*
 * Checks the access log by registering an operation of type "logit" whose URL is the operation
 * list page, requesting that page with a unique mark, and reading the logged row back through
 * queryLogs.htm. The row should carry the request's query string, the project name and the login
 * name. The row's own ctime is then used to test the time filters. The operation is deleted in
 * finally, so a failed assertion does not leave it registered.
 */
package com.sysalor.sso.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONObject;

import org.junit.Test;

/** The access log: the filter writes a row for a request to an operation's URL, the log page lists it. */
public class LogsIT {

	@Test
	public void accessLog() throws Exception {
		Browser b = Browser.login("admin", "123456");
		// mark goes to the registered page and should be logged; none goes only to the log page,
		// whose URL is not registered, so it should never appear in the log.
		String name = "log" + System.nanoTime(), mark = name + "m", none = name + "n";
		assertEquals("ok", b.json("/operation/addOperation.htm", "operationName", name, "operationUrl", "/sso/operation/toQueryOperation.htm",
				"operationType", "logit", "projectId", "1").getString("info"));
		String id = b.json("/operation/queryOperation.htm", "operationName", name).getJSONArray("resultList").getJSONObject(0).getString("operation_id");
		try {
			b.get("/operation/toQueryOperation.htm?mark=" + mark);
			assertTrue(b.get("/operation/toQueryLogs.htm?mark=" + none).contains("queryLogs.htm"));

			JSONObject row = b.json("/operation/queryLogs.htm", "operationName", name).getJSONArray("resultList").getJSONObject(0);
			assertTrue(row.getString("map_value").contains("mark=" + mark));
			assertEquals("sso", row.getString("project_name"));
			assertEquals("admin", row.getString("lname"));
			String t = row.getString("ctime");
			// startTime and endTime both equal ctime, which narrows the search to that instant and
			// still finds the one row.
			String[] filter = {"projectId", "1", "operationType", "logit", "operationName", name, "startTime", t, "endTime", t};
			assertEquals(1, b.json("/operation/queryLogs.htm", filter).getInt("totalNum"));
			// filter[9] is the endTime value; setting it to 2000-01-01 puts the end before the
			// start, so the count drops to 0.
			filter[9] = "2000-01-01 00:00:00";
			assertEquals(0, b.json("/operation/queryLogs.htm", filter).getInt("totalNum"));
			// The raw reply with up to 1000 rows since t must not mention none, because the log
			// page itself is not logged.
			assertFalse(b.post("/operation/queryLogs.htm", "startTime", t, "pageSize", "1000").contains(none));
		} finally {
			b.json("/operation/delOperation.htm?operationId=" + id);
		}
	}
}

/*
 * Exercises the operation handlers with an admin session: the list and add pages, an add with a
 * duplicate check, a query using all four filters, the edit page and update, and delete. The URL
 * is built from the unique name, so a query by urlName finds only this operation. The id read from
 * the filtered query drives the edit, update and delete steps that follow.
 */
package com.sysalor.sso.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import net.sf.json.JSONObject;

import org.junit.Test;

/** Operations: add, list and filter, edit, delete, as the operation pages do them. */
public class OperationIT {

	@Test
	public void operations() throws Exception {
		Browser b = Browser.login("admin", "123456");
		String name = "op" + System.nanoTime(), url = "/sso/it/" + name + ".htm";
		assertTrue(b.get("/operation/toQueryOperation.htm").contains("queryOperation.htm"));
		// The add page is expected to offer the seed project sso, which projectId 1 refers to
		// below.
		assertTrue(b.get("/operation/toAddOperation.htm").contains(">sso</option>"));
		// The same pairs are posted twice: the first add answers "ok", and the second answers
		// "exit" because the operation already exists.
		String[] op = {"operationName", name, "operationUrl", url, "operationType", "it", "projectId", "1"};
		assertEquals("ok", b.json("/operation/addOperation.htm", op).getString("info"));
		assertEquals("exit", b.json("/operation/addOperation.htm", op).getString("info"));

		JSONObject row = b.json("/operation/queryOperation.htm", "projectId", "1", "operationType", "it", "urlName", url, "operationName", name)
				.getJSONArray("resultList").getJSONObject(0);
		assertEquals("sso", row.getString("project_name"));
		String id = row.getString("operation_id");
		assertTrue(b.get("/operation/toUpOperation.htm?operationId=" + id).contains("value=\"" + url + "\""));

		assertEquals("ok", b.json("/operation/upOperation.htm", "operationId", id, "operationName", name + "x", "operationUrl", url,
				"operationType", "it", "projectId", "1").getString("info"));
		// After the update, a query by URL alone returns the renamed row.
		assertEquals(name + "x", b.json("/operation/queryOperation.htm", "urlName", url).getJSONArray("resultList").getJSONObject(0).getString("operation_name"));

		assertEquals("ok", b.json("/operation/delOperation.htm?operationId=" + id).getString("info"));
		// totalNum 0 shows that no operation with this URL remains after the delete.
		assertEquals(0, b.json("/operation/queryOperation.htm", "urlName", url).getInt("totalNum"));
	}
}

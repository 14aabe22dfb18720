/*
 * Tests SSOMemcachedUtil against a real memcached server. JUnit creates a new instance for each
 * test method, so each test gets its own nanoTime key.
 */
package com.sysalor.sso.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Map;

import org.junit.Test;

/** SSOMemcachedUtil against the real memcached. */
public class SSOMemcachedUtilTest {

	private final SSOMemcachedUtil mem = SSOMemcachedUtil.getInstance();
	private final String key = "memTest" + System.nanoTime();

	@Test
	public void setAddReplaceDelete() throws Exception {
		// Write calls return futures, and get() waits for the server's answer; add fails when the
		// key already exists.
		assertTrue(mem.set(key, "one").get());
		assertEquals("one", mem.get(key));
		assertFalse(mem.add(key, "two").get());
		assertTrue(mem.add(key + "b", "two").get());
		assertTrue(mem.replace(key, "three").get());
		assertEquals("three", mem.get(key));
		assertTrue(mem.delete(key).get());
		assertNull(mem.get(key));
	}

	@Test
	public void incrWithDefault() throws Exception {
		// A missing key starts at the default and then gets the delta: 10 + 1 = 11. The stored 11
		// then gives 11 + 5 = 16, and a fresh key with delta 0 gives 10.
		assertEquals(11, mem.incr(key, 1, 10));
		assertEquals(16, mem.incr(key, 5, 10));
		assertEquals(10, mem.incr(key + "z", 0, 10));
	}

	@Test
	public void mapByKey() throws Exception {
		mem.set(key, "{\"a\":\"x\",\"b\":2}").get();
		// A stored JSON object is read back as a map of strings, so the number 2 comes back as
		// "2".
		Map<String, String> map = mem.getMapByKey(key);
		assertEquals("x", map.get("a"));
		assertEquals("2", map.get("b"));
	}
}

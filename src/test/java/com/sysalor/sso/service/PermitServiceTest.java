/*
 * Integration tests that run PermitService, wired by the Spring XML context, against the real
 * database. projectJob adds, pages, renames and deletes projects under a unique name and removes
 * what it created. loginCore checks admin's login result. Service answers are maps whose info is
 * ok, exit for a name already used, or url while a project still has URLs.
 */
package com.sysalor.sso.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sysalor.sso.po.PermitProject;
import com.sysalor.sso.po.PermitUrl;
import com.sysalor.sso.po.PermitUser;
import com.sysalor.sso.util.SSOPageBar;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/** PermitService as spring-sso-conf.xml wires it, against the real database. */
public class PermitServiceTest {

	private static PermitService ps;

	@BeforeClass
	public static void context() {
		// The context is built once for the class, and the bean must be named permitService.
		ps = (PermitService) new ClassPathXmlApplicationContext("classpath:com/sysalor/sso/conf/spring-sso-conf.xml").getBean("permitService");
	}

	private static Map<String, String> para(String... kv) {
		Map<String, String> m = new HashMap<String, String>();
		// Arguments are read as key, value pairs, so an odd count throws.
		for (int i = 0; i < kv.length; i += 2) {
			m.put(kv[i], kv[i + 1]);
		}
		return m;
	}

	@Test
	public void projectJob() throws Exception {
		// The nanoTime suffix keeps names unique across runs.
		String name = "svcProj" + System.nanoTime();
		assertEquals("ok", ps.addProject(para("projectName", name + "a", "projectPrefixUrl", "/a", "userType", "1")).get("info"));
		// Same name with another prefix still gives exit, so uniqueness is on the name alone.
		assertEquals("exit", ps.addProject(para("projectName", name + "a", "projectPrefixUrl", "/b", "userType", "1")).get("info"));
		assertEquals("ok", ps.addProject(para("projectName", name + "b", "projectPrefixUrl", "/b", "userType", "1")).get("info"));

		// The name filter matches both name+a and name+b. Page 2 of size 1 holds a single row,
		// while totalNum counts both, and that row is a, so b is listed first.
		SSOPageBar pb = ps.queryProject(para("projectName", name, "pageNo", "2", "pageSize", "1"));
		assertEquals(2, pb.getTotalNum());
		assertEquals(1, pb.getResultList().size());
		PermitProject a = (PermitProject) pb.getResultList().get(0);
		assertEquals(name + "a", a.getProjectName());

		String id = a.getProjectId().toString();
		// Renaming to a name another project uses gives exit.
		assertEquals("exit", ps.upProject(para("projectId", id, "projectName", name + "b")).get("info"));
		assertEquals("ok", ps.upProject(para("projectId", id, "projectName", name + "c", "projectPrefixUrl", "/c")).get("info"));
		PermitProject c = ps.getProject(para("projectId", id));
		assertEquals(name + "c", c.getProjectName());
		assertEquals("/c", c.getProjectPrefixUrl());
		// userType was not passed to upProject and keeps its value.
		assertEquals(Integer.valueOf(1), c.getUserType());

		assertEquals("ok", ps.addUrl(para("projectId", id, "type", "MENU", "urlName", "m", "url", "/m.htm")).get("info"));
		// Deletion is refused with url while the project owns a URL; getAllUrl keys URLs by parent
		// id, "0" being the root.
		assertEquals("url", ps.delProject(para("projectId", id)).get("info"));
		List<PermitUrl> roots = ps.getAllUrl(para("projectId", id)).get("0");
		ps.delUrl(para("urlId", roots.get(0).getUrlId().toString()));
		assertEquals("ok", ps.delProject(para("projectId", id)).get("info"));
		// getProject gives null for a deleted id.
		assertNull(ps.getProject(para("projectId", id)));
		PermitProject b = (PermitProject) ps.queryProject(para("projectName", name + "b")).getResultList().get(0);
		// Removes the b project; its answer is not checked.
		ps.delProject(para("projectId", b.getProjectId().toString()));
	}

	@Test
	public void loginCore() throws Exception {
		// The password is passed in plain text. A hit returns the PermitUser under "user", and a
		// wrong password returns an empty map.
		PermitUser user = (PermitUser) ps.queryUser(para("lname", "admin", "lps", "123456", "userType", "1")).get("user");
		assertEquals("admin", user.getLname());
		assertTrue(user.getChekcedUrlList().contains("/project/toQueryProject.htm"));
		assertFalse(user.getUrlList().isEmpty());
		assertTrue(user.getProjectList().stream().anyMatch(p -> "sso".equals(p.get("project_name"))));

		assertTrue(ps.queryUser(para("lname", "admin", "lps", "654321", "userType", "1")).isEmpty());
	}
}

/*
 * Returns a menu as text for a group name and project name.
 */
package com.sysalor.sso.service;

public interface SsoClientService {
	String getBmsMenu(String groupName,String bmsProject);
}

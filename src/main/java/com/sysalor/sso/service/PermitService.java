/*
 * Declares the permission administration operations for projects, URLs, users, groups, operations
 * and logs, each taking request-style parameters as a String-to-String map. Most add, delete and
 * update calls return a String map as their result, single lookups return an entity or a map, and
 * the query calls return an SSOPageBar. Every method may throw any Exception, so callers must
 * handle failures themselves.
 */
package com.sysalor.sso.service;

import com.sysalor.sso.po.PermitGroup;
import com.sysalor.sso.po.PermitOperation;
import com.sysalor.sso.po.PermitProject;
import com.sysalor.sso.po.PermitUrl;
import com.sysalor.sso.util.SSOPageBar;

import java.util.List;
import java.util.Map;

/**
 * This service is some facilities to manage the permit service
 * 
 *
 */
public interface PermitService
{
	 /**
	  * queryUser returns an Object-valued map, unlike the String-valued results of the add, delete
	  * and update calls.
	  */
	 Map<String, Object> queryUser(Map<String, String> params)throws Exception;

	 Map<String, String> addProject(Map<String, String> params)throws Exception;
	 Map<String, String> delProject(Map<String, String> params)throws Exception;
	 Map<String, String> upProject(Map<String, String> params)throws Exception;
	 PermitProject getProject(Map<String, String> params)throws Exception;
	 SSOPageBar queryProject(Map<String, String> params)throws Exception;
	 List<PermitProject> getAllProject(Map<String, String> params)throws Exception;
	 /**
	  * Overload of the parameterised form that takes no parameter map.
	  */
	 List<PermitProject> getAllProject()throws Exception;
	 
	 Map<String, String> addUrl(Map<String, String> params)throws Exception;
	 Map<String, String> delUrl(Map<String, String> params)throws Exception;
	 Map<String, String> upUrl(Map<String, String> params)throws Exception;
	 PermitUrl getUrl(Map<String, String> params)throws Exception;
	 /**
	  * The result maps String keys to lists of PermitUrl, the same shape that PermitServiceHelper
	  * walks, where a URL's id as a string is the key of its children's list.
	  */
	 Map<String, List<PermitUrl> > getAllUrl(Map<String, String> params)throws Exception;
	 /**
	  * These three return built tree output as a String, or as an Object-valued map for
	  * getMenuButtonTree, rather than as URL objects.
	  */
	 String getSelectTreeUrl(Map<String, String> params)throws Exception;
	 String getMenuTree(Map<String, String> params)throws Exception;
	 Map<String,Object> getMenuButtonTree(Map<String, String> params) throws Exception;
	 SSOPageBar queryUrl(Map<String, String> params)throws Exception;
	 
	 Map<String, String>   addUser(Map<String, String> params)throws Exception;
	 Map<String, String>   delUser(Map<String, String> params)throws Exception;
	 Map<String, String>   upUser(Map<String, String> params)throws Exception;
	 Map<String, String>   upDefaultPs(Map<String, String> params)throws Exception;
	 Map<String, Object>   getUser(Map<String, String> params)throws Exception;
	 SSOPageBar queryUsers(Map<String, String> params)throws Exception;
	 
	 /**
	  * The group methods are spelled Goup, so implementations and callers must use that exact
	  * spelling.
	  */
	 Map<String, String> addGoup(Map<String, String> params)throws Exception;
	 PermitGroup getGoup(Map<String, String> params)throws Exception;
	 Map<String, String> delGoup(Map<String, String> params)throws Exception;
	 Map<String, String> upGoup(Map<String, String> params)throws Exception;
	 SSOPageBar  queryGoup(Map<String, String> params)throws Exception;
	 Map<String, String> addGroupPermit(Map<String, String> params)throws Exception;
	 Map<String, String> addUserPermit(Map<String, String> params)throws Exception;
	 Map<String, String> getUserGroupUrlIds(Map<String, String> params)throws Exception;
	 List getAllGroup(Map<String, String> params)throws Exception;
	 List getAllGroupByUserType(Map<String, String> params)throws Exception;
	 Map<String, String> upPassWord(Map<String, String> params)throws Exception;
	 
	 Map<String, String> addOperation(Map<String, String> params)throws Exception;
	 Map<String, String> upOperation(Map<String, String> params)throws Exception;
	 Map<String, String> delOperation(Map<String, String> params)throws Exception;
	 SSOPageBar queryOperation(Map<String, String> params)throws Exception;
	 PermitOperation getOperation(Map<String, String> params)throws Exception;
	 /**
	  * addLogs is the only method here that returns nothing.
	  */
	 void addLogs(Map<String, String> params)throws Exception;
	 SSOPageBar queryLogs(Map<String, String> params)throws Exception;
	 
	
}

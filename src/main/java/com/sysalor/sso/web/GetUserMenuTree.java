/*
 * Builds nested HTML list markup for the session user's menu and returns it under the tree key of
 * a JSON result. Non-button URL entries are grouped by parent_url_id. For each of the user's
 * projects, buildMenuTree then walks down from parent id "0", keeping only entries of that project
 * and group. Leaf links carry this server's address and session id as ssoUrl and jessionId, which
 * the client side uses to find the same user in memcached.
 */
package com.sysalor.sso.web;

import com.sysalor.sso.po.PermitUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.web.servlet.ModelAndView;

public class GetUserMenuTree extends BaseController{
	
	public ModelAndView excute()
    {
        try
        {
        	Map<String, String> para = getAjaxPara();
        	// With no logged-in user this is null and the next line throws, which errorAjax
        	// reports.
        	PermitUser user = (PermitUser)getRequest().getSession().getAttribute("energyUser");
        	List<Map<String, Object>> urlList = user.getUrlList();
        	Map<String, List<Map<String, Object>>> urlMap = new HashMap<String, List<Map<String, Object>>>();
        	for(Map<String, Object> url :urlList)
        	{
        		
        		// BUTTON entries never appear in the tree.
        		if(url.get("type").equals("BUTTON"))
        		{
        			continue;
        		}
        		// Example: entries with parent_url_id 0 and 5 give the urlMap keys "0" and "5". An
        		// entry whose url_id is 5 then becomes a folder, because key "5" exists.
        		String key = url.get("parent_url_id").toString();
        		if(urlMap.containsKey(key))
        		{
        			urlMap.get(key).add(url);
        		}
        		else
        		{
        			List<Map<String, Object>> tlist = new ArrayList<Map<String, Object>>();
        			tlist.add(url);
        			urlMap.put(key, tlist);
        		}
        	}
        	// Uses the local interface address and port this request arrived on, not the host name
        	// the browser used.
        	String ssoUrl = "http://"+getRequest().getLocalAddr()+":"+getRequest().getLocalPort()+getRequest().getContextPath();
        	String jessionId = getRequest().getSession().getId();
        	StringBuilder tree = new StringBuilder("");
        	//创建根节点
        	for(Map<String, Object> project : user.getProjectList())
        	{
        		tree.append("<li class='open'><span class='folder'>").append(project.get("project_name")).append("</span><ul>");
        		// groupId comes from the request; entries with a non-null group_id are shown only
        		// when it matches.
        		tree.append(buildMenuTree("0",para.get("groupId"),project,urlMap,ssoUrl,jessionId));
        		tree.append("</ul></li>");
        	}
        	
        	para.put("tree", tree.toString());
        	return setJsonResult(para);
        }
        catch(Exception e)
        {
            return errorAjax(e);
        }
    }
	
	private String buildMenuTree(String permitId,String goupId,Map<String, Object> project,Map<String, List<Map<String, Object>>> urlMap,String ssoUrl,String jessionId)
	{
			
		StringBuilder treeStr = new StringBuilder("");
		// When no entry has permitId as parent, the recursion ends with an empty string.
		List<Map<String, Object>> pulist = urlMap.get(permitId);
		if(pulist==null)
		{
			return "";
		}
		for(Map<String, Object> sp : pulist)
		{
			if(!sp.get("project_id").toString().equals(project.get("project_id").toString()))
			{
				continue;
			}
			//如果group_id 不为空  权限有误
			if(sp.get("group_id")!=null && !sp.get("group_id").toString().equals(goupId)){
				continue;
			}
			treeStr.append("<li>");
			//有子菜单的节点作为目录递归生成
			if(urlMap.containsKey(sp.get("url_id").toString()))
			{
				treeStr.append("<span class='folder'>").append(sp.get("url_name")).append("</span>");
				treeStr.append("<ul>");
				treeStr.append(buildMenuTree(sp.get("url_id").toString(),goupId,project,urlMap,ssoUrl,jessionId));
				treeStr.append("</ul>");
			}
			else
			{
				treeStr.append("<span class='file' >");
				if(sp.get("url")!=null)
				{
					// Chooses & or ? so the SSO parameters extend any existing query. Example:
					// list.htm?a=1 becomes list.htm?a=1&ssoUrl=...&jessionId=..., while list.htm
					// gets ?ssoUrl=... .
					if(sp.get("url").toString().indexOf("?")>-1)
					{
						treeStr.append("<a href='").append(project.get("project_prefix_url")).append(sp.get("url")).append("&ssoUrl=").append(ssoUrl).append("&jessionId=").
						append(jessionId).append("' target='mainFrame' class='navdimenu' onclick='funAClick(this)'>");					
					}
					else
					{
						treeStr.append("<a href='").append(project.get("project_prefix_url")).append(sp.get("url")).append("?ssoUrl=").append(ssoUrl).append("&jessionId=").
						append(jessionId).append("' target='mainFrame' class='navdimenu' onclick='funAClick(this)'>");					
					}
					treeStr.append(sp.get("url_name"));
					treeStr.append("</a>");
				}
				else
				{
					// Without a url, the leaf shows its name as plain text.
					treeStr.append(sp.get("url_name"));
				}
				treeStr.append("</span>");
			}
			
			treeStr.append("</li>");	
			
		}
		
		return treeStr.toString(); 
	}

}

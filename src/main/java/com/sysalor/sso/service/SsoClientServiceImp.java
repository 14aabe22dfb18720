/*
 * Builds the menu for a group within a project as a JSON array of nested nodes whose text is an
 * HTML link. getBmsMenu resolves both names to ids, loads the URLs granted to that group in that
 * project, and gives createMenu one list per root entry; createMenu calls recursionFn, which
 * appends each node and its descendants to a shared buffer. modifyStr then wraps the result and
 * strips trailing commas. The link prefix passes from getBmsMenu to generateLinkString through a
 * per-thread value.
 */
package com.sysalor.sso.service;

import com.sysalor.sso.po.PermitGroup;
import com.sysalor.sso.po.PermitProject;
import com.sysalor.sso.po.PermitUrl;
import com.sysalor.sso.po.PermitUrlGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;

public class SsoClientServiceImp extends BaseService implements SsoClientService{
	/**
	 * Per-thread link prefix, starting at /bms; it changes only when the project is found, so
	 * otherwise the thread keeps the last value it set.
	 */
	private static ThreadLocal<String> projectUrl=ThreadLocal.withInitial(() -> "/bms");//项目prefixURL
	@Override
	public String getBmsMenu(String groupName,String projectName) {
		Integer projectId = null;
		Integer groupId = null;
		// Only the first match by name is used, for the project and the group alike; if there is
		// no match the id stays null.
		List<PermitProject> ppList = this.getBaseDao().findList("from PermitProject where projectName=?", new Object[]{ projectName });
		if(ppList!=null&&ppList.size()>0){
			projectId = ppList.get(0).getProjectId();
			projectUrl.set(ppList.get(0).getProjectPrefixUrl());
		}
		List<PermitGroup> pgList = this.getBaseDao().findList("from PermitGroup where groupName=?", new Object[]{ groupName });
		if(pgList!=null&&pgList.size()>0){
			groupId = pgList.get(0).getGroupId();
		}
		
		List<PermitUrlGroup> pugList = this.getBaseDao().findList("from PermitUrlGroup where groupId=? and projectId=?", 
				new Object[]{ groupId,projectId });
		List<PermitUrl> urlList = new ArrayList<PermitUrl>();
		if(pugList!=null&&pugList.size()>0){
			for(PermitUrlGroup pug : pugList){
				// Each granted URL is loaded with its own query, and ids with no row are skipped.
				PermitUrl permitUrl = (PermitUrl)this.getBaseDao().findObject("from PermitUrl where urlId=?", new Object[]{ pug.getUrlId() });
				if(permitUrl!=null){
					urlList.add(permitUrl);
				}
			}
		}
		
		List<List<PermitUrl>> urlRootFolderList = new ArrayList<List<PermitUrl>>();//顶层目录
		if(urlList!=null&&urlList.size()>0){
			for(PermitUrl pu:urlList){
				// Each root gets its own list: the root first, then all granted URLs, so
				// createMenu can take index 0 as the root and search the rest for its children.
				if(pu.getParentUrlId().intValue() ==0){
					List<PermitUrl> urlPermitList = new ArrayList<PermitUrl>();
					urlPermitList.add(pu);
					urlPermitList.addAll(urlList);
					urlRootFolderList.add(urlPermitList);
				}
			}
		}
		return modifyStr(createMenu(urlRootFolderList));//处理成正确的json结构性文字
	}
	
	private String createMenu(List<List<PermitUrl>> urlRootFolderList){
		StringBuffer returnStr = new StringBuffer();
		for(List<PermitUrl> urlList:urlRootFolderList){
			PermitUrl permitUrl = urlList.get(0);
			urlList.remove(0);
			if(permitUrl.getParentUrlId().intValue() ==0){
				recursionFn(urlList, permitUrl,returnStr);
			}
		}
		
		return returnStr.toString();
	}
	
	public String modifyStr(String returnStr){
		// Every node is appended with a trailing comma; wrapping in brackets and deleting each
		// ',]' makes the text valid, so '{a},{b},' becomes '[{a},{b}]', and a children list ending
		// in '},]' is closed the same way.
		return new StringBuilder("[").append(returnStr).append("]").toString().replaceAll(",]", "]");
	}
	
	
	public void recursionFn(List<PermitUrl> urlList,PermitUrl permitUrl,StringBuffer returnStr) {
		if (hasChild(urlList, permitUrl)) // 判断是否有子节点
		{
			returnStr.append("{\"id\":");
			returnStr.append(permitUrl.getUrlId());
			returnStr.append(",\"parentid\":");
			returnStr.append(permitUrl.getParentUrlId());
			returnStr.append(",\"text\":\"");
			// escapeJava escapes double quotes and backslashes in the link so it can sit inside
			// the JSON string.
			returnStr.append(StringEscapeUtils.escapeJava(generateLinkString(permitUrl)));
			returnStr.append("\",\"children\":[");
			List<PermitUrl> childList = getChildList(urlList, permitUrl);// 获取子节点
			Iterator<PermitUrl> it = childList.iterator();
			while (it.hasNext()) {
				PermitUrl n = it.next();
				recursionFn(urlList, n,returnStr);
			}
			returnStr.append("]},");
		} else {
			// 没有子节点
			returnStr.append("{\"id\":");
			returnStr.append(permitUrl.getUrlId());
			returnStr.append(",\"parentid\":");
			returnStr.append(permitUrl.getParentUrlId());
			returnStr.append(",\"text\":\"");
			returnStr.append(StringEscapeUtils.escapeJava(generateLinkString(permitUrl)));
			returnStr.append("\"},");
		}
	}
	
	/**
	 * 生成a标签
	 * @param permitUrl
	 * @return
	 */
	private String generateLinkString(PermitUrl permitUrl){
		if(StringUtils.isNotBlank(permitUrl.getUrl())){
			return new StringBuilder("<a target='mainFrame' href='").append(projectUrl.get()).append(permitUrl.getUrl())
					.append("'>").append(permitUrl.getUrlName()).append("</a>").toString();
		}else{
			return permitUrl.getUrlName();
		}
	}
	
	public boolean hasChild(List<PermitUrl> urlList,PermitUrl permitUrl) {
		return getChildList(urlList, permitUrl).size() > 0;
	}

	public List<PermitUrl> getChildList(List<PermitUrl> urlList,PermitUrl permitUrl) {
		List<PermitUrl> li = new ArrayList<PermitUrl>();
		Iterator<PermitUrl> it = urlList.iterator();
		while (it.hasNext()) {
			PermitUrl n = it.next();
			// Children are found by Integer equals over the whole list; hasChild repeats this scan
			// before recursionFn runs it again.
			if (n.getParentUrlId().equals(permitUrl.getUrlId())) {
				li.add(n);
			}
		}
		return li;
	}
}

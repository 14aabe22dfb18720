/*
 * Renders permission URL trees as HTML text from a map of child lists keyed by parent id string.
 * Both methods start at one key, emit markup for each entry in list order and recurse into any
 * entry whose own urlId string is also a key, so the output follows a depth-first walk of the
 * tree.
 */
package com.sysalor.sso.service;

import com.sysalor.sso.po.PermitUrl;

import java.util.List;
import java.util.Map;

public class PermitServiceHelper {

	/**
	 * 生成select树
	 * 
	 * @param permitId
	 * @param psMap
	 * @param parentId
	 * @return
	 */
	public static String buildSelectTree(String permitId, Map<String, List<PermitUrl> > psMap, Long parentId){
		StringBuilder treeStr = new StringBuilder("");
		// A key with no list yields an empty string, which also ends the recursion.
		List<PermitUrl> pulist = psMap.get(permitId);
		if(pulist == null){
			return "";
		}
		for(PermitUrl pu : pulist){
			// parentId names the option to preselect; it is passed unchanged into the recursion,
			// so a match is marked at any depth, and null marks none.
			if(parentId == null){
				treeStr.append("<option value='" + pu.getUrlId() +"'>");
			}else{
				if(pu.getUrlId().longValue() == parentId.longValue()){
					treeStr.append("<option value='" + pu.getUrlId() +"' selected>");
				}else{
					treeStr.append("<option value='" + pu.getUrlId() +"'>");
				}
			}
			
			// Indents by depth: level 3 calls getNbsp(2), giving eight non-breaking spaces and an
			// arrow before the name.
			if(pu.getCurrentLevel() != 1){
				treeStr.append(getNbsp(pu.getCurrentLevel() - 1)+ pu.getUrlName());
			}else{
				treeStr.append(pu.getUrlName());
			}
			treeStr.append("</option>");
			if(psMap.containsKey(pu.getUrlId().toString())){
				treeStr.append(buildSelectTree(pu.getUrlId().toString(), psMap,parentId));
			}
		}
		return treeStr.toString();
	}

	/**
	 * 获取页面空格
	 *
	 * @param c
	 * @return
	 */
	private static StringBuilder getNbsp(int c) {
		StringBuilder sb = new StringBuilder();
		while (c > 0) {
			sb.append("&nbsp;&nbsp;&nbsp;&nbsp;");
			c--;
		}
		sb.append("->");
		return sb;
	}


	/**
	 * 获取树型菜单列表
	 *
	 * @param permitId
	 * @param psMap
	 * @return
	 */
	public static String getMenuButtonTree(String permitId, Map<String, List<PermitUrl>> psMap) {
		StringBuilder treeStr = new StringBuilder("");
		List<PermitUrl> pulist = psMap.get(permitId);
		if (pulist == null) {
			return "";
		}
		for (PermitUrl sp : pulist) {
			treeStr.append("<li>");
			// A URL with its own child list becomes a folder holding a nested list; otherwise it
			// is a file leaf. Both kinds get a checkbox named urlIds carrying the URL id.
			if (psMap.containsKey(sp.getUrlId().toString())) {
				treeStr.append("<span class='folder'>" + sp.getUrlName() + "</span>");
				treeStr.append("<input type='checkbox' name='urlIds' value='" + sp.getUrlId() + "'>");
				treeStr.append("<ul>");
				treeStr.append(getMenuButtonTree(sp.getUrlId().toString(), psMap));
				treeStr.append("</ul>");
				treeStr.append("</li>");
			} else {
				treeStr.append("<span class='file' >");
				treeStr.append(sp.getUrlName());
				treeStr.append("<input type='checkbox' name='urlIds' value='" + sp.getUrlId() + "'>");
				treeStr.append("</span></li>");
			}
		}
		return treeStr.toString();
	}
}

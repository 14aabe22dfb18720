/*
 * Carries paging input and output. The constructor reads page number and size from the
 * request-parameter map, and BaseDao turns them into an offset. The service then stores the total
 * row count and the current page's rows here for the view.
 */
package com.sysalor.sso.util;

import java.util.List;
import java.util.Map;

/**
 * 分页条: 页码与每页条数取自请求参数 pageNo、pageSize
 *
 */
public class SSOPageBar {

	private int pageNo = 1;// 当前页

	private int pageSize = 10;// 每页条数

	private int totalNum;// 总条数

	private List resultList;// 当前页的数据

	public SSOPageBar(Map<String, String> para) {
		SSOUtil mu = SSOUtil.getInstance();
		if (!mu.isNullEmpty(para.get("pageNo"))) {
			// Values below 1, such as "0" or "-3", become 1; a non-numeric value throws
			// NumberFormatException. para itself must not be null.
			pageNo = Math.max(1, Integer.parseInt(para.get("pageNo")));
		}
		if (!mu.isNullEmpty(para.get("pageSize"))) {
			pageSize = Math.max(1, Integer.parseInt(para.get("pageSize")));
		}
	}

	public int getPageNo() {
		return pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getTotalNum() {
		return totalNum;
	}

	public void setTotalNum(int totalNum) {
		this.totalNum = totalNum;
	}

	public List getResultList() {
		return resultList;
	}

	public void setResultList(List resultList) {
		this.resultList = resultList;
	}

}

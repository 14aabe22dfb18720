/*
 * Client-side helpers for single sign-on. A RestTemplate taken from a Spring context fetches a
 * menu tree from the server named by remoteSsoUrl. Two static methods inspect a request for the
 * jessionId and ssoUrl parameters and resolve the logged-in PermitUser from memcached or from the
 * local session. getRemoteSsoUserMap may set SSOMemcachedUtil.memIp from the remote server before
 * the memcached singleton is first used, so the lookup depends on that order.
 */
package com.sysalor.sso.util;

import com.sysalor.sso.po.PermitUser;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.FileSystemXmlApplicationContext;
import org.springframework.web.client.RestTemplate;

/**
 * SSOClient客户端工具方法类
 *
 */
public class SSOClientServiceUtil {
	
	/**
	 * Built once when the class loads and shared by every instance; if the XML file cannot be
	 * loaded, class initialization fails.
	 */
	final static ApplicationContext ac = new FileSystemXmlApplicationContext("classpath:com/sysalor/sso/conf/spring-sso-rest.xml");

	private String remoteSsoUrl;
	public RestTemplate getRestTemplate(){
		return (RestTemplate)ac.getBean("restTemplate");
	}
	
	public String getBmsMenuTree(String groupName,String projectName)
	{
        // setRemoteSsoUrl must run first, or the URL starts with the text null. RestTemplate fills
        // the {groupName} and {projectName} placeholders in order from the trailing arguments and
        // encodes them.
        String url = this.remoteSsoUrl + "/remote/service/getBmsMenuTree.htm?groupName={groupName}&projectName={projectName}";
        return getRestTemplate().getForObject(url, String.class,groupName,projectName);
	}
	
	public void setRemoteSsoUrl(String remoteSsoUrl) {
		this.remoteSsoUrl = remoteSsoUrl;
	}
	/**
	 * 判断该URL是否是跨域登陆
	 * @param request
	 * @return
	 */
	public static boolean isSsoRequestUrl(HttpServletRequest request) {
		// Both parameters must be non-blank; a request carrying only one of them is not treated as
		// a cross-domain login.
		if (StringUtils.isBlank(request.getParameter("jessionId"))
				|| StringUtils.isBlank(request.getParameter("ssoUrl"))
				) {
			return false;
		}
		return true;
	}
	/**
	 * 获取远程sso的登录信息
	 * @param request
	 * @return
	 */
	public static  Map<String,Object> getRemoteSsoUserMap(HttpServletRequest request)
	{
		/**这个是返回的值*/
		Map<String, Object> userMap = new HashMap<String, Object>();
		PermitUser ssoUser= null ;
		// The address is asked from the remote server only while none is known and ssoUrl passes
		// SSOUtil's check; the static field then serves every later caller.
		if(SSOMemcachedUtil.memIp==null && SSOUtil.getInstance().isSsoUrl(request.getParameter("ssoUrl"))){
			SSOMemcachedUtil.memIp = SSOUtil.getInstance().getRequest(request.getParameter("ssoUrl")+"/getMemIp.htm");
		}
		if(request.getParameter("jessionId")!=null){
			try{
				// The key is energyUser followed by the remote session id, the same form Login
				// writes. Any lookup failure leaves ssoUser null.
				ssoUser = (PermitUser) SSOMemcachedUtil.getInstance().get("energyUser"+request.getParameter("jessionId"));
			}catch(Exception e){
				
			}
		}else{
			ssoUser =(PermitUser)request.getSession().getAttribute("energyUser");
		}
		
		// Callers get an empty map, never null, when no user is found.
		if(ssoUser!=null){
			
			userMap.put("lname", ssoUser.getLname());
			userMap.put("groupList", ssoUser.getGroupList());
	 		userMap.put("projectList", ssoUser.getProjectList());
	 		userMap.put("lps", ssoUser.getLps());
		}
		return userMap;
	}

}

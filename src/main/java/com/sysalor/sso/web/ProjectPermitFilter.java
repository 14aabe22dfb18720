/*
 * Servlet filter guarding a client application. A request passes unchecked when it has a
 * projectPermitFilter attribute that is not "true" or matches an uncheckUrls entry. Otherwise the
 * user is taken from memcached via jessionId, or from the session, and an unknown user sends the
 * top window back to ssoUrl. For a known user, each request is logged through PermitService. A URL
 * in the user's checked list must also match the user's URL list, or /error.jsp is shown. Any
 * exception is rethrown as ServletException.
 */
package com.sysalor.sso.web;

import com.sysalor.sso.po.PermitUser;
import com.sysalor.sso.service.PermitService;
import com.sysalor.sso.util.SSOMemcachedUtil;
import com.sysalor.sso.util.SSOUtil;

import java.util.List;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringEscapeUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

public class ProjectPermitFilter implements Filter {
    private Log log = LogFactory.getLog(ProjectPermitFilter.class);
    
    /**
     * Semicolon-separated path fragments from the init parameter; a missing parameter becomes
     * null, which counts as none.
     */
    private String uncheckUrls = "";

	@Override
	public void destroy() {
		
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response,FilterChain chain) throws ServletException{
        try {
            HttpServletRequest httpReq = (HttpServletRequest) request;
            String requestURL = httpReq.getRequestURL().toString();

            // Checks are skipped only when the attribute exists and its text is not "true",
            // ignoring case. An absent attribute, or true, lets the checks run.
            if (request.getAttribute("projectPermitFilter") != null && !Boolean.valueOf(String.valueOf(request.getAttribute("projectPermitFilter")))) {
                chain.doFilter(request, response);
                return;
            }

            PermitUser user = null;
            String path = httpReq.getServletPath()+StringUtils.defaultString(httpReq.getPathInfo());

            log.info("request url:" + requestURL);
            String[] uncheckUrlArray = StringUtils.isNotBlank(uncheckUrls) ?uncheckUrls.split(";") : new String[]{};
            for(String uncheckUrl : uncheckUrlArray)
            {
            	// This is a substring match, so an entry /login also exempts /loginHelp.
            	if(path.contains(uncheckUrl))
            	{
            		chain.doFilter(request, response);
                    return;
            	}
            }
            
            // An ssoUrl that fails SSOUtil's check is treated as absent.
            String ssoUrl = SSOUtil.getInstance().isSsoUrl(httpReq.getParameter("ssoUrl")) ? httpReq.getParameter("ssoUrl") : null;
			// The address is asked from the SSO server only until memIp is known; the value is
			// static and shared with every SSOMemcachedUtil use in this JVM.
			if(SSOMemcachedUtil.memIp==null){
				SSOMemcachedUtil.memIp = SSOUtil.getInstance().getRequest(ssoUrl+"/getMemIp.htm");
			}
            
            Object objUser  = null;
            if(httpReq.getParameter("jessionId")!=null){
         		try{
         			objUser = SSOMemcachedUtil.getInstance().get("energyUser"+ httpReq.getParameter("jessionId"));
         			if(objUser!=null){
            			user = (PermitUser)objUser;
            			
            			PermitUser clientUser = ( PermitUser)httpReq.getSession().getAttribute("energyUser");
            			// The session copy is replaced when it is missing, has no lname, or has a
            			// different lname, so a user change on the SSO server carries over to this
            			// session.
            			if(clientUser==null || clientUser.getLname()==null || (user!= null && !clientUser.getLname().equals(user.getLname() )))
            			{
            				httpReq.getSession().setAttribute("energyUser",user);
            			}
            		}
         		}catch(Exception e){
         			// Cache errors are only logged; objUser may then stay null, and the request is
         			// treated as not logged in.
         			log.info("ProjectPermitFilter error:",e);
         		}
	        }else{
	        	objUser =  httpReq.getSession().getAttribute("energyUser");
	        	if(objUser!=null){
	        		user = (PermitUser)objUser;
	        	}
	        }
			// A jessionId with no cached user also ends here, even if the local session still
			// holds a user.
			if(objUser==null)
			{
				// escapeJavaScript escapes quotes and backslashes in ssoUrl so the value stays
				// within the string literal.
				response.getWriter().println("<script language='javascript'>window.top.location.href='"
	        			+StringEscapeUtils.escapeJavaScript(ssoUrl)
	        			+"?index.htm?errorid=timeout';</script>");
	        	return ;
			}
            
            /***********权限过滤*********/
            List<String> chekcedUrlList = user.getChekcedUrlList();
            boolean chekced = false;
            for(String cu : chekcedUrlList)
            {
            	// Checked entries are matched as substrings of the full request URL, scheme and
            	// host included.
            	if(requestURL.indexOf(cu)>-1)
            	{
            		chekced = true;
            		break;
            	}
            }
            //记录访问日志
            Map<String,String> para = SSOUtil.getInstance().getPara(httpReq);
            para.put("url", requestURL);
            getPermitService().addLogs(para);
            //如果非授权监管范围的
            if(!chekced)
            {
            	// URLs outside the checked list pass without a permission check.
            	chain.doFilter(request, response);
                return;
            }
            
            boolean permit = false;
            List<Map<String, Object>> userUrlList = user.getUrlList();
            for(Map<String, Object> userUrl : userUrlList)
            {
            	if(userUrl.get("url")!=null && requestURL.indexOf(userUrl.get("url").toString())>=0){
            		permit = true;
            		break;
            	}
            }
            if (!permit) {
            	// A forward, not a redirect, so the browser keeps the requested URL.
            	httpReq.getRequestDispatcher("/error.jsp").forward(request, response);
                return;
            } else {
                chain.doFilter(request, response);
            }
          
        } catch (Exception e) {
        	throw new ServletException(e);
        }
    }

    
    
  //获取权限操作对象
  	private static PermitService ps = null;

  	/**
  	 * Builds a separate Spring context the first time it is needed and keeps the service in a
  	 * static field.
  	 */
  	private static PermitService getPermitService()
  	{
  		if(ps==null){
  			ApplicationContext contex = new ClassPathXmlApplicationContext("classpath:com/sysalor/sso/conf/spring-sso-conf.xml");
  			ps = (PermitService)contex.getBean("permitService");
  		}
  		return ps;
  	}
  	
	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
		uncheckUrls = filterConfig.getInitParameter("uncheckUrls");

	}

	
	/**
	 * Builds the PermitService context once to check that its configuration loads.
	 */
	public static void main(String[] args)
	{
		getPermitService();
	}
}

/*
 * Controller that writes a menu tree as plain UTF-8 text, fetched through SsoClientService with
 * the groupName and projectName request parameters.
 */
package com.sysalor.sso.web;

import com.sysalor.sso.service.SsoClientService;

import java.io.PrintWriter;
import java.util.Map;

import org.springframework.web.servlet.ModelAndView;

public class GetBmsMenuTree extends BaseController{
	  private SsoClientService ssoClientService;
	  public ModelAndView excute()
	    {
	        try
	        {
	        	Map<String, String> para = getAjaxPara();
            	
           		getResponse().setContentType("text/plain;charset=utf-8");
           		PrintWriter responseStream = getResponse().getWriter();
           		// A missing parameter is passed on as null. The service's string is written
           		// unchanged, and returning null means no view is rendered.
           		responseStream.println(ssoClientService.getBmsMenu(para.get("groupName"),para.get("projectName")));
           		responseStream.close();
           		return null;
	        }
	        catch(Exception e)
	        {
	            // Any failure, including one after writing has begun, is reported through
	            // errorAjax.
	            return errorAjax(e);
	        }
	    }
	/**
	 * @param ssoClientService the ssoClientService to set
	 */
	public void setSsoClientService(SsoClientService ssoClientService) {
		this.ssoClientService = ssoClientService;
	}
}

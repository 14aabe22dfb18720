/*
 * Checks the lname and lps form values through PermitService.queryUser. On success, it stores the
 * user both in the session and in memcached under energyUser plus the session id, where other
 * applications look it up by jessionId.
 */
package com.sysalor.sso.web;

import com.sysalor.sso.util.SSOMemcachedUtil;
import com.sysalor.sso.util.SSOUtil;

import java.util.Map;

import org.springframework.web.servlet.ModelAndView;

//登录
public class Login  extends BaseController{

    public ModelAndView excute()
    {
        try
        {
        	Map<String, String> para = getPara();
        	SSOUtil su = SSOUtil.getInstance();
        	// Blank input returns to the index page with error=yes before any lookup.
        	if(su.isNullEmpty(para.get("lname")) || su.isNullEmpty(para.get("lps")))
        	{
        		getRequest().setAttribute("error", "yes");
        		return new ModelAndView("/index.htm");
        	}
        	para.put("userType", "1");
        	Map<String, Object> returnMap = getPermitService().queryUser(para);
        	if(returnMap.get("user")!=null)
        	{
        		getRequest().getSession().setAttribute("energyUser", returnMap.get("user"));
        		// The id changes before the memcached key is built, so the key uses the new
        		// session id that later requests carry and that LogOut deletes by.
        		getRequest().changeSessionId();
        		SSOMemcachedUtil memUtil = SSOMemcachedUtil.getInstance();
        		// Kept for eight hours: 3600*8 = 28800 seconds.
        		memUtil.set("energyUser"+ getRequest().getSession().getId(),3600*8, returnMap.get("user"));
        		return new ModelAndView("/main.htm");
        	}
        	else
        	{
        		getRequest().getSession().removeAttribute("login");
        		getRequest().setAttribute("error", "yes");
        		return new ModelAndView("/index.htm");
        	}
        	
        	
        }
        catch(Exception e)
        {
            return error(e);
        }
    }
    
  
}

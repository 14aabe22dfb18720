/*
 * Ends a login by deleting the memcached copy of the user and the session attribute, then shows
 * the index page.
 */
package com.sysalor.sso.web;

import com.sysalor.sso.util.SSOMemcachedUtil;

import org.springframework.web.servlet.ModelAndView;

public class LogOut  extends BaseController{
	public ModelAndView excute()    
    {
        try
        {
        	SSOMemcachedUtil memUtil = SSOMemcachedUtil.getInstance();
        	// The key is energyUser plus the session id, as Login stores it. The delete future is
        	// not awaited.
        	memUtil.delete("energyUser"+ getRequest().getSession().getId());
        	getRequest().getSession().removeAttribute("energyUser");
        	return new ModelAndView("/index.htm");
        }
        catch(Exception e)
        {
            return error(e);
        }
    }
}

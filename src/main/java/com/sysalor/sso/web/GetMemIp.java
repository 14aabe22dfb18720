/*
 * Writes the permitmemcached value from the environment_sso bundle as plain text, the same key
 * SSOMemcachedUtil reads locally.
 */
package com.sysalor.sso.web;

import java.io.OutputStream;
import java.util.ResourceBundle;

import org.springframework.web.servlet.ModelAndView;

public class GetMemIp extends BaseController{
	
	public ModelAndView excute()
    {
        try
        {
        		getResponse().setContentType("text/plain;charset=utf-8");
           		
           		OutputStream out = getResponse().getOutputStream();
           		// A missing bundle or key throws here and is reported through errorAjax.
           		out.write(ResourceBundle.getBundle("com/sysalor/sso/conf/environment_sso").getString("permitmemcached").getBytes());
           		out.close();
        }
        catch(Exception e)
        {
            return errorAjax(e);
        }
        return null;
    }
}

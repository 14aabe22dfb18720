/*
 * Passes the Ajax parameters to PermitService.upPassWord and returns its result as JSON; failures
 * go to errorAjax.
 */
package com.sysalor.sso.web;

import org.springframework.web.servlet.ModelAndView;

//修改密码
public class UpPassWord extends BaseController{
	public ModelAndView excute()    {
			try	{
				return setJsonResult(getPermitService().upPassWord(getAjaxPara()));			
			}catch(Exception e)	{
				return errorAjax(e);
			}
		}
}

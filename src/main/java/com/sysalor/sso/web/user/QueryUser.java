/*
 * Passes getAjaxPara() to the permit service's queryUsers and returns the matches wrapped by
 * setJsonResult.
 */
package com.sysalor.sso.web.user;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class QueryUser extends BaseController {
	public ModelAndView excute() {
		try {
			return setJsonResult(getPermitService().queryUsers(getAjaxPara()));
		} catch (Exception e) {
			// Any exception from the service becomes the errorAjax response.
			return errorAjax(e);
		}
	}
}

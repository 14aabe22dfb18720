/*
 * Passes getAjaxPara() to the permit service's upUser and returns the outcome wrapped by
 * setJsonResult.
 */
package com.sysalor.sso.web.user;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class UpUser extends BaseController {

	public ModelAndView excute() {
		try {
			return setJsonResult(getPermitService().upUser(getAjaxPara()));
		} catch (Exception e) {
			// Any exception from the service becomes the errorAjax response.
			return errorAjax(e);
		}
	}
}

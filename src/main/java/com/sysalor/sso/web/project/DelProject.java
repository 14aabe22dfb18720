/*
 * Passes the ajax parameters to the permit service's delProject and returns its result as JSON;
 * any exception is turned into an errorAjax response.
 */
package com.sysalor.sso.web.project;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class DelProject extends BaseController {

	@Override
	public ModelAndView excute() {
		try {
			return setJsonResult(getPermitService().delProject(getAjaxPara()));
		} catch (Exception e) {
			return errorAjax(e);
		}
	}

}

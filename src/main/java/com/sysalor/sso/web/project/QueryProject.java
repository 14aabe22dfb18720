/*
 * Runs the permit service's queryProject with the ajax parameters and returns its result as JSON;
 * any exception is turned into an errorAjax response.
 */
package com.sysalor.sso.web.project;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class QueryProject extends BaseController {

	@Override
	public ModelAndView excute() {
		try {
			return setJsonResult(getPermitService().queryProject(getAjaxPara()));
		} catch (Exception e) {
			return errorAjax(e);
		}
	}

}

/*
 * Runs the permit service's queryGoup with the ajax parameters and returns its result as JSON; any
 * exception becomes an errorAjax response.
 */
package com.sysalor.sso.web.group;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class QueryGroup extends BaseController {

	@Override
	public ModelAndView excute() {
		try {
			return setJsonResult(getPermitService().queryGoup(getAjaxPara()));
		} catch (Exception e) {
			return errorAjax(e);
		}
	}

}

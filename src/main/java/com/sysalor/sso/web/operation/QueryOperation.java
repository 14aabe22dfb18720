/*
 * Runs the permit service's queryOperation with the ajax parameters and returns its result as
 * JSON; any exception is turned into an errorAjax response.
 */
package com.sysalor.sso.web.operation;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class QueryOperation extends BaseController {

	@Override
	public ModelAndView excute() {
		try {
			return setJsonResult(getPermitService().queryOperation(getAjaxPara()));
		} catch (Exception e) {
			return errorAjax(e);
		}
	}

}

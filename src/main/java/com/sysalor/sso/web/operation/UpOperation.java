/*
 * Passes the ajax parameters to the permit service's upOperation and returns its result as JSON;
 * any exception is turned into an errorAjax response.
 */
package com.sysalor.sso.web.operation;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class UpOperation extends BaseController {

	@Override
	public ModelAndView excute() {
		try {
			return setJsonResult(getPermitService().upOperation(getAjaxPara()));
		} catch (Exception e) {
			return errorAjax(e);
		}
	}

}

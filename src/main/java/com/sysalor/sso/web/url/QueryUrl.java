/*
 * Runs the permit service's queryUrl with the ajax parameters and returns its result as JSON; any
 * exception becomes an errorAjax response.
 */
package com.sysalor.sso.web.url;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class QueryUrl extends BaseController {

	@Override
	public ModelAndView excute() {
		try {
			return setJsonResult(getPermitService().queryUrl(getAjaxPara()));
		} catch (Exception e) {
			return errorAjax(e);
		}
	}

}

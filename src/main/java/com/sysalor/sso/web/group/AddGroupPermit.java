/*
 * Passes the ajax parameters to the permit service's addGroupPermit and returns its result as
 * JSON; any exception is turned into an errorAjax response.
 */
package com.sysalor.sso.web.group;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class AddGroupPermit extends BaseController {

	@Override
	public ModelAndView excute() {
		try {
			return setJsonResult(getPermitService().addGroupPermit(getAjaxPara()));
		} catch (Exception e) {
			return errorAjax(e);
		}
	}

}

/*
 * Hands the ajax parameters to the permit service's addGoup and returns its result as JSON; any
 * exception becomes an errorAjax response.
 */
package com.sysalor.sso.web.group;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class AddGroup extends BaseController {

	@Override
	public ModelAndView excute() {
		try {
			return setJsonResult(getPermitService().addGoup(getAjaxPara()));
		} catch (Exception e) {
			return errorAjax(e);
		}
	}

}

/*
 * Sends the ajax parameters to the permit service's upGoup and returns its result as JSON; any
 * exception becomes an errorAjax response.
 */
package com.sysalor.sso.web.group;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class UpGroup extends BaseController {

	@Override
	public ModelAndView excute() {
		try {
			return setJsonResult(getPermitService().upGoup(getAjaxPara()));
		} catch (Exception e) {
			return errorAjax(e);
		}
	}

}

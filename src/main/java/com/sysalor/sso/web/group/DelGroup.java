/*
 * Sends the ajax parameters to the permit service's delGoup and returns its result as JSON; any
 * exception becomes an errorAjax response.
 */
package com.sysalor.sso.web.group;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class DelGroup extends BaseController {

	@Override
	public ModelAndView excute() {
		try {
			return setJsonResult(getPermitService().delGoup(getAjaxPara()));
		} catch (Exception e) {
			return errorAjax(e);
		}
	}

}

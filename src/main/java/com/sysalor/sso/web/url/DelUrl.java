/*
 * Hands the ajax parameters to the permit service's delUrl and returns its result as JSON; any
 * exception becomes an errorAjax response.
 */
package com.sysalor.sso.web.url;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class DelUrl extends BaseController {

	@Override
	public ModelAndView excute() {
		try {
			return setJsonResult(getPermitService().delUrl(getAjaxPara()));
		} catch (Exception e) {
			return errorAjax(e);
		}
	}

}

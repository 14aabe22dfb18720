/*
 * Loads one group through getGoup using the ajax parameters and renders this controller's JSP with
 * it under the request attribute "group".
 */
package com.sysalor.sso.web.group;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class ToUpGroup extends BaseController {

	@Override
	public ModelAndView excute() {
		try {
			getRequest().setAttribute("group", getPermitService().getGoup(getAjaxPara()));
			return new ModelAndView(getJsp());
		} catch (Exception e) {
			// A failed lookup yields the ajax error response, not the JSP.
			return errorAjax(e);
		}
	}

}

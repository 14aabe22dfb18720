/*
 * Stores the full project list under the request attribute "projects" and renders this
 * controller's JSP; a thrown exception is handled by error, not errorAjax.
 */
package com.sysalor.sso.web.operation;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class ToQueryOperation extends BaseController {

	@Override
	public ModelAndView excute() {
		try {
			getRequest().setAttribute("projects", getPermitService().getAllProject());
			return new ModelAndView(getJsp());
		} catch (Exception e) {
			return error(e);
		}
	}

}

/*
 * Fetches one project chosen by getPara into the request attribute "project" and renders this
 * controller's JSP; a thrown exception goes to error.
 */
package com.sysalor.sso.web.project;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class ToUpProject extends BaseController {

	@Override
	public ModelAndView excute() {
		try {
			getRequest().setAttribute("project", getPermitService().getProject(getPara()));
			return new ModelAndView(getJsp());
		} catch (Exception e) {
			return error(e);
		}
	}

}

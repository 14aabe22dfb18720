/*
 * Unlike the other project-list pages, calls the getAllProject overload that takes the ajax
 * parameters, stores the result as "projects" and renders the JSP.
 */
package com.sysalor.sso.web.url;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class ToQueryUrlForChoose extends BaseController {

	@Override
	public ModelAndView excute() {
		try {
			getRequest().setAttribute("projects", getPermitService().getAllProject(getAjaxPara()));
			return new ModelAndView(getJsp());
		} catch (Exception e) {
			return error(e);
		}
	}

}

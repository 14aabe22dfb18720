/*
 * Stores the full project list under the request attribute "projects" and renders this
 * controller's JSP; exceptions go through error.
 */
package com.sysalor.sso.web.url;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class ToQueryUrl extends BaseController {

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

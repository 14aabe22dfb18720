/*
 * Puts the full project list and one URL chosen by getPara into request attributes, then renders
 * this controller's JSP.
 */
package com.sysalor.sso.web.url;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class ToUpUrl extends BaseController {

	@Override
	public ModelAndView excute() {
		try {
			getRequest().setAttribute("projects", getPermitService().getAllProject());
			getRequest().setAttribute("url", getPermitService().getUrl(getPara()));
			return new ModelAndView(getJsp());
		} catch (Exception e) {
			// Either lookup failing returns the ajax error response instead of the page.
			return errorAjax(e);
		}
	}

}

/*
 * Loads one operation chosen by getPara plus the full project list into request attributes, then
 * renders this controller's JSP.
 */
package com.sysalor.sso.web.operation;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class ToUpOperation extends BaseController {

	@Override
	public ModelAndView excute() {
		try {
			getRequest().setAttribute("operation", getPermitService().getOperation(getPara()));
			getRequest().setAttribute("projects", getPermitService().getAllProject());
			// Both attributes are set before the view is built, so the JSP sees "operation" and
			// "projects" together; any failure returns error instead.
			return new ModelAndView(getJsp());
		} catch (Exception e) {
			return error(e);
		}
	}

}

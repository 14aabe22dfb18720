/*
 * Stores getAllGroupByUserType(getPara()) as request attribute "groups", then renders the view
 * named by getJsp().
 */
package com.sysalor.sso.web.user;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class ToAddUser extends BaseController {
	@SuppressWarnings("unchecked")
	public ModelAndView excute() {
		try {
			getRequest().setAttribute("groups", getPermitService().getAllGroupByUserType(getPara()));

			return new ModelAndView(getJsp());
		} catch (Exception e) {
			// Failures return the page-style error(e) view instead of a JSON error.
			return error(e);
		}
	}
}

/*
 * Loads the groups for a user type and the user record, both looked up from getPara(), into
 * request attributes "groups" and "userMap", then renders getJsp().
 */
package com.sysalor.sso.web.user;

import com.sysalor.sso.web.BaseController;

import org.springframework.web.servlet.ModelAndView;

public class ToUpUser extends BaseController {
	@SuppressWarnings("unchecked")
	public ModelAndView excute() {
		try {
			getRequest().setAttribute("groups", getPermitService().getAllGroupByUserType(getPara()));
			getRequest().setAttribute("userMap", getPermitService().getUser(getPara()));
			return new ModelAndView(getJsp());
		} catch (Exception e) {
			// Failures here return errorAjax(e) rather than error(e).
			return errorAjax(e);
		}

	}
}

/*
 * Renders the view named by getJsp, with a model entry named model set to null.
 */
package com.sysalor.sso.web;

import org.springframework.web.servlet.ModelAndView;

/**
 * 控制所有非实时页面的跳转
 * 
 *
 */
public class RedirectControl extends BaseController{
	public ModelAndView excute(){
		return new ModelAndView(getJsp(),"model",null);
	}
}

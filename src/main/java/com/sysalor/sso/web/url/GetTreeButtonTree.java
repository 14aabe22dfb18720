/*
 * Builds one JSON map from two service calls sharing the same getPara value: the menu button tree,
 * then the user group URL ids.
 */
package com.sysalor.sso.web.url;

import com.sysalor.sso.web.BaseController;

import java.util.Map;

import org.springframework.web.servlet.ModelAndView;

public class GetTreeButtonTree extends BaseController {

	@Override
	public ModelAndView excute() {
		try {
			Map<String, Object> rMap = getPermitService().getMenuButtonTree(getPara());
			// putAll needs rMap to be mutable, and on a shared key the URL id entry replaces the
			// tree entry.
			rMap.putAll(getPermitService().getUserGroupUrlIds(getPara()));
			return setJsonResult(rMap);
		} catch (Exception e) {
			return error(e);
		}
	}

}

/*
 * Asks the permit service for a select tree string from the ajax parameters and returns it as JSON
 * in a map.
 */
package com.sysalor.sso.web.url;

import com.sysalor.sso.web.BaseController;

import java.util.HashMap;
import java.util.Map;

import org.springframework.web.servlet.ModelAndView;

public class GetUrlSelectTree extends BaseController {

	@Override
	public ModelAndView excute() {
		try {
			Map<String, String> rmap = new HashMap<String, String>();
			// The string sits under the single key "select", so the client reads that one field;
			// exceptions go through error.
			rmap.put("select", getPermitService().getSelectTreeUrl(getAjaxPara()));
			return setJsonResult(rmap);
		} catch (Exception e) {
			return error(e);
		}
	}

}

/*
 * Base for Spring MVC controllers. handleRequest stores the request and response in thread-local
 * slots, calls the subclass's excute and clears the slots afterwards, so getRequest, getResponse
 * and the helpers built on them work only inside excute on that thread. The helpers turn
 * parameters into a map, write JSON straight to the response, and map servlet paths to JSP views.
 */
package com.sysalor.sso.web;

import com.sysalor.sso.service.PermitService;
import com.sysalor.sso.util.SSOUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONSerializer;
import net.sf.json.JsonConfig;
import net.sf.json.processors.JsonValueProcessor;

import org.apache.log4j.Logger;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.Controller;

/**
 * 控制器的基类: 保存当前线程的请求与响应, 由excute()处理
 *
 */
public abstract class BaseController implements Controller {

	/**
	 * Static slots shared by every controller instance; each thread sees only the request it is
	 * handling.
	 */
	private static final ThreadLocal<HttpServletRequest> requests = new ThreadLocal<HttpServletRequest>();
	private static final ThreadLocal<HttpServletResponse> responses = new ThreadLocal<HttpServletResponse>();

	private Logger LOGGER = Logger.getLogger(getClass());

	private PermitService permitService;

	@Override
	public ModelAndView handleRequest(HttpServletRequest request, HttpServletResponse response) throws Exception {
		requests.set(request);
		responses.set(response);
		try {
			return excute();
		} finally {
			// Cleared in finally so a pooled thread keeps no earlier request, even when excute
			// throws.
			requests.remove();
			responses.remove();
		}
	}

	public abstract ModelAndView excute();

	public HttpServletRequest getRequest() {
		return requests.get();
	}

	public HttpServletResponse getResponse() {
		return responses.get();
	}

	public Map<String, String> getPara() {
		return SSOUtil.getInstance().getPara(getRequest());
	}

	/**
	 * Returns the same map as getPara.
	 */
	public Map<String, String> getAjaxPara() {
		return getPara();
	}

	/**
	 * 以JSON输出对象, 时间格式为yyyy-MM-dd HH:mm:ss
	 */
	public ModelAndView setJsonResult(Object obj) {
		JsonConfig config = new JsonConfig();
		JsonValueProcessor dateProcessor = new JsonValueProcessor() {
			public Object processArrayValue(Object value, JsonConfig jsonConfig) {
				return processObjectValue(null, value, jsonConfig);
			}

			public Object processObjectValue(String key, Object value, JsonConfig jsonConfig) {
				return value == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format((Date) value);
			}
		};
		config.registerJsonValueProcessor(Date.class, dateProcessor);
		// Timestamp is registered too, so SQL timestamps in map rows get the same format as Date.
		config.registerJsonValueProcessor(java.sql.Timestamp.class, dateProcessor);
		try {
			// The content type is set before getWriter, so the writer encodes in UTF-8.
			getResponse().setContentType("application/json;charset=utf-8");
			getResponse().getWriter().print(JSONSerializer.toJSON(obj, config).toString());
		} catch (Exception e) {
			LOGGER.error("json result error", e);
		}
		// A null ModelAndView tells Spring the response is already written.
		return null;
	}

	public ModelAndView errorAjax(Exception e) {
		LOGGER.error("ajax error", e);
		Map<String, String> rMap = new HashMap<String, String>();
		rMap.put("info", "error");
		// String.valueOf turns a null message into the text "null".
		rMap.put("msg", String.valueOf(e.getMessage()));
		return setJsonResult(rMap);
	}

	public ModelAndView error(Exception e) {
		LOGGER.error("page error", e);
		return new ModelAndView("/error.jsp");
	}

	/**
	 * /a/b.htm 对应 /WEB-INF/jsp/a/b.jsp
	 */
	public String getJsp() {
		String path = getRequest().getServletPath();
		// Example: /user/list.htm gives /WEB-INF/jsp/user/list.jsp. A path without a dot makes
		// lastIndexOf return -1, and substring then throws.
		return "/WEB-INF/jsp" + path.substring(0, path.lastIndexOf('.')) + ".jsp";
	}

	public PermitService getPermitService() {
		return permitService;
	}

	public void setPermitService(PermitService permitService) {
		this.permitService = permitService;
	}
}

/*
 * Stateless helpers behind one shared instance. Request parameters become a flat string map in
 * getPara, which map2Object and SSOPageBar then read. Other helpers hash passwords to hex MD5,
 * fetch a URL's body, and check a URL against the hosts in the environment_sso bundle.
 */
package com.sysalor.sso.util;

import com.sysalor.sso.po.PermitUser;

import java.beans.PropertyDescriptor;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;

/**
 * 公用工具方法
 *
 */
public class SSOUtil {

	private static final SSOUtil instance = new SSOUtil();

	private Logger LOGGER = Logger.getLogger(SSOUtil.class);

	public static SSOUtil getInstance() {
		return instance;
	}

	public boolean isNullEmpty(String str) {
		// A string of only whitespace counts as empty.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * MD5加密, 返回32位小写十六进制
	 */
	public String getMD5Str(String str) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
		// Signum 1 reads the digest as a positive number, and %032x left-pads with zeros, so a
		// digest with leading zero bytes still gives 32 characters.
		return String.format("%032x", new BigInteger(1, digest));
	}

	/**
	 * 按map中的键设置对象的同名属性, 空值不设置
	 */
	public void map2Object(Map<String, String> map, Object bean) throws Exception {
		for (PropertyDescriptor pd : BeanUtils.getPropertyDescriptors(bean.getClass())) {
			// Keys missing from the map, blank values and read-only properties are skipped, so
			// those properties keep their current values. Example: {"userType":" 2 "} sets
			// userType to 2 after the trim.
			String value = map.get(pd.getName());
			if (pd.getWriteMethod() == null || isNullEmpty(value)) {
				continue;
			}
			Class<?> type = pd.getPropertyType();
			Object v = value;
			if (type == Integer.class || type == int.class) {
				v = Integer.valueOf(value.trim());
			} else if (type == Long.class || type == long.class) {
				v = Long.valueOf(value.trim());
			} else if (type == Date.class) {
				// A new SimpleDateFormat per call, since that class is not thread-safe; the value
				// is not trimmed, and a mismatch throws ParseException.
				v = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value);
			} else if (type != String.class) {
				// Types other than String, int/long and Date are left unset without error.
				continue;
			}
			pd.getWriteMethod().invoke(bean, v);
		}
	}

	/**
	 * 拆分逗号分隔的字符串
	 */
	public String[] splitStr(String str) {
		// Adjacent commas give no empty tokens, so "a,,b" gives [a, b]; null input gives null.
		return StringUtils.split(str, ",");
	}

	public Date getCurrenTime() {
		return new Date();
	}

	/**
	 * 以GET方式请求URL, 返回响应内容; 失败时返回null
	 */
	public String getRequest(String url) {
		try (InputStream in = new URL(url).openStream()) {
			// The whole body is read into memory, decoded as UTF-8 whatever the response charset,
			// and trimmed.
			return new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
		} catch (Exception e) {
			LOGGER.error("request " + url + " error：" + e);
			return null;
		}
	}

	/**
	 * 是否为可信的sso地址: http(s), 主机在配置permitssohosts(逗号分隔)中
	 */
	public boolean isSsoUrl(String url) {
		try {
			URI uri = new URI(url);
			// Each comma-split entry is compared exactly to the host without trimming, so a space
			// in the configured list stops a match. A malformed URI, a missing bundle or key, or a
			// null host all give false.
			return ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) && Arrays.asList(ResourceBundle
					.getBundle("com/sysalor/sso/conf/environment_sso").getString("permitssohosts").split(",")).contains(uri.getHost());
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 获取请求的全部参数, 同名多值以逗号连接; energyUserId为当前登录用户的编号
	 */
	public Map<String, String> getPara(HttpServletRequest request) {
		Map<String, String> para = new HashMap<String, String>();
		for (Enumeration<String> names = request.getParameterNames(); names.hasMoreElements();) {
			String name = names.nextElement();
			// Repeated parameters are joined, so a=1&a=2 gives "1,2".
			para.put(name, StringUtils.join(request.getParameterValues(name), ","));
		}
		// getSession() creates a session when none exists. Because energyUserId is put last, it
		// overrides any request parameter with that name.
		PermitUser user = (PermitUser) request.getSession().getAttribute("energyUser");
		if (user != null) {
			para.put("energyUserId", user.getUserId().toString());
		}
		return para;
	}
}

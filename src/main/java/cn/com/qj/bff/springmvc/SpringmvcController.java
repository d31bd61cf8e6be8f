/*
 * Base for controllers, giving them a logger, the gateway service, the configured tenant code, the
 * logged-in user from the HTTP session and a request-to-map step for query parameters; subclasses
 * must supply getContext.
 */
package cn.com.qj.bff.springmvc;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;

import cn.com.qj.bff.core.auth.UserSession;
import cn.com.qj.bff.service.HtmlIBaseService;

import com.yqbsoft.laser.service.suppercore.log.SupperLogUtil;

/**
 * 描述 控制器基类
 */
public abstract class SpringmvcController {
	protected SupperLogUtil logger = new SupperLogUtil(getClass());

	@Autowired
	protected HtmlIBaseService htmlIBaseService;

	@Value("${tenantCode}")
	private String tenantCode;

	protected abstract String getContext();

	protected String getTenantCode(HttpServletRequest request) {
		return tenantCode;
	}

	/**
	 * 登录用户，未登录为null
	 */
	protected UserSession getUserSession(HttpServletRequest request) {
		// getSession(false) does not create a session, so an anonymous request gets null rather
		// than a new empty session.
		HttpSession session = request.getSession(false);
		return null == session ? null : (UserSession) session.getAttribute("userSession");
	}

	/**
	 * 请求参数（各取第一个值）加租户
	 */
	protected Map<String, Object> assemMapParam(HttpServletRequest request) {
		Map<String, Object> map = new HashMap<>();
		for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
			// Only the first value of a repeated parameter is kept, so a=1&a=2 gives a=1.
			map.put(entry.getKey(), entry.getValue()[0]);
		}
		// Put after the loop, so a tenantCode sent by the client is replaced by the configured
		// one.
		map.put("tenantCode", getTenantCode(request));
		return map;
	}
}

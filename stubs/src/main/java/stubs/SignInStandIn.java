package stubs;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import cn.com.qj.bff.core.auth.UserSession;

import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

/**
 * 替身（stand-in）：登录。请求头 X-User-Session 中的 UserSession（JSON）放入 HTTP 会话的 "userSession"，
 * 其他请求原样通过
 */
public class SignInStandIn implements Filter {
	// Jetty 9.4 的 Servlet 3.1 中 init、destroy 没有默认实现
	@Override
	public void init(FilterConfig filterConfig) {
	}

	@Override
	public void destroy() {
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		HttpServletRequest httpRequest = (HttpServletRequest) request;
		String userSession = httpRequest.getHeader("X-User-Session");
		if (StringUtils.isNotBlank(userSession)) {
			httpRequest.getSession().setAttribute("userSession",
					JsonUtil.buildNormalBinder().getJsonToObject(userSession, UserSession.class));
		}
		chain.doFilter(request, response);
	}
}

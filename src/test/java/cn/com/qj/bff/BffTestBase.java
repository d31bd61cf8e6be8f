/*
 * Base for controller tests: once per JVM it starts GatewayStandIn on a free port and points
 * gateway.url and gateway.timeout at it. Each call then posts form parameters through MockMvc with
 * the SignInStandIn filter and returns the JSON answer as a map.
 */
package cn.com.qj.bff;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.context.ContextConfiguration;
import org.springframework.test.context.junit4.SpringJUnit4ClassRunner;
import org.springframework.test.context.web.WebAppConfiguration;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.WebApplicationContext;

import com.yqbsoft.laser.service.tool.util.JsonUtil;

import stubs.GatewayStandIn;
import stubs.SignInStandIn;

/**
 * 测试基类：网关替身起在空闲端口，按程序自己的 spring-mvc.xml 装配，经登录替身请求控制器
 */
@RunWith(SpringJUnit4ClassRunner.class)
@WebAppConfiguration
@ContextConfiguration("classpath:spring-mvc.xml")
public abstract class BffTestBase {
	// 登录用户：公司 C001 的 U01
	protected static final String USER = "{\"userCode\":\"U01\",\"userPcode\":\"C001\",\"roleCode\":\"R01\",\"userRelname\":\"张三\"}";

	/**
	 * Static in the base class, so every subclass shares one server; 0 means it has not been
	 * started yet.
	 */
	protected static int port;

	@Autowired
	private WebApplicationContext context;

	@BeforeClass
	public static void startGateway() throws Exception {
		// The guard stops later test classes from starting a second server, which would leave the
		// cached Spring context pointing at the first server's URL.
		if (0 == port) {
			port = GatewayStandIn.start(0, "stubs/data.json", "target/test-files").getAddress().getPort();
			// Set before the runner builds the Spring context, which happens after class setup, so
			// the @Value fields of HtmlIBaseService pick these values up.
			System.setProperty("gateway.url", "http://127.0.0.1:" + port + "/api");
			System.setProperty("gateway.timeout", "2000");
		}
	}

	/**
	 * 请求并取回JSON；user 为登录用户，null 为未登录；params 为参数名、值交替
	 */
	@SuppressWarnings("unchecked")
	protected Map<String, Object> call(String url, String user, String... params) throws Exception {
		MockHttpServletRequestBuilder request = post(url);
		// A null user sends no X-User-Session header, which the tests treat as not signed in.
		if (null != user) {
			request.header("X-User-Session", user);
		}
		// params alternate name and value, so an odd count throws ArrayIndexOutOfBoundsException.
		for (int i = 0; i < params.length; i += 2) {
			request.param(params[i], params[i + 1]);
		}
		// Every answer must be HTTP 200; failures show only in the JSON fields success, errorCode
		// and msg.
		String body = MockMvcBuilders.webAppContextSetup(context).addFilters(new SignInStandIn()).build()
				.perform(request).andExpect(status().isOk()).andReturn().getResponse().getContentAsString(StandardCharsets.UTF_8);
		return JsonUtil.buildNormalBinder().getJsonToObject(body, Map.class);
	}

	@SuppressWarnings("unchecked")
	protected static List<Map<String, Object>> list(Map<String, Object> supQueryResult) {
		// Pulls the list entry out of a SupQueryResult-shaped answer; returns null if the answer
		// has no list.
		return (List<Map<String, Object>>) supQueryResult.get("list");
	}
}

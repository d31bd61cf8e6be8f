/*
 * Calls platform services through one gateway URL. send builds a form body from the apiCode and
 * the parameters, POSTs it with the configured timeouts and returns the raw reply, or null after
 * an IOException. The public methods bind that text with JsonUtil into one object, a list, an
 * HtmlJsonReBean, or a SupQueryResult whose list is rebound to the requested type.
 */
package cn.com.qj.bff.service;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

import cn.com.qj.bff.common.send.PostParamMap;
import cn.com.qj.bff.core.bean.HtmlJsonReBean;

import com.yqbsoft.laser.service.suppercore.log.SupperLogUtil;
import com.yqbsoft.laser.service.suppercore.transformer.SupQueryResult;
import com.yqbsoft.laser.service.tool.util.JsonUtil;
import com.yqbsoft.laser.service.tool.util.StringUtils;

/**
 * 描述 经网关调用平台服务：POST apiCode 与各参数，返回JSON
 */
@Service
public class HtmlIBaseService {
	private static final SupperLogUtil logger = new SupperLogUtil(HtmlIBaseService.class);

	@Value("${gateway.url}")
	private String gatewayUrl;

	/**
	 * Milliseconds, used for both connect and read, so a gateway that accepts the connection but
	 * never answers fails after this long.
	 */
	@Value("${gateway.timeout}")
	private int gatewayTimeout;

	public <T> T senReObject(PostParamMap<String, Object> pmap, Class<T> clazz) {
		String json = send(pmap);
		// A failed send, an empty reply and the literal text null all give null, so callers must
		// check for it.
		if (StringUtils.isBlank(json) || "null".equals(json)) {
			return null;
		}
		return JsonUtil.buildNormalBinder().getJsonToObject(json, clazz);
	}

	public HtmlJsonReBean sendMesReBean(PostParamMap<String, Object> pmap) {
		return senReObject(pmap, HtmlJsonReBean.class);
	}

	public <T> List<T> senReList(PostParamMap<String, Object> pmap, Class<T> clazz) {
		return JsonUtil.buildNormalBinder().getJsonToList(send(pmap), clazz);
	}

	@SuppressWarnings("unchecked")
	public <T> SupQueryResult<T> senReSupObject(PostParamMap<String, Object> pmap, Class<T> clazz) {
		// The result binds without an element type, so its list is written back to JSON and read
		// again as clazz.
		SupQueryResult<T> supQueryResult = senReObject(pmap, SupQueryResult.class);
		if (null != supQueryResult) {
			supQueryResult.setList(JsonUtil.buildNormalBinder().getJsonToList(
					JsonUtil.buildNormalBinder().toJson(supQueryResult.getList()), clazz));
		}
		return supQueryResult;
	}

	private String send(PostParamMap<String, Object> pmap) {
		try {
			// apiCode goes first; each entry follows as key=value with the value URL-encoded in
			// UTF-8, and String.valueOf turns a null value into the text null.
			StringBuilder form = new StringBuilder("apiCode=").append(pmap.getApiCode());
			for (Map.Entry<String, Object> entry : pmap.entrySet()) {
				form.append('&').append(entry.getKey()).append('=')
						.append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
			}
			HttpURLConnection connection = (HttpURLConnection) new URL(gatewayUrl).openConnection();
			connection.setConnectTimeout(gatewayTimeout);
			connection.setReadTimeout(gatewayTimeout);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			try (OutputStream out = connection.getOutputStream()) {
				out.write(form.toString().getBytes(StandardCharsets.UTF_8));
			}
			try (InputStream in = connection.getInputStream(); Scanner scanner = new Scanner(in, "UTF-8")) {
				// The \A delimiter matches only at the start of input, so next() returns the whole
				// body; an empty body gives an empty string.
				return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
			}
		} catch (IOException e) {
			// Covers timeouts and HTTP error statuses alike, since getInputStream throws an
			// IOException for a status of 400 or above.
			logger.error("HtmlIBaseService.send", pmap.getApiCode(), e);
			return null;
		}
	}
}

/*
 * A HashMap of call parameters that also carries the fixed API code of the gateway call it is
 * built for; the service classes fill one per call and pass it to HtmlIBaseService.
 */
package cn.com.qj.bff.common.send;

import java.util.HashMap;

import com.yqbsoft.laser.service.tool.util.JsonUtil;

/**
 * 描述 按API编码发往网关的参数
 */
public class PostParamMap<K, V> extends HashMap<K, V> {
	private static final long serialVersionUID = 1L;

	private final String apiCode;

	public PostParamMap(String apiCode) {
		this.apiCode = apiCode;
	}

	public String getApiCode() {
		return apiCode;
	}

	/**
	 * 以JSON放入参数
	 */
	@SuppressWarnings("unchecked")
	public void putParamToJson(K key, Object value) {
		// The value is stored as JSON text, and the unchecked cast means V must accept a String.
		put(key, (V) JsonUtil.buildNormalBinder().toJson(value));
	}
}

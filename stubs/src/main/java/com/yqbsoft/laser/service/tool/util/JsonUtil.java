package com.yqbsoft.laser.service.tool.util;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import com.fasterxml.jackson.annotation.JsonAutoDetect.Visibility;
import com.fasterxml.jackson.annotation.JsonInclude.Include;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * 替身（stand-in）：框架 com.yqbsoft.laser 的 JSON 工具，交给 Jackson。
 * 按字段读写，忽略未知字段，日期为 yyyy-MM-dd HH:mm:ss，解析不了的文本得 null
 */
public class JsonUtil {
	private static final JsonUtil NORMAL = new JsonUtil(Include.ALWAYS);
	private static final JsonUtil NON_DEFAULT = new JsonUtil(Include.NON_DEFAULT);
	private static final JsonUtil NON_NULL = new JsonUtil(Include.NON_NULL);

	private final ObjectMapper mapper = new ObjectMapper();

	private JsonUtil(Include include) {
		mapper.setSerializationInclusion(include);
		mapper.setVisibility(PropertyAccessor.FIELD, Visibility.ANY);
		mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
		mapper.configure(DeserializationFeature.FAIL_ON_TRAILING_TOKENS, true);
		mapper.setDateFormat(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss"));
		mapper.setTimeZone(TimeZone.getDefault());
	}

	public static JsonUtil buildNormalBinder() {
		return NORMAL;
	}

	public static JsonUtil buildNonDefaultBinder() {
		return NON_DEFAULT;
	}

	public static JsonUtil buildNonNullBinder() {
		return NON_NULL;
	}

	public String toJson(Object object) {
		try {
			return mapper.writeValueAsString(object);
		} catch (IOException e) {
			return null;
		}
	}

	public <T> T getJsonToObject(String json, Class<T> clazz) {
		return read(json, mapper.constructType(clazz));
	}

	public <T> List<T> getJsonToList(String json, Class<T> clazz) {
		return read(json, mapper.getTypeFactory().constructCollectionType(List.class, clazz));
	}

	public <T> List<Map<String, T>> getJsonToListByMap(String json, Class<T> clazz) {
		return read(json, mapper.getTypeFactory().constructCollectionType(List.class,
				mapper.getTypeFactory().constructMapType(Map.class, String.class, clazz)));
	}

	private <T> T read(String json, JavaType type) {
		if (StringUtils.isBlank(json)) {
			return null;
		}
		try {
			return mapper.readValue(json, type);
		} catch (IOException e) {
			return null;
		}
	}
}

package com.yqbsoft.laser.service.suppercore.cache.dis;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 替身（stand-in）：框架 com.yqbsoft.laser 的分布式缓存，内容为 classpath 中的 supdis.properties
 */
public class SupDisUtil {
	private static final Properties CACHE = new Properties();

	static {
		try (InputStream in = SupDisUtil.class.getResourceAsStream("/supdis.properties")) {
			CACHE.load(in);
		} catch (IOException e) {
			throw new IllegalStateException("supdis.properties", e);
		}
	}

	/**
	 * 取缓存 mapName 中 key 的值，没有时为 null
	 */
	public static String getMap(String mapName, String key) {
		return CACHE.getProperty(mapName + "." + key);
	}
}

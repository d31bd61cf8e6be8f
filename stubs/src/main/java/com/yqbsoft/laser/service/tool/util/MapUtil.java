package com.yqbsoft.laser.service.tool.util;

import java.util.Map;

/**
 * 替身（stand-in）：框架 com.yqbsoft.laser 的 MapUtil
 */
public class MapUtil {
	public static boolean isEmpty(Map<?, ?> map) {
		return null == map || map.isEmpty();
	}
}

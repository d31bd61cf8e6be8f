package com.yqbsoft.laser.service.tool.util;

import java.util.List;

/**
 * 替身（stand-in）：框架 com.yqbsoft.laser 的 ListUtil
 */
public class ListUtil {
	public static boolean isEmpty(List<?> list) {
		return null == list || list.isEmpty();
	}

	public static boolean isNotEmpty(List<?> list) {
		return !isEmpty(list);
	}
}

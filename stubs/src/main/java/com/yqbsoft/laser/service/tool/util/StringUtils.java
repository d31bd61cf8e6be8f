package com.yqbsoft.laser.service.tool.util;

/**
 * 替身（stand-in）：框架 com.yqbsoft.laser 的 StringUtils，交给 commons-lang3
 */
public class StringUtils {
	public static boolean isBlank(String str) {
		return org.apache.commons.lang3.StringUtils.isBlank(str);
	}

	public static boolean isNotBlank(String str) {
		return org.apache.commons.lang3.StringUtils.isNotBlank(str);
	}
}

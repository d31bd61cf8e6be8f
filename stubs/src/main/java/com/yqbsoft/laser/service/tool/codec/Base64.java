package com.yqbsoft.laser.service.tool.codec;

/**
 * 替身（stand-in）：框架 com.yqbsoft.laser 的 Base64，交给 commons-codec
 */
public class Base64 {
	public static byte[] encodeBase64(byte[] bytes) {
		return org.apache.commons.codec.binary.Base64.encodeBase64(bytes);
	}
}

package com.yqbsoft.laser.service.suppercore.log;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * 替身（stand-in）：框架 com.yqbsoft.laser 的日志，底层为 java.util.logging，代码与信息一并写出
 */
public class SupperLogUtil {
	private final Logger logger;

	public SupperLogUtil(Class<?> clazz) {
		logger = Logger.getLogger(clazz.getName());
	}

	public void error(String code, Object msg) {
		logger.severe(code + " " + msg);
	}

	public void error(String code, Object msg, Throwable e) {
		logger.log(Level.SEVERE, code + " " + msg, e);
	}

	public void info(String code, Object msg) {
		logger.info(code + " " + msg);
	}
}

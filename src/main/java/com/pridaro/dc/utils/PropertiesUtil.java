/*
 * Reads config.properties from the classpath into a new Properties on every call, and also offers
 * a lookup that falls back to a default instead of throwing.
 */
package com.pridaro.dc.utils;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取类路径上的配置文件 config.properties
 * 
 */
public class PropertiesUtil {
	public static final String CONFIG_FILE = "config.properties";

	/**
	 * 每次调用都重新读取配置文件
	 * @return
	 * @throws IOException 配置文件不存在或无法读取
	 */
	public static Properties load() throws IOException{
		// getResourceAsStream returns null rather than throwing when the resource is missing, so
		// the null check below turns that case into an IOException for callers.
		InputStream in = PropertiesUtil.class.getClassLoader().getResourceAsStream(CONFIG_FILE);
		if (in == null) {
			throw new FileNotFoundException(CONFIG_FILE + " not found on the classpath");
		}
		Properties properties = new Properties();
		try {
			properties.load(in);
		} finally {
			// The stream is closed in finally, so it is released even when load fails on a
			// malformed file.
			in.close();
		}
		return properties;
	}

	/**
	 * 获取配置项，配置项或配置文件不存在时返回默认值
	 * @param key
	 * @param defaultValue
	 * @return
	 */
	public static String getProperty(String key, String defaultValue){
		try {
			// Each call reloads the whole file; an absent key and an unreadable file both yield
			// defaultValue.
			return load().getProperty(key, defaultValue);
		} catch (IOException e) {
			return defaultValue;
		}
	}
}

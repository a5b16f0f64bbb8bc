/*
 * Exposes the SMTP host, login, password and sender address for mail sending, read from one
 * Properties snapshot loaded in the constructor, so a change to config.properties is seen only by
 * instances created afterwards.
 */
package com.pridaro.dc.supports;

import com.pridaro.dc.utils.PropertiesUtil;

import java.io.IOException;
import java.util.Properties;

/**
 * 邮件发送配置信息，每次创建时重新读取 config.properties
 * 
 */
public class MailSenderConfigureInfo {
	private final Properties properties;

	/**
	 * @throws IOException 配置文件无法读取
	 */
	public MailSenderConfigureInfo() throws IOException{
		properties = PropertiesUtil.load();
	}

	/**
	 * Like the other getters, this returns null when its key is absent, because
	 * Properties.getProperty without a default gives null.
	 */
	public String getSmtpHost() {
		return properties.getProperty("mail.sender.smtp.host");
	}

	public String getUsername() {
		return properties.getProperty("mail.sender.username");
	}

	public String getPassword() {
		return properties.getProperty("mail.sender.password");
	}

	public String getSendAddress() {
		return properties.getProperty("mail.sender.send.address");
	}
}

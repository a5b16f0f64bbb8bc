/*
 * Chooses the SMS sender implementation by configured class name, defaulting to the shell sender,
 * and rejects blank receivers or text before delegating. The static delegate is filled by the
 * constructor and reused by getInstance once set.
 */
package com.pridaro.dc.sender;

import com.pridaro.dc.utils.PropertiesUtil;

import org.apache.commons.lang3.StringUtils;

public abstract class SmsMessageSenderProxy implements SmsMessageSender{
    private static SmsMessageSender smsMessageSender = null;

	/**
	 * @throws Exception 
	 */
	public SmsMessageSenderProxy() throws Exception{
		smsMessageSender = getInstance();
	}

	public static SmsMessageSender getInstance() throws Exception {
		if (smsMessageSender != null) {
			return smsMessageSender;
		}
		return (SmsMessageSender)Class.forName(PropertiesUtil.getProperty("sms.sender.instance.class", "com.pridaro.dc.sender.Impl.SmsShellMessageSender")).newInstance();
	}
	
	public boolean send(String receiver, String message) {
		if(StringUtils.isBlank(receiver) || StringUtils.isBlank(message)){
			System.err.println("短信接收人或者短信内容不能为空，不予发送！");
			return false;
		}
		
		return smsMessageSender.send(receiver, message);
	}

	public static void main(String[] args) {
		try {
			if (args.length < 2) {
				System.out.println("Wrong args, useage: recipient title content, example: 13800000000 content");
				return;
			}
			String receiver = args[0];

	        /* 短信内容 */
			String message = args[1];

			SmsMessageSender smsMessageSender = getInstance();
			// Adds an alert prefix and keeps at most the first 290 characters: a 500-character
			// text sends characters 0 to 289, and a 10-character text is sent whole.
			smsMessageSender.send(receiver, "【告警】" + message.substring(0, Math.min(290, message.length())));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

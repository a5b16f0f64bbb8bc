/*
 * Chooses the mail sender implementation by configured class name and guards sends against a blank
 * recipient list. The loaded sender lives in one static field shared by all subclass instances.
 * Construction fills it; getInstance returns it once set, and otherwise creates a new instance on
 * each call.
 */
package com.pridaro.dc.sender;

import com.pridaro.dc.utils.PropertiesUtil;

import org.apache.commons.lang3.StringUtils;

public abstract class MailMessageSenderProxy implements MailMessageSender{
    private static MailMessageSender mailMessageSender = null;

	/**
	 * @throws Exception 
	 */
	public MailMessageSenderProxy() throws Exception{
		mailMessageSender = getInstance();
	}

	public static MailMessageSender getInstance() throws Exception {
		if (mailMessageSender != null) {
			return mailMessageSender;
		}
		return (MailMessageSender)Class.forName(PropertiesUtil.getProperty("mail.sender.instance.class", "com.pridaro.dc.sender.Impl.MailCommonMessageSender")).newInstance();
	}
	
	public boolean send(String emailtos, String title, String message) {
		// Null, empty or whitespace-only recipients stop here with false, before the delegate is
		// called.
		if(StringUtils.isBlank(emailtos)){
			System.err.println("邮件接收人不能为空，不予发送！");
			return false;
		}
		
		return mailMessageSender.send(emailtos, title, message);
	}

	public static void main(String[] args) {
		try {
			if (args.length < 3) {
				System.out.println("Wrong args, useage: recipient title content, example: recipient@mail.example test中文 中文");
				return;
			}

	        /* 邮件接收人，多个人使用逗号隔开 */
			String emailtos = args[0];

	        /* 邮件标题 */
	        String title = args[1];
	        
	        /* 邮件内容 */
	        String message = args[2];
			// main calls the loaded sender directly, so the blank-recipient check above is not
			// applied, and the returned result is ignored.
			MailMessageSender mailMessageSender = getInstance();
			mailMessageSender.send(emailtos, title, message);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

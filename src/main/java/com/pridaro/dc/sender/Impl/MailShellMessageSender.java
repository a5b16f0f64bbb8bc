package com.pridaro.dc.sender.Impl;

import com.pridaro.dc.sender.MailMessageSender;
import com.pridaro.dc.sender.MessageSender;
import com.pridaro.dc.utils.PropertiesUtil;
import com.pridaro.dc.utils.ShellUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 发送邮件消息类
 * 
 */
public class MailShellMessageSender extends MessageSender implements MailMessageSender{
	/*
	 * 邮件消息发送
	 */
	public boolean send(String emailtos, String title, String message) {
		// Sends one script run per recipient, in list order.
		String[] receivers = getReceivers(emailtos);
		for(String emailto : receivers){
			try {
				sendBySingle(emailto, title, message);
			} catch (IOException e) {
				e.printStackTrace();
				// Stops at the first failure; earlier recipients have already been sent.
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * 单个发邮件
	 * @param emailto
	 * @param title
	 * @param message
	 */
	public void sendBySingle(String emailto, String title, String message) throws IOException{
		// A script that cannot be started or exits with a non-zero status is printed and then
		// reaches the caller as an IOException.
		BufferedReader ireader = null;
        BufferedReader ereader = null;
        String line = null;
		try {
			String mailShellScriptPath = PropertiesUtil.getProperty("mail.sender.shell.script.path", "/home/tools/message/mail/MailSender.sh");
			Process process = ShellUtil.programeRun(mailShellScriptPath, emailto, title, message);
			/* 获取命令执行后的返回值 */
            ireader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            ereader = new BufferedReader(new InputStreamReader(process.getErrorStream()));
            // Standard error arrives merged into standard output (see ShellUtil); both are echoed
            // to standard output.
            while ((line = ireader.readLine()) != null) {
            	System.out.println(line);
            }
            while ((line = ereader.readLine()) != null) {
            	System.out.println(line);
            }
            process.waitFor();

            if (process.exitValue() == 0) {
            	System.out.println(emailto + ".......ok");
            } else {
            	System.out.println(emailto + "........not ok!!!");
            	throw new IOException("exit value " + process.exitValue());
            }
		} catch (Exception e) {
			System.out.println("Fatal transport error: " + e.getMessage());
            e.printStackTrace();
            throw e instanceof IOException ? (IOException) e : new IOException(e);
		} finally {
			 if (ireader != null)
	                ireader.close();
			 if (ereader != null)
	                ereader.close();
		}
	}
}

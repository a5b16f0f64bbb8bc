/*
 * Sends SMS messages by running a configured bash script once per mobile number, passing the
 * number and text as separate arguments. send splits the receivers with the shared comma rule and
 * calls sendBySingle in order. Script output is echoed to the console, and the exit status decides
 * success.
 */
package com.pridaro.dc.sender.Impl;

import com.pridaro.dc.sender.MessageSender;
import com.pridaro.dc.sender.SmsMessageSender;
import com.pridaro.dc.utils.PropertiesUtil;
import com.pridaro.dc.utils.ShellUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * 发送短信消息类
 * 
 */
public class SmsShellMessageSender extends MessageSender implements SmsMessageSender{
	/*
	 * 短信消息发送
	 */
	public boolean send(String receivers, String message) {
		String[] mobiles = getReceivers(receivers);
		// Numbers are not trimmed, and the loop stops at the first failure, so numbers before it
		// are already sent and later ones are skipped.
		for(String mobile : mobiles){
			try {
				sendBySingle(mobile, message);				
			} catch (IOException e) {
				e.printStackTrace();
				return false;
			}
		}
		
		return true;
	}
	
	/**
	 * 单个发送
	 * @param mobilephone
	 * @param message
	 */
	public void sendBySingle(String mobilephone, String message) throws IOException{
		// A script that cannot be started or exits with a non-zero status is printed and then
		// reaches the caller as an IOException.
		BufferedReader ireader = null;
        BufferedReader ereader = null;
        String line = null;
		try {
			String smsShellScriptPath = PropertiesUtil.getProperty("sms.sender.shell.script.path", "/home/tools/message/sms/SmsSender.sh");
			Process process = ShellUtil.programeRun(smsShellScriptPath, mobilephone, message);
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
            // Both streams are drained before waiting, so the script cannot stall on a full output
            // pipe while this thread blocks here.
            process.waitFor();

            if (process.exitValue() == 0) {
            	System.out.println(mobilephone + ".......ok");
            } else {
            	System.out.println(mobilephone + "........not ok!!!");
            	throw new IOException("exit value " + process.exitValue());
            }
		} catch (Exception e) {
			System.out.println("Fatal transport error: " + e.getMessage());
            e.printStackTrace();
            // A non-IO failure such as an interrupted wait is wrapped so callers only handle
            // IOException; the exit-status exception thrown above passes through unchanged.
            throw e instanceof IOException ? (IOException) e : new IOException(e);
		} finally {
			 if (ireader != null)
	                ireader.close();
			 if (ereader != null)
	                ereader.close();
		}
	}
	
}

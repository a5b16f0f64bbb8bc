/*
 * Sends a titled message to comma-separated email recipients, returning success.
 */
package com.pridaro.dc.sender;

/**
 * 发送邮件消息接口
 * 
 */
public interface MailMessageSender {

    public abstract boolean send(String emailtos, String title, String content);
    
}

/*
 * Sends one text to comma-separated receivers, returning success.
 */
package com.pridaro.dc.sender;

/**
 * 发送短信消息接口
 * 
 */
public interface SmsMessageSender {

    public abstract boolean send(String receiver, String content);
    
}

/*
 * Sends one email with Apache Commons Email, loading SMTP host, login and sender address from a
 * new MailSenderConfigureInfo on each call, then sending the body as UTF-8 HTML to every
 * comma-separated recipient. Failures are printed and reported as false instead of thrown.
 */
package com.pridaro.dc.sender.Impl;

import com.pridaro.dc.sender.MailMessageSender;
import com.pridaro.dc.supports.MailSenderConfigureInfo;

import java.io.IOException;

import org.apache.commons.mail.SimpleEmail;

/**
 * 常规邮件发送消息类
 * 
 */
public class MailCommonMessageSender implements MailMessageSender {
    // 邮件编码
    public static final String CHARSET = "utf-8";

    public boolean send(String emailtos, String title, String message) {
        
        MailSenderConfigureInfo mailSenderConfigureInfo = null;
        try {
            // Settings are read again on every send; if loading them fails, no email is built and
            // the call returns false.
            mailSenderConfigureInfo = new MailSenderConfigureInfo();
        } catch (IOException e1) {
            e1.printStackTrace();
            return false;
        }
        
        // 配置邮件服务器
        SimpleEmail email = new SimpleEmail();
        // SMTP邮件服务器地址
        email.setHostName(mailSenderConfigureInfo.getSmtpHost());
        // 设置发件认证信息
        email.setAuthentication(mailSenderConfigureInfo.getUsername(), mailSenderConfigureInfo.getPassword());
        // 设置编码格式
        email.setCharset(CHARSET);

        try {
            // 设置邮件来源地址
            email.setFrom(mailSenderConfigureInfo.getSendAddress());
            // 设置邮件接收人，多个人用逗号隔开
            
            String[] emailtoList =  emailtos.split(",");
            for (String emailto : emailtoList) {
                // Spaces around each address are trimmed, so "a@x, b@y" adds two recipients; a
                // null list fails at the split above and is caught below.
                email.addTo(emailto.trim());
            }
            
            // 设置邮件标题
            email.setSubject(title);
            // 设置邮件内容
            email.setContent(message, "text/html;charset="+CHARSET);
            
            // 发送邮件
            email.send();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}

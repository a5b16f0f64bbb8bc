/*
 * Sends SMS messages by posting form fields to an HTTP gateway with Commons HttpClient, one
 * request per mobile number. The gateway URL comes from configuration with a built-in default,
 * while the account fields are fixed in the code. send tries every number from the shared comma
 * split before reporting the overall result.
 */
package com.pridaro.dc.sender.Impl;

import com.pridaro.dc.sender.MessageSender;
import com.pridaro.dc.sender.SmsMessageSender;
import com.pridaro.dc.utils.PropertiesUtil;

import java.io.IOException;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SmsHttpPostMessageSender extends MessageSender implements SmsMessageSender {
    private static final Log log = LogFactory.getLog(SmsHttpPostMessageSender.class);

    /*
     * 短信发送
     */
    public boolean send(String receivers, String message) {
        // The result starts true and becomes false on any failed number, but the loop keeps going:
        // for "a,b,c" with b failing, c is still sent and false is returned.
        boolean result = true;
        for (String mobile : getReceivers(receivers)) {
            try {
                sendBySingle(mobile, message);
            } catch (IOException e) {
                result = false;
                e.printStackTrace();
            }
        }
        return result;

    }

    public void sendBySingle(String mobilephone, String message) throws IOException {
        // 支持在线快速发送短信程序

        HttpClient client = new HttpClient();
        // Form content is encoded as UTF-8 so that non-ASCII message text reaches the gateway
        // intact.
        client.getParams().setParameter(HttpMethodParams.HTTP_CONTENT_CHARSET, "utf-8");
        String url = PropertiesUtil.getProperty("sms.sender.http.url", "http://sms.106vip.com/sms.aspx");
        PostMethod method = new PostMethod(url);

        method.setParameter("userid", "YOUR_USER_ID");
        method.setParameter("account", "YOUR_ACCOUNT");
        method.setParameter("password", "YOUR_PASSWORD");
        method.setParameter("mobile", mobilephone);
        method.setParameter("content", message);
        method.setParameter("action", "send");

        try {
            long time = System.currentTimeMillis();
            int statusCode = client.executeMethod(method);
            // Only the request itself is timed, and the time is logged whatever status comes back.
            time = System.currentTimeMillis() - time;
            log.info("[" + url + "] process time: " + time + " ms");
            // A non-200 status is printed and fails the send for this number.
            if (statusCode != HttpStatus.SC_OK) {
                System.out.println("Method failed: " + method.getStatusLine());
                throw new HttpException("Method failed: " + method.getStatusLine());
            }

            // Read the response body.
            byte[] responseBody = method.getResponseBody();
            // Deal with the response.
            // Use caution: ensure correct character encoding and is not binary
            // data
            log.info(new String(responseBody));

        } catch (HttpException e) {
            // HttpException is an IOException, so it must be caught first to get its own log line;
            // both kinds are logged and rethrown to send.
            log.error("Fatal protocol violation: " + e.getMessage());
            throw e;
        } catch (IOException e) {
            log.error("Fatal transport error: " + e.getMessage());
            throw e;
        } finally {
            // Runs on both success and failure, releasing the connection of this per-call client.
            method.releaseConnection();
        }
    }
}

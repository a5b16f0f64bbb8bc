package com.pridaro.dc.sender;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.pridaro.dc.sender.Impl.SmsHttpPostMessageSender;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SmsMessageSenderTest {

    @Test
    void commandLinePostsTaggedAndCutMessageForEveryNumber() throws Exception {
        List<Map<String, String>> posts = new ArrayList<>();
        // Both gateway tests bind the same fixed port, so they cannot run at the same time.
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        gateway.createContext("/sms.aspx", exchange -> {
            Map<String, String> form = new HashMap<>();
            // Each pair is split on the first '=' only and then URL-decoded, so an encoded '='
            // inside the content survives.
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                String[] kv = pair.split("=", 2);
                form.put(kv[0], URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
            posts.add(form);
            // A length of -1 sends the status with no response body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        gateway.start();
        // The message is 7 Chinese characters plus 300 'x', 307 characters in all, long enough to
        // force a cut.
        String message = "数据库连接失败" + "x".repeat(300);
        try {
            SmsMessageSenderProxy.main(new String[] {"13800000001,13800000002", message});
        } finally {
            // Stopping in finally frees port 18080 for the next test even if main throws.
            gateway.stop(0);
        }

        assertEquals(2, posts.size());
        // Example: "【告警】" (4 chars) plus the first 290 characters of the 307-character message
        // gives a 294-character content for every number.
        String expected = "【告警】" + message.substring(0, 290);
        assertEquals("13800000001", posts.get(0).get("mobile"));
        assertEquals("13800000002", posts.get(1).get("mobile"));
        assertEquals(expected, posts.get(0).get("content"));
        assertEquals(expected, posts.get(1).get("content"));
    }

    @Test
    void httpSendFailsWhenGatewayDoesNotAnswerOrAnswersWithError() throws Exception {
        // No server is listening yet, so this call exercises the refused-connection path.
        assertFalse(new SmsHttpPostMessageSender().send("13800000001", "content"));
        HttpServer gateway = HttpServer.create(new InetSocketAddress("127.0.0.1", 18080), 0);
        gateway.createContext("/sms.aspx", exchange -> {
            // The gateway answers but with status 500, which the sender must also treat as a
            // failure.
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        gateway.start();
        try {
            assertFalse(new SmsHttpPostMessageSender().send("13800000001", "content"));
        } finally {
            gateway.stop(0);
        }
    }

    @Test
    void proxyRejectsBlankReceiverAndBlankContent() throws Exception {
        SmsMessageSenderProxy proxy = new SmsMessageSenderProxy() {};
        // Each check blanks one argument with whitespace only, so blank means whitespace as well
        // as empty.
        assertFalse(proxy.send(" ", "content"));
        assertFalse(proxy.send("13800000001", " "));
    }
}

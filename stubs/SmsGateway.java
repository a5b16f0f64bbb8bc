/*
 * Stand-in for the SMS gateway that SmsHttpPostMessageSender posts to: it sends nothing, it prints
 * each mobile number with its content and answers 200. Run it as: java stubs/SmsGateway.java [port]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class SmsGateway {
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sms.aspx", SmsGateway::handle);
        server.start();
        System.out.println("SMS gateway stand-in on http://127.0.0.1:" + port + "/sms.aspx");
    }

    static void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                form.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        String mobile = form.get("mobile");
        String content = form.get("content");
        int status = 200;
        String answer = "ok";
        if (mobile == null || mobile.isEmpty() || content == null || content.isEmpty()) {
            status = 400;
            answer = "error: mobile and content are required";
        } else {
            System.out.println(mobile + ": " + content);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}

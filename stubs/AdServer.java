/*
 * Stand-in for the ad server behind https://api.adserver.example: answers every POST with 200 and
 * prints its path and form fields. Kept out of the jar; run: java stubs/AdServer.java 8089
 */
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

public class AdServer {
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            StringBuilder line = new StringBuilder(exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath());
            for (String field : form.split("&")) {
                line.append("\n  ").append(URLDecoder.decode(field, StandardCharsets.UTF_8));
            }
            System.out.println(line);
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.start();
        System.out.println("AdServer listening on http://127.0.0.1:" + port);
    }
}

/*
 * Stand-in for the time zone server that the older main screen asks (TimezoneLookup). A small
 * local HTTP server: it answers GET ?lat=&lng=&timestamp= with the nautical zone of the longitude
 * ("Etc/GMT-1" for 7.5 to 22.5 degrees east), as JSON {"timeZoneId": ...}. Start it on the port of
 * the timezone_server setting: java -cp target/classes timezone.TimezoneServer 18421
 */
package timezone;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class TimezoneServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/timezone", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            int status = 200;
            String body;
            try {
                double longitude = Double.parseDouble(parameter(query, "lng"));
                long hours = Math.round(longitude / 15.0);
                // Etc/GMT zones carry the inverted sign: UTC+1 is Etc/GMT-1.
                String id = hours == 0 ? "Etc/GMT" : "Etc/GMT" + (hours > 0 ? "-" : "+") + Math.abs(hours);
                body = "{\"timeZoneId\":\"" + id + "\"}";
            } catch (RuntimeException e) {
                status = 400;
                body = "{\"error\":\"lat, lng and timestamp are needed\"}";
            }
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    private static String parameter(String query, String name) {
        for (String pair : query.split("&"))
            if (pair.startsWith(name + "="))
                return pair.substring(name.length() + 1);
        throw new IllegalArgumentException(name);
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }
}

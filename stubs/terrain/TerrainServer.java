/*
 * Stand-in for the terrain server that TopoActivity's DownloadFragment asks. A plain local HTTP
 * server: GET ?lat=&lng= answers a flat 16 x 16 tile, {"size":16,"heights":[0,...]}. Start it on
 * the port of the terrain_server setting: java -cp target/classes terrain.TerrainServer 18422
 */
package terrain;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public class TerrainServer {
    static final int SIZE = 16;

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/terrain", exchange -> {
            StringBuilder body = new StringBuilder("{\"size\":" + SIZE + ",\"heights\":[");
            for (int i = 0; i < SIZE * SIZE; i++)
                body.append(i == 0 ? "0" : ",0");
            byte[] bytes = body.append("]}").toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }
}

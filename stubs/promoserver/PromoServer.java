// Stand-in for the app's promo server, which can't be had here: a small HTTP server on
// 127.0.0.1 that answers each request with {"data":[...]} built from the rows of a catalog file.
// The catalog is tab-separated: request path, app_name, package_name, app_icon, video_link.
package promoserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PromoServer {
  private static final String[] FIELDS = {"app_name", "package_name", "app_icon", "video_link"};
  private final Map<String, List<String[]>> rowsByPath = new HashMap<>();
  private final HttpServer server;

  // Listens on the given port of 127.0.0.1; port 0 picks a free one.
  public PromoServer(int port, Path catalog) throws IOException {
    for (String line : Files.readAllLines(catalog, StandardCharsets.UTF_8)) {
      if (!line.isEmpty()) {
        String[] row = line.split("\t", -1);
        rowsByPath.computeIfAbsent(row[0], path -> new ArrayList<>()).add(row);
      }
    }
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext("/", this::answer);
    server.start();
  }

  // The base URL, such as http://127.0.0.1:8080, that request paths are appended to.
  public String url() {
    return "http://127.0.0.1:" + server.getAddress().getPort();
  }

  public void stop() {
    server.stop(0);
  }

  private void answer(HttpExchange exchange) throws IOException {
    try (InputStream in = exchange.getRequestBody()) {
      in.readAllBytes();
    }
    StringBuilder json = new StringBuilder("{\"data\":[");
    List<String[]> rows = rowsByPath.getOrDefault(exchange.getRequestURI().getPath(), List.of());
    for (int r = 0; r < rows.size(); r++) {
      json.append(r == 0 ? "{" : ",{");
      for (int f = 0; f < FIELDS.length; f++) {
        String value = f + 1 < rows.get(r).length ? rows.get(r)[f + 1] : "";
        json.append(f == 0 ? "" : ",").append(JSONObject.quote(FIELDS[f])).append(':')
            .append(JSONObject.quote(value));
      }
      json.append('}');
    }
    byte[] body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
    exchange.sendResponseHeaders(200, body.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(body);
    }
  }
}

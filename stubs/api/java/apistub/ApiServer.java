/*
 * Replacement for the app's web API (ApiUrls), whose host can't be reached here: a loopback HTTP
 * server that answers .../app_info.php?package=P with data/app_info/P.json (404 when there is
 * none) and .../allAps.php with data/allAps.json. start() points the JVM's http.proxyHost and
 * http.proxyPort at it, so the app's hard-coded URLs reach it unchanged.
 */
package apistub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public final class ApiServer {

	private final Path dataDir;
	private HttpServer server;

	public ApiServer(Path dataDir) {
		this.dataDir = dataDir;
	}

	/** The shipped data, read from the project root. */
	public ApiServer() {
		this(Paths.get("stubs", "api", "data"));
	}

	public void start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", this::answer);
		server.start();
		System.setProperty("http.proxyHost", server.getAddress().getHostString());
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
	}

	public void stop() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop(0);
	}

	private void answer(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String query = exchange.getRequestURI().getQuery();
		Path file = null;
		if (path.endsWith("/allAps.php")) {
			file = dataDir.resolve("allAps.json");
		} else if (path.endsWith("/app_info.php") && query != null && query.startsWith("package=")) {
			file = dataDir.resolve("app_info").resolve(query.substring("package=".length()) + ".json");
		}
		byte[] body = file != null && Files.isRegularFile(file) ? Files.readAllBytes(file) : new byte[0];
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		exchange.sendResponseHeaders(body.length > 0 ? 200 : 404, body.length > 0 ? body.length : -1);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}

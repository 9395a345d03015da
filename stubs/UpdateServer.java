/*
 * Stand-in for the app's update server, http://updates.example/, which can't be had here.
 * It serves what UpdateReceiver asks for, and nothing more:
 *   GET /notif     the notification number that it was started with
 *   GET /outdated  the outdated flag that it was started with (1: this version is outdated)
 *   GET /add.php   counts one install and answers 580
 *   GET /message   the text of the notification, or 1 for the app's own default text
 * It listens on 127.0.0.1:80; the JVM setting -Djdk.net.hosts.file=stubs/hosts points
 * updates.example at it. Run (as root, for port 80):
 *   java stubs/UpdateServer.java NOTIF OUTDATED [MESSAGE]
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicInteger;

public class UpdateServer {

	private final HttpServer server;
	private final AtomicInteger installs = new AtomicInteger();

	private UpdateServer(int notif, int outdated, String message) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
		server.createContext("/", exchange -> {
			String path = exchange.getRequestURI().getPath();
			if (!exchange.getRequestMethod().equals("GET"))
				reply(exchange, 405, "");
			else if (path.equals("/notif"))
				reply(exchange, 200, String.valueOf(notif));
			else if (path.equals("/outdated"))
				reply(exchange, 200, String.valueOf(outdated));
			else if (path.equals("/add.php")) {
				System.out.println("install " + installs.incrementAndGet());
				reply(exchange, 200, "580");
			} else if (path.equals("/message"))
				reply(exchange, 200, message);
			else
				reply(exchange, 404, "");
		});
		server.start();
	}

	/** Starts serving; the message "1" asks for the app's own default text. */
	public static UpdateServer start(int notif, int outdated, String message) throws IOException {
		return new UpdateServer(notif, outdated, message);
	}

	/** How many installs /add.php has counted. */
	public int installs() {
		return installs.get();
	}

	public void stop() {
		server.stop(0);
	}

	private static void reply(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=UTF-8");
		exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		if (args.length < 2) {
			System.err.println("usage: java stubs/UpdateServer.java NOTIF OUTDATED [MESSAGE]");
			System.exit(2);
		}
		start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), args.length > 2 ? args[2] : "1");
		System.out.println("update server on 127.0.0.1:80");
	}
}

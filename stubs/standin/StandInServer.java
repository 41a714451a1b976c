/*
 * Stand-in web server for the outside hosts that the app calls (no machine here reaches them),
 * started in-process on a free loopback port; standin.base points the HTTP clients at it. It
 * serves [base]/host/path?query by the host's handler in HOSTS, else from the files standin/host/.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class StandInServer {

	/** Renders one host: the body for a path and a raw query, or null (not found). */
	interface Host {
		byte[] serve(String path, String query) throws IOException;
	}

	static final Map<String, Host> HOSTS = new HashMap<>();

	static {
		HOSTS.put("www.chok8.com", new VideoSite("www.chok8.com",
				"<div class=\"stui-pannel clearfix\" id=\"playlist\"><h3>播放类型：", "<!-- end 播放模块 -->"));
		HOSTS.put("www.97kpz.com", new VideoSite("www.97kpz.com",
				"<div class=\"stui-pannel stui-pannel-bg clearfix\" id=\"playlist\"><h3><img src=\"/statics/icon/icon_30.png\"/>",
				"<!-- 播放列表-->"));
		HOSTS.put("www.chuxincw.com", new PoemSite());
		HOSTS.put("meiriyiwen.com", new ArticleSite());
		HOSTS.put("www.dbbqb.com", new MemeSite());
		HOSTS.put("image.dbbqb.com", (path, query) -> data("meme.png"));
		HOSTS.put("translate.googleapis.com", new TranslateEndpoint());
	}

	private HttpServer server;

	/** Starts the server and returns its base URL. */
	public String start() throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				String[] parts = exchange.getRequestURI().getPath().split("/", 3);
				String path = "/" + (parts.length > 2 ? parts[2] : "");
				Host host = HOSTS.get(parts[1]);
				byte[] body = host != null ? host.serve(path, exchange.getRequestURI().getRawQuery()) : data(parts[1] + path);
				exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
				if (body != null) {
					exchange.getResponseBody().write(body);
				}
				exchange.close();
			}
		});
		server.start();
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** A data file (stubs/standin/[name], on the class path), or null. */
	public static byte[] data(String name) throws IOException {
		try (InputStream in = StandInServer.class.getResourceAsStream("/standin/" + name)) {
			return in == null ? null : in.readAllBytes();
		}
	}

	/** A parameter of a raw query, decoded; "" when it is missing. */
	static String param(String query, String name) {
		for (String pair : String.valueOf(query).split("&")) {
			if (pair.startsWith(name + "=")) {
				return URLDecoder.decode(pair.substring(name.length() + 1), StandardCharsets.UTF_8);
			}
		}
		return "";
	}
}

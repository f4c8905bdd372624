/*
 * Stand-in for the game's avatar upload server (the game's own, not to be had here): a JDK HttpServer on
 * this machine that stores each POSTed image under the query's playerId and serverId, and answers with
 * what it stored, as {"file":"...","size":...}.
 * Run: java stubs/com/valdetor/server/UploadServer.java [port, 8086] [folder, target/uploads]
 */
package com.valdetor.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class UploadServer {

	public static HttpServer start(int port, Path folder) throws IOException {
		Files.createDirectories(folder);
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/rs/updown/up_image", exchange -> store(exchange, folder));
		server.start();
		return server;
	}

	private static void store(HttpExchange exchange, Path folder) throws IOException {
		if (!"POST".equals(exchange.getRequestMethod())) {
			answer(exchange, 405, "POST the image");
			return;
		}
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] nameValue = pair.split("=", 2);
			query.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
					nameValue.length < 2 ? "" : URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8));
		}
		byte[] image = exchange.getRequestBody().readAllBytes();
		String file = ("avatar_" + query.get("playerId") + "_" + query.get("serverId")).replaceAll("[^A-Za-z0-9_-]", "_");
		Files.write(folder.resolve(file), image);
		System.out.println("stored " + file + " (" + image.length + " bytes) for " + query);
		answer(exchange, 200, "{\"file\":\"" + file + "\",\"size\":" + image.length + "}");
	}

	private static void answer(HttpExchange exchange, int status, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8086;
		Path folder = Paths.get(args.length > 1 ? args[1] : "target/uploads");
		start(port, folder);
		System.out.println("upload server on 127.0.0.1:" + port + ", storing in " + folder.toAbsolutePath());
	}
}

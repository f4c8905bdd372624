/*
 * Tests HttpUtils.request against two local servers. One is an echo server that answers with the
 * method, the raw query and the body length. The other is UploadServer, whose upload path refuses
 * GET. Each result is read from the static field resultData, which holds the answer text followed
 * by a line separator, or null when no answer came.
 */
package com.valdetor.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.sun.net.httpserver.HttpServer;
import com.valdetor.server.UploadServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpResponseException;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpUtilsTest {
	private static final String NL = System.lineSeparator();
	/**
	 * The space and ampersand in a b&c test form encoding: the expected query is
	 * name=a+b%26c&id=7.
	 */
	private static final List<NameValuePair> PARAMS = List.of(new BasicNameValuePair("name", "a b&c"),
			new BasicNameValuePair("id", "7"));

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void getAndPostSendEncodedParametersAndKeepTheAnswer() throws Exception {
		// Port 0 lets the system choose a free port, which is read back from getAddress to build
		// the URL.
		HttpServer echo = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		echo.createContext("/", exchange -> {
			byte[] answer = (exchange.getRequestMethod() + " " + exchange.getRequestURI().getRawQuery() + " "
					+ exchange.getRequestBody().readAllBytes().length).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		echo.start();
		try {
			String url = "http://127.0.0.1:" + echo.getAddress().getPort() + "/echo";
			// GET sends the parameters in the query and no body, so the echo reads GET, then the
			// query, then 0.
			HttpUtils.request(null, url, PARAMS, HttpUtils.METHOD_GET);
			assertEquals("GET name=a+b%26c&id=7 0" + NL, HttpUtils.resultData);
			// POST with three bytes still sends the parameters in the query, and the echoed body
			// length is 3.
			HttpUtils.request(new byte[] { 1, 2, 3 }, url, PARAMS, HttpUtils.METHOD_POST);
			assertEquals("POST name=a+b%26c&id=7 3" + NL, HttpUtils.resultData);
		} finally {
			echo.stop(0);
		}
	}

	@Test
	public void answerOtherThan200OrNoAnswerIsAnError() throws Exception {
		HttpServer server = UploadServer.start(0, folder.getRoot().toPath());
		String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/rs/updown/up_image";
		try {
			// UploadServer answers GET on the upload path with 405 and the text POST the image;
			// request throws HttpResponseException, yet resultData still holds that text.
			HttpResponseException refused = assertThrows(HttpResponseException.class,
					() -> HttpUtils.request(null, url, PARAMS, HttpUtils.METHOD_GET));
			assertEquals(405, refused.getStatusCode());
			assertEquals("POST the image" + NL, HttpUtils.resultData);
		} finally {
			server.stop(0);
		}
		// After stop nothing listens on the port, so request throws an IOException and resultData
		// is left null.
		assertThrows(IOException.class, () -> HttpUtils.request(new byte[] { 1 }, url, PARAMS, HttpUtils.METHOD_POST));
		assertNull(HttpUtils.resultData);
	}
}

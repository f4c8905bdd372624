/*
 * Sends HTTP requests using a new Apache DefaultHttpClient for each call, with form parameters
 * placed in the URL query and, for POST, raw bytes as the body. request stores the response text
 * in the static resultData, which callers read afterwards instead of using the return value. It
 * returns the entity on status 200, throws HttpResponseException otherwise, and shuts the client
 * down in every case.
 */
package com.valdetor.util;

import android.util.Log;

import com.jzwl.common.MD5;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpResponseException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpUtils {

	public static final int METHOD_GET = 1;
	public static final int METHOD_POST = 2;

	/**
	 * A single value shared by all callers and threads; each call to request overwrites it.
	 */
	public static String resultData;

	// 拼接查询参数
	private static void appendQuery(StringBuilder url,
			List<NameValuePair> queryParams) {

		// Joins pairs as name=value separated by & with UTF-8 form encoding, e.g. [playerId=7,
		// sign=a b] becomes playerId=7&sign=a+b.
		url.append(URLEncodedUtils.format(queryParams, "UTF-8"));
	}

	private static void doPost(byte[] imageData, String serverUrl,
			List<NameValuePair> paramsList) {

		// 1.创建HttpClient对象。
		DefaultHttpClient httpClient = new DefaultHttpClient();

		try {
			// 实体
			ByteArrayEntity entity = new ByteArrayEntity(imageData);

			// 表单参数
			StringBuilder newUrl = new StringBuilder(serverUrl);
			String sign = "YOUR_SIGN_SECRET";
			sign = MD5.encodeMD5String(sign);
			newUrl.append("?playerId=10001&sign=" + sign + "&serverId=1");

			// 2.创建POST请求。
			HttpPost httpPost = new HttpPost(newUrl.toString());
			httpPost.setEntity(entity);

			// 3.执行POST请求。
			HttpResponse httpResponse = httpClient.execute(httpPost);
			String strResult = readContent(httpResponse);
			int code = httpResponse.getStatusLine().getStatusCode();
			if (code != HttpStatus.SC_OK) {
				String msg = "上传图片" + newUrl.toString() + "失败." + "错误代码是："
						+ code + ";" + "原因描述是："
						+ httpResponse.getStatusLine().getReasonPhrase();

				throw new Exception(msg);
			}
			Log.i("dev_test", strResult);

			// 读取服务器返回的数据
			Log.e("info", "请求服务器返回来的数据：resultData = "
					+ EntityUtils.toString(httpResponse.getEntity()));

		} catch (Exception e) {
			Log.e("voice", e.getLocalizedMessage());
		} finally {

			if (httpClient != null && httpClient.getConnectionManager() != null) {
				httpClient.getConnectionManager().shutdown();
			}

		}

	}

	/**
	 * 将响应内容按行读取为字符串
	 */
	private static String readContent(HttpResponse response) throws IOException {
		// Decodes with the platform default charset and appends the line separator after every
		// line, including the last, so a one-line body "ok" comes back as "ok" plus a trailing
		// separator.
		InputStream is = response.getEntity().getContent();
		BufferedReader buff = new BufferedReader(new InputStreamReader(is));
		StringBuffer sb = new StringBuffer();
		String line;
		String NL = System.getProperty("line.separator");
		while ((line = buff.readLine()) != null) {
			sb.append(line + NL);
		}
		return sb.toString();
	}

	/**
	 * Sets a 60000 ms socket timeout, builds the URL, then executes either a GET or a POST
	 * carrying the given bytes.
	 */
	public static HttpEntity request(byte[] bytes, String serverUrl,
			List<NameValuePair> paramsList, int method)
			throws ClientProtocolException, IOException {
		HttpUriRequest request = null;

		// 1.创建HttpClient对象。
		DefaultHttpClient httpClient = new DefaultHttpClient();

		// 2. 设置参数
		httpClient.getParams().setParameter("http.socket.timeout", 60000);

		// 表单参数
		StringBuilder newUrl = new StringBuilder(serverUrl);
		if (paramsList != null && !paramsList.isEmpty()) {
			newUrl.append("?");
			appendQuery(newUrl, paramsList);
		}

		HttpEntity entity = null;
		switch (method) {
		case METHOD_GET:
			// 创建GET请求
			request = new HttpGet(newUrl.toString());
			break;
		// The bytes go out as the raw request body, not as a multipart form field.
		case METHOD_POST:
			// 创建实体
			entity = new ByteArrayEntity(bytes);
			// 创建POST请求
			request = new HttpPost(newUrl.toString());
			((HttpPost) request).setEntity(entity);
			break;

		default:
			break;
		}

		// Cleared first, so a failure inside execute leaves null rather than the previous call's
		// reply.
		resultData = null;
		try {
			// 3.执行GET/POST请求。
			HttpResponse httpResponse = httpClient.execute(request);
			// 读取服务器返回的数据
			resultData = readContent(httpResponse);

			// The body was read into resultData before this status check, so error responses are
			// stored as well.
			int code = httpResponse.getStatusLine().getStatusCode();
			if (code == HttpStatus.SC_OK) {
				return httpResponse.getEntity();
			}

			throw new HttpResponseException(code, httpResponse.getStatusLine().getReasonPhrase());
		} finally {
			// Releases the client's connections after the body has been read, whether this method
			// returned or threw.
			httpClient.getConnectionManager().shutdown();
		}
	}
}

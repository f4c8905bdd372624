/*
 * Tests the avatar upload end to end under Robolectric. ImageUploadActivity is opened with fixed
 * extras, its picker request is answered with a seven-byte file, and the outcome is read from the
 * UploadServer folder, the Unity log and the activity state. refusingServer answers 500 on the
 * upload path, to cover a server that refuses. The olderUpload helper drives ImageUploadBiz
 * directly and collects its success or failure broadcast.
 */
package com.valdetor.service;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayer;
import com.valdetor.entity.ImageUploadEntity;
import com.valdetor.server.UploadServer;
import com.valdetor.view.ImageUploadActivity;

import java.io.File;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ImageUploadTest {
	/**
	 * Seven bytes; the tests expect them stored byte for byte and reported as size 7.
	 */
	private static final byte[] IMAGE = { (byte) 0x89, 'P', 'N', 'G', 1, 2, 3 };

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private Path uploads;
	private ImageUploadActivity activity;

	@Before
	public void openUploadActivity() {
		// Uploads land in this folder, under a name built from the player and server ids, such as
		// avatar_7_3 for player 7 on server 3.
		uploads = folder.getRoot().toPath().resolve("uploads");
		UnityPlayer.currentActivity = Robolectric.setupActivity(Activity.class);
		Intent intent = new Intent().putExtra("reciveObj", "Avatar").putExtra("reciveFunc", "OnUpload")
				.putExtra("sign", "s1").putExtra("playerId", "7").putExtra("serverId", "3").putExtra("game", "xjcq");
		// create() alone runs onCreate, which starts the picker, so each test begins with a pick
		// request waiting for an answer.
		activity = Robolectric.buildActivity(ImageUploadActivity.class, intent).create().get();
	}

	/**
	 * Waits at most 500 rounds of 20 ms, about 10 seconds, idling the main looper each round; on
	 * timeout it returns quietly and leaves the asserts that follow to fail.
	 */
	private static void await(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	private static HttpServer refusingServer(int port) throws Exception {
		// Binds only to the loopback address on the given port: 8086 for the activity's upload and
		// 80 for the older path, the ports each path is expected to connect to.
		HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		// Answers 500 with no body (length -1) to every request on the upload path, so the client
		// gets a refusal rather than a connection error.
		server.createContext("/rs/updown/up_image", exchange -> {
			exchange.sendResponseHeaders(500, -1);
			exchange.close();
		});
		server.start();
		return server;
	}

	private void pickImage() throws Exception {
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		// Checks that the request is an ACTION_PICK for any image type before answering it with a
		// file URI.
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		assertEquals("image/*", pick.intent.getType());
		File image = folder.newFile("face.png");
		Files.write(image.toPath(), IMAGE);
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
		// Returns once the activity is finishing, which both success and failure lead to.
		await(activity::isFinishing);
	}

	private static List<String> logs(String tag) {
		return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
	}

	@Test
	public void pickedImageIsUploadedAndTheAnswerGoesToUnity() throws Exception {
		HttpServer server = UploadServer.start(8086, uploads);
		try {
			pickImage();
			assertTrue(activity.isFinishing());
			assertFalse(ImageUploadActivity.proDialog.isShowing());
			// The file is stored as avatar_7_3 from playerId 7 and serverId 3, and the Unity line
			// carries the server's JSON answer followed by a line separator.
			assertArrayEquals(IMAGE, Files.readAllBytes(uploads.resolve("avatar_7_3")));
			assertEquals(List.of("Avatar.OnUpload({\"file\":\"avatar_7_3\",\"size\":7}" + System.lineSeparator() + ")"), logs("Unity"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void uploadRefusedByTheServerIsReportedAsFailed() throws Exception {
		// A 500 answer must still finish the activity and log the failure text under the tag info.
		HttpServer server = refusingServer(8086);
		try {
			pickImage();
			assertTrue(activity.isFinishing());
			assertTrue(logs("info").contains("头像上传失败！"));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void cancelledPickFinishesWithoutUpload() {
		// RESULT_CANCELED with no data takes the early finish in onActivityResult, so nothing is
		// uploaded or sent to Unity and no dialog stays showing.
		Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
		shadowOf(activity).receiveResult(pick, Activity.RESULT_CANCELED, null);
		assertTrue(activity.isFinishing());
		assertFalse(ImageUploadActivity.proDialog.isShowing());
		assertEquals(List.of(), logs("Unity"));
	}

	/**
	 * Registers a receiver for the upload broadcast, runs ImageUploadBiz.doImageUpload with the
	 * application context, and waits until one outcome arrives.
	 */
	private List<String> olderUpload() throws InterruptedException {
		List<String> outcomes = new ArrayList<>();
		Context context = activity.getApplicationContext();
		// RECEIVER_NOT_EXPORTED limits the receiver to this app's own broadcasts; the isSuccess
		// extra carries the result text.
		context.registerReceiver(new BroadcastReceiver() {
			public void onReceive(Context context, Intent intent) {
				outcomes.add(intent.getStringExtra("isSuccess"));
			}
		}, new IntentFilter("com.valdetor.view.ACTION_IMAGE_UPLOAD"), Context.RECEIVER_NOT_EXPORTED);
		ImageUploadEntity entity = new ImageUploadEntity();
		entity.setSign("s1");
		entity.setPlayerId("8");
		entity.setServerId("2");
		entity.setImageData(IMAGE);
		new ImageUploadBiz().doImageUpload(entity, context);
		await(() -> !outcomes.isEmpty());
		return outcomes;
	}

	@Test
	public void olderUploadSendsTheAnswerToUnityAndBroadcastsSuccess() throws Exception {
		// avatar_8_2 follows from player 8 on server 2; success also finishes the open
		// ImageUploadActivity, even though olderUpload never touches it directly.
		HttpServer server = UploadServer.start(80, uploads);
		try {
			assertEquals(List.of("图片上传成功！"), olderUpload());
			assertArrayEquals(IMAGE, Files.readAllBytes(uploads.resolve("avatar_8_2")));
			assertEquals(List.of("Avatar.OnUpload({\"file\":\"avatar_8_2\",\"size\":7}" + System.lineSeparator() + ")"), logs("Unity"));
			assertTrue(activity.isFinishing());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void olderUploadBroadcastsFailureWhenNoServerAnswersOrItRefuses() throws Exception {
		// First with nothing listening on port 80, then with a server that refuses: both cases
		// give the failure broadcast.
		assertEquals(List.of("图片上传失败！"), olderUpload());
		HttpServer server = refusingServer(80);
		try {
			assertEquals(List.of("图片上传失败！"), olderUpload());
		} finally {
			server.stop(0);
		}
		// Failures send nothing to Unity and leave the activity open, unlike success.
		assertEquals(List.of(), logs("Unity"));
		assertFalse(activity.isFinishing());
	}
}

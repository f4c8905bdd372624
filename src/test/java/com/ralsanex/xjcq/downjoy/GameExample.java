/*
 * Runs a whole session the way a game would, printing each SDK log line and each game callback to
 * standard output instead of asserting anything. The channel part runs create, login, enter
 * server, pay, logout, exit and destroy, with idle() after each posted call. The upload part then
 * opens ImageUploadActivity with its extras, answers the picker with a generated PNG and waits for
 * the activity to finish.
 */
package com.ralsanex.xjcq.downjoy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.dispatch.AdapterDispatcher;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.downjoy.Downjoy;
import com.unity3d.player.UnityPlayer;
import com.valdetor.view.ImageUploadActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays the game's part on the stand-ins: the channel calls through one dispatcher, then an avatar upload
 * to the stand-in server that server_info.xml names (start it first, see README).
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	@Test
	public void play() throws Exception {
		// Sends Robolectric's Log output to the console, so the Downjoy lines appear between the
		// GAME lines.
		ShadowLog.stream = System.out;
		Activity game = Robolectric.setupActivity(Activity.class);
		// Set before anything runs, as ImageUploadTest also does before it opens the upload
		// activity.
		UnityPlayer.currentActivity = game;

		AdapterDispatcher dispatcher = new AdapterDispatcher();
		dispatcher.onCreate(game);
		idle();
		dispatcher.setUserListener(game, new SFOnlineLoginListener() {
			public void onLoginSuccess(SFOnlineUser user, Object obj) {
				System.out.println("GAME: logged in " + user.getUserName() + " (id " + user.getChannelUserId() + ", token " + user.getToken() + ")");
			}

			public void onLoginFailed(String info, Object obj) {
				System.out.println("GAME: login failed: " + info);
			}

			public void onLogout(Object obj) {
				System.out.println("GAME: logged out: " + obj);
			}
		});
		// An account set before login makes the login dialog answer DONE, so the listener prints
		// player1 with id 10001.
		Downjoy.getInstance().setAccount("10001", "player1", "token-10001");
		dispatcher.login(game, null);
		dispatcher.setData(game, "enterserver", "{\"roleId\":\"42\",\"roleName\":\"Hero\",\"roleLevel\":\"7\",\"zoneId\":\"1\",\"zoneName\":\"S1\"}");

		PayInfo gems = new PayInfo();
		gems.itemName = "60 gems";
		// 600 fen for one item, so the payment dialog shows 6.0 yuan; this session sets no payment
		// result, so the SDK's default answer FAILED applies.
		gems.unitPrice = 600;
		gems.defaultCount = 1;
		gems.payCallback = new SFOnlinePayResultListener() {
			public void onSuccess(String info) {
				System.out.println("GAME: paid: " + info);
			}

			public void onFailed(String info) {
				System.out.println("GAME: not paid: " + info);
			}
		};
		dispatcher.pay(game, gems);
		idle();
		dispatcher.logout(game, null);
		idle();
		// The lambda serves as the SFOnlineExitListener; with the default exit result DONE, it
		// prints leaves.
		dispatcher.exit(game, exit -> System.out.println("GAME: exit " + (exit ? "leaves" : "stays")));
		idle();
		dispatcher.onDestroy(game);
		idle();

		Intent open = new Intent().putExtra("reciveObj", "Avatar").putExtra("reciveFunc", "OnUpload")
				.putExtra("sign", "s1").putExtra("playerId", "10001").putExtra("serverId", "1").putExtra("game", "xjcq");
		// create() runs onCreate, which starts the picker; the started intent is then fetched and
		// answered as if the user had chosen the file.
		ImageUploadActivity upload = Robolectric.buildActivity(ImageUploadActivity.class, open).create().get();
		File image = File.createTempFile("avatar", ".png");
		// A 16x16 RGB image written as PNG gives the picker a real image file.
		ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB), "png", image);
		Intent pick = shadowOf(upload).getNextStartedActivityForResult().intent;
		shadowOf(upload).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
		// Polls up to 500 times, 20 ms apart (about 10 seconds), and idles the main looper each
		// round so posted work can run, until the activity is finishing.
		for (int i = 0; i < 500 && !upload.isFinishing(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		// Reports whether the activity finished within the wait, instead of failing the run.
		System.out.println("GAME: upload activity " + (upload.isFinishing() ? "finished" : "still open"));
	}
}

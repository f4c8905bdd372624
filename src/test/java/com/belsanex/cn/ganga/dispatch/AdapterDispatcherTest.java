/*
 * Tests AdapterDispatcher under Robolectric against the Downjoy SDK class. That class answers each
 * dialog at once and logs every call under the tag Downjoy. Each test starts with a new SDK
 * instance, a cleared log and a new activity, and with a login listener that records each event as
 * one line of text in heard. After posted calls such as pay, charge, exit and onDestroy, the tests
 * call idle(), so those tasks have run before heard or the SDK log is checked.
 */
package com.belsanex.cn.ganga.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import com.belsanex.cn.ganga.base.ICharger;
import com.belsanex.cn.ganga.base.PayInfo;
import com.belsanex.cn.ganga.helper.SFOnlineLoginListener;
import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;
import com.belsanex.cn.ganga.helper.SFOnlineUser;
import com.downjoy.Downjoy;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdapterDispatcherTest {
	private static final String ROLE = "{\"roleId\":\"42\",\"roleName\":\"Hero\",\"roleLevel\":\"7\",\"zoneId\":\"3\",\"zoneName\":\"S3\"}";

	private final AdapterDispatcher dispatcher = new AdapterDispatcher();
	private final List<String> heard = new ArrayList<>();
	private Activity activity;

	@Before
	public void setUp() {
		// Downjoy keeps its instance in a static field, so destroying it first stops an account or
		// result set by an earlier test from carrying into this one.
		Downjoy.getInstance().destroy();
		ShadowLog.clear();
		activity = Robolectric.setupActivity(Activity.class);
		// Each listener event becomes one string in heard, so a test can compare the exact
		// sequence of events.
		dispatcher.setUserListener(activity, new SFOnlineLoginListener() {
			public void onLoginSuccess(SFOnlineUser user, Object obj) {
				heard.add("login " + user.getChannelUserId() + " " + user.getUserName() + " " + user.getToken() + " " + obj);
			}

			public void onLoginFailed(String info, Object obj) {
				heard.add("login failed " + info + " " + obj);
			}

			public void onLogout(Object obj) {
				heard.add("logout " + obj);
			}
		});
	}

	/**
	 * Advances the main looper by two seconds, which runs every task that pay, charge, exit and
	 * onDestroy posted, including tasks delayed within that window.
	 */
	private static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
	}

	private static List<String> sdkLog() {
		return ShadowLog.getLogsForTag("Downjoy").stream().map(item -> item.msg).collect(Collectors.toList());
	}

	private PayInfo item(int unitPrice, int count) {
		PayInfo info = new PayInfo();
		info.unitPrice = unitPrice;
		info.defaultCount = count;
		info.itemName = "Gems";
		info.payCallback = new SFOnlinePayResultListener() {
			public void onSuccess(String info) {
				heard.add("paid " + info);
			}

			public void onFailed(String info) {
				heard.add("unpaid " + info);
			}
		};
		return info;
	}

	@Test
	public void loginHandsTheAccountToTheGame() {
		// With an account set, the login dialog answers DONE with that account; the expected line
		// shows the id, name and token passed through unchanged, plus the caller's extra object,
		// and no idle is needed because login runs on the caller's thread.
		Downjoy.getInstance().setAccount("u1", "player", "t0k");
		dispatcher.login(activity, "extra");
		assertEquals(List.of("login u1 player t0k extra"), heard);
	}

	@Test
	public void cancelledLoginFails() {
		// With no account, the login dialog answers CANCELLED with the info cancel, and the game
		// hears this as a failure that carries the same extra object.
		dispatcher.login(activity, "extra");
		assertEquals(List.of("login failed cancel extra"), heard);
	}

	@Test
	public void logoutAfterCreateReachesTheGame() {
		// onCreate runs before logout, and onLogout is expected to receive the text logout
		// success, not the null that was passed to logout.
		dispatcher.onCreate(activity);
		idle();
		dispatcher.logout(activity, null);
		idle();
		assertEquals(List.of("logout logout success"), heard);
	}

	@Test
	public void payShowsPriceAndRoleThenReportsThePayment() {
		// Sending the role first is what lets the expected payment dialog line end with zone 3 S3
		// and role 42 Hero.
		dispatcher.setData(activity, "enterserver", ROLE);
		Downjoy.getInstance().setPaymentResult(Downjoy.DONE);
		// 650 fen times 3 is 1950 fen, which the dialog shows as 19.5 yuan; the line ends with the
		// answer code 2000.
		dispatcher.pay(activity, item(650, 3));
		idle();
		// The payment dialog is the last Downjoy log line; the order id in its middle comes from a
		// random UUID, so only the start and end of the line are checked.
		String dialog = sdkLog().get(sdkLog().size() - 1);
		assertTrue(dialog, dialog.startsWith("payment dialog: 19.5 yuan for Gems, order "));
		assertTrue(dialog, dialog.endsWith(", zone 3 S3, role 42 Hero -> 2000"));
		assertEquals(List.of("paid success"), heard);
	}

	@Test
	public void chargeAsksForTheMoney() {
		Downjoy.getInstance().setPaymentResult(Downjoy.DONE);
		// 600 fen for one item gives 6.0 yuan, printed by concatenating a float; charge leads to
		// the same payment dialog as pay.
		dispatcher.charge(activity, item(600, 1));
		idle();
		assertTrue(sdkLog().get(0).startsWith("payment dialog: 6.0 yuan for Gems"));
		assertEquals(List.of("paid success"), heard);
	}

	@Test
	public void paymentFailsWhenUnpaidOrNotFromAnActivity() {
		// No payment result has been set yet, so the dialog answers FAILED and the game hears
		// failed.
		dispatcher.pay(activity, item(100, 1));
		idle();
		assertEquals(List.of("unpaid failed"), heard);

		Downjoy.getInstance().setPaymentResult(Downjoy.DONE);
		Context application = activity.getApplicationContext();
		// With an application context in place of an activity, the failure text is expected to
		// start with ClassCastException, and the payment dialog count stays at 1, so no second
		// dialog opened.
		dispatcher.pay(application, item(100, 1));
		idle();
		assertEquals(2, heard.size());
		assertTrue(heard.get(1), heard.get(1).startsWith("unpaid java.lang.ClassCastException"));
		assertEquals(1, sdkLog().stream().filter(line -> line.startsWith("payment dialog")).count());
	}

	@Test
	public void exitLeavesOrStays() {
		List<Boolean> exits = new ArrayList<>();
		// The exit result starts as DONE, so the first exit reports true; after it is set to
		// CANCELLED, the second exit reports false.
		dispatcher.exit(activity, exits::add);
		idle();
		Downjoy.getInstance().setExitResult(Downjoy.CANCELLED);
		dispatcher.exit(activity, exits::add);
		idle();
		assertEquals(List.of(true, false), exits);
	}

	@Test
	public void destroyReleasesTheSdkAndTheAdapters() {
		// Both are taken before destroy, so assertNotSame can show that the SDK singleton and the
		// adapters were replaced.
		Downjoy sdk = Downjoy.getInstance();
		ICharger charger = AdapterDispatcher.charger(dispatcher, activity);
		dispatcher.onCreate(activity);
		idle();
		dispatcher.onDestroy(activity);
		idle();
		assertNotSame(sdk, Downjoy.getInstance());
		assertNotSame(charger, AdapterDispatcher.charger(dispatcher, activity));
	}

	@Test
	public void roleDataReachesTheSdkForRoleEventsOnly() {
		// Four types are sent, and exactly three role-data lines are expected; the third is
		// checked for the zone, role and level taken from ROLE, while its created time varies from
		// run to run.
		for (String type : new String[] { "enterserver", "createrole", "levelup", "chat" })
			dispatcher.setData(activity, type, ROLE);
		List<String> roles = sdkLog();
		assertEquals(3, roles.size());
		assertTrue(roles.get(2), roles.get(2).startsWith("role data: zone 3 S3, role 42 Hero, level 7, created "));
	}

	@Test
	public void lifeCycleReachesTheSdk() {
		// onCreate is expected to show the Downjoy icon and set its location before pause and
		// resume; onStop adds no log line.
		dispatcher.onCreate(activity);
		idle();
		dispatcher.onPause(activity);
		dispatcher.onResume(activity);
		dispatcher.onStop(activity);
		assertEquals(List.of("icon shown: true", "icon location: 1", "pause", "resume"), sdkLog());
	}
}

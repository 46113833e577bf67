/*
 * Robolectric tests that start CarnivalActivity against the stub billing, analytics and ad SDKs
 * and check the lines the app logs under the "game" tag. A test can register a billing service
 * with priced SKUs and mark SKUs as paid, which decides whether the stub purchase flow succeeds.
 * Static state in InAppPurchases, Analytics and the stubs is then read directly.
 */
package bombs.pop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;

import com.android.vending.billing.IInAppBillingService;

import in.app.billing.IabHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CarnivalActivityTest {

	/**
	 * The given billing object answers when the activity binds Play's billing component. With null
	 * none is registered, and the first test expects mService to stay null.
	 */
	private CarnivalActivity start(IInAppBillingService.Stub billing) {
		if (billing != null) {
			shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
					new ComponentName("com.android.vending", "InAppBillingService"), billing);
		}
		return Robolectric.buildActivity(CarnivalActivity.class).setup().get();
	}

	private CarnivalActivity startWithOffers() throws Exception {
		IInAppBillingService.Stub billing = new IInAppBillingService.Stub();
		// Prices are in micros: 990000 / 1000000 = 0.99, shown as $0.99.
		billing.offer("bombs9coins", 990000, "USD");
		billing.offer("bombs30coins", 1990000, "USD");
		return start(billing);
	}

	/**
	 * Messages logged under the "game" tag, in logging order.
	 */
	private static List<String> game() {
		List<String> lines = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("game")) {
			lines.add(item.msg);
		}
		return lines;
	}

	@Test
	public void startSetsUpPurchasesAndReachesTheGame() {
		CarnivalActivity activity = start(null);
		assertSame(activity, CarnivalActivity._activity);
		assertEquals(null, CarnivalActivity.mService);
		assertTrue(InAppPurchases.mHelper.isSetupDone());
		assertEquals("bombsstarterpack", InAppPurchases.items.get(17));
		assertEquals(Arrays.asList(100, 50, 24), Arrays.asList(InAppPurchases.GetStPackCoinsAmount(),
				InAppPurchases.GetStPackPercentage(), InAppPurchases.GetStPackTiming()));

		activity.inAppPurchases.CallBackPurchaseSuccess(12, 3);
		activity.inAppPurchases.CallBackPurchaseFailed();
		activity.videoAds.CallBackVideoFinished("bonus", true);
		assertEquals(Arrays.asList("purchase 12 status 3", "purchase failed", "video bonus true"), game());
	}

	@Test
	public void storePricesComeFromTheBillingService() throws Exception {
		startWithOffers();
		// Index 9 maps to bombs9coins and 10 to bombs30coins; 11 has no offer and gets an empty
		// price.
		assertEquals("$0.99", InAppPurchases.GetLocalePrice(9));
		assertEquals("$1.99", InAppPurchases.GetLocalePrice(10));
		assertEquals("", InAppPurchases.GetLocalePrice(11));
	}

	@Test
	public void buyReportsEachOutcomeAndThePaidSale() throws Exception {
		startWithOffers();
		// Only bombs9coins is paid, so only Buy(9) reports its index, with status 3. The other
		// calls report index 0, and the restore gives status 2, as it does when nothing is owned.
		IabHelper.pay("bombs9coins");
		InAppPurchases.Buy(9);
		InAppPurchases.Buy(10);
		InAppPurchases.Buy(14);
		InAppPurchases.RestorePurchases();
		assertEquals(Arrays.asList("purchase 9 status 3", "purchase 0 status 2", "purchase 0 status 1",
				"purchase 0 status 2"), game());

		// Only the paid sale is tracked, as one transaction hit and one item hit. Keys come out
		// sorted because the stub tracker stores each hit as a TreeMap.
		assertEquals("[{&cu=USD, &t=transaction, &ti=bombs9coins, &tr=0.99}, "
				+ "{&cu=USD, &in=bombs9coins, &ip=0.99, &iq=1, &iv=, &t=item, &ti=bombs9coins}]",
				Analytics.tracker.hits.toString());
	}

	@Test
	public void restoreConsumesOwnedItems() throws Exception {
		CarnivalActivity activity = startWithOffers();
		// With a null listener this paid purchase tells the game nothing and stays owned. The
		// first restore consumes it and reports index 10 with status 4, and the second finds
		// nothing.
		IabHelper.pay("bombs30coins");
		InAppPurchases.mHelper.launchPurchaseFlow(activity, "bombs30coins", 1, null, "");
		InAppPurchases.RestorePurchases();
		InAppPurchases.RestorePurchases();
		assertEquals(Arrays.asList("purchase 10 status 4", "purchase 0 status 2"), game());
	}

	@Test
	public void notificationIsPostedWhenTheAlarmFires() throws Exception {
		CarnivalActivity activity = start(null);
		AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
		NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
		Notifications.ScheduleNotification(60, "Bombs", "Come back");

		ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
		// 60 seconds gives a trigger 60000 ms past elapsedRealtime.
		assertEquals(SystemClock.elapsedRealtime() + 60000, alarm.getTriggerAtMs());
		assertEquals(NotificationPublisher.class.getName(),
				shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
		// Sending the PendingIntent queues the broadcast, and idling the main looper delivers it
		// to NotificationPublisher.
		alarm.operation.send();
		shadowOf(Looper.getMainLooper()).idle();

		Notification posted = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("Bombs", posted.extras.getString(Notification.EXTRA_TITLE));
		assertEquals("Come back", posted.extras.getString(Notification.EXTRA_TEXT));
		assertEquals(CarnivalActivity.class.getName(),
				shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
		Notifications.ClearAllNotifications();
		assertEquals(0, shadowOf(notifications).getAllNotifications().size());
	}

	@Test
	public void rewardedVideoReachesTheGame() {
		start(null);
		// The stub agent is ready once initialised. Show runs its whole video synchronously, so
		// one line arrives.
		assertTrue(VideoAds.canShow());
		VideoAds.Show("zone");
		assertEquals(Arrays.asList("video zone false"), game());
	}
}

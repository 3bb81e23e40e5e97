/*
 * Tests what launching the activity does before sign-in, and how a saved language sets the locale.
 * pushSetups counts the explicit broadcasts sent to PushBootReceiver among the application's
 * broadcast intents.
 */
package hk.ralteto.schoolinkdev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import hk.ralteto.schoolinkdev.fragments.LoginFragment;
import hk.ralteto.schoolinkdev.helpers.PreferenceHelper;
import hk.ralteto.schoolinkdev.push.PushBootReceiver;
import hk.selnonor.smcesps.LaunchActivity;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class LaunchTest extends AppTestBase {
	private int pushSetups() {
		int count = 0;
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			// Only broadcasts with an explicit component naming the receiver count; implicit
			// broadcasts have a null component.
			if (intent.getComponent() != null && intent.getComponent().getClassName().equals(PushBootReceiver.class.getName())) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void launchShowsSignInAndStartsBackgroundWork() throws Exception {
		NotificationManager notificationManager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// A notification posted before launch must be gone afterwards, which shows launch clears
		// it.
		notificationManager.notify("SelnoNorLog", 0, new Notification());

		LaunchActivity activity = launch().get();

		assertNull(shadowOf(notificationManager).getNotification("SelnoNorLog", 0));
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		// One push setup happens at launch, but without a default customer it creates no channel.
		assertEquals(1, pushSetups());
		assertTrue(notificationManager.getNotificationChannels().isEmpty());
		// The sync service is the next service started on launch.
		assertEquals(SyncService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertTrue(content(activity) instanceof LoginFragment);

		// A successful result for this request code sets push up again, while a cancelled one does
		// not.
		activity.onActivityResult(1972, Activity.RESULT_OK, null);
		assertEquals(2, pushSetups());
		activity.onActivityResult(1972, Activity.RESULT_CANCELED, null);
		assertEquals(2, pushSetups());
	}

	/**
	 * A null argument leaves the preference unset, to test the default path.
	 */
	private Locale launchWithLanguage(String saved) {
		if (saved != null) {
			PreferenceHelper.getSharedPreferences(app).edit().putString("language", saved).commit();
		}
		return launch().get().getResources().getConfiguration().getLocales().get(0);
	}

	@Test
	public void savedLanguageSetsTheLocale() {
		Locale.setDefault(Locale.US);
		// With no saved language and a US default, the locale is English and "en" is saved.
		assertEquals(Locale.ENGLISH, launchWithLanguage(null));
		assertEquals("en", PreferenceHelper.getSharedPreferences(app).getString("language", ""));

		// A saved "zh" gives Traditional Chinese and is rewritten as "zh_TW".
		assertEquals(Locale.TRADITIONAL_CHINESE, launchWithLanguage("zh"));
		assertEquals("zh_TW", PreferenceHelper.getSharedPreferences(app).getString("language", ""));

		assertEquals(Locale.SIMPLIFIED_CHINESE, launchWithLanguage("zh_CN"));
		// The JVM default locale is global, so it is reset for the tests that follow.
		Locale.setDefault(Locale.US);
	}
}

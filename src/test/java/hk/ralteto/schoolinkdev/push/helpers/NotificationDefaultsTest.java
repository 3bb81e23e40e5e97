/*
 * Checks that NotificationHelper.applySoundAndVibration turns the two preference switches into the
 * builder's notification defaults. It sets each pair of switches in turn and reads the resulting
 * defaults through reflection on the builder's private mNotification field.
 */
package hk.ralteto.schoolinkdev.push.helpers;

import static org.junit.Assert.assertEquals;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import hk.ralteto.schoolinkdev.helpers.PreferenceHelper;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * From Android 8.0 the posted notification carries the channel's settings, so the defaults the
 * preferences choose are read from the builder.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationDefaultsTest {
	@Test
	public void soundAndVibrationPreferencesChooseTheDefaults() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		boolean[][] preferences = {{true, true}, {false, true}, {true, false}, {false, false}};
		// Each (sound, vibration) pair lines up with the defaults at the same index. Lights are
		// always on, and sound and vibrate follow their switches. When both are on the test
		// expects exactly DEFAULT_ALL, not the three flags or'ed together.
		int[] defaults = {Notification.DEFAULT_ALL, Notification.DEFAULT_LIGHTS | Notification.DEFAULT_VIBRATE,
				Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND, Notification.DEFAULT_LIGHTS};
		Field notification = NotificationCompat.Builder.class.getDeclaredField("mNotification");
		notification.setAccessible(true);
		for (int i = 0; i < defaults.length; i++) {
			// commit() writes synchronously, so the helper created below reads this row's
			// preferences.
			PreferenceHelper.getSharedPreferences(context).edit().putBoolean("notificationSound", preferences[i][0]).putBoolean("notificationVibration", preferences[i][1]).commit();
			NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "7");
			new NotificationHelper(context).applySoundAndVibration(builder);
			assertEquals(defaults[i], ((Notification) notification.get(builder)).defaults);
		}
	}
}

/*
 * Tests the two full-screen pop-ups opened from pushes: the emergency alert, which rings until
 * confirmed, and the substitution notice. popUp signs in, clears earlier dialogs, and registers
 * playable media for the default ringtone before starting the activity with its id extra. It then
 * waits for the pop-up's dialog, which appears only after work off the main thread.
 */
package hk.ralteto.schoolinkdev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.webkit.WebView;

import hk.ralteto.schoolinkdev.helpers.PreferenceHelper;
import hk.ralteto.schoolinkdev.helpers.UIHelpers;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

public class PopupTest extends AppTestBase {
	/** Signs in, then starts the pop-up and waits for its dialog. */
	private <T extends Activity> T popUp(Class<T> type, String extra, int id) throws Exception {
		signedIn();
		// Earlier dialogs, such as those from sign-in, are cleared so the wait below sees only the
		// pop-up's dialog.
		ShadowDialog.reset();
		// Robolectric's media player can only prepare a source with registered media info; this
		// gives the ringtone 1000 ms of length.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)), new ShadowMediaPlayer.MediaInfo(1000, 0));
		T activity = Robolectric.buildActivity(type, new Intent().putExtra(extra, id)).setup().get();
		waitFor(() -> ShadowDialog.getLatestDialog() != null);
		return activity;
	}

	private String pageOf(Dialog dialog) {
		// The page shown is read from the dialog's web view through its last loaded URL.
		return shadowOf((WebView) dialog.findViewById(R.id.webView)).getLastLoadedUrl();
	}

	private String accessToken() {
		return PreferenceHelper.getSharedPreferences(app).getString("accessToken", "");
	}

	@Test
	public void emergencyRingsUntilAcknowledged() throws Exception {
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);
		final ReceiveEmergencyActivity activity = popUp(ReceiveEmergencyActivity.class, "recordID", 31);
		Dialog dialog = ShadowDialog.getLatestDialog();

		// The alert cannot be dismissed by back or outside taps, only by its confirm button.
		assertFalse(shadowOf(dialog).isCancelable());
		// The page URL carries the record id and the saved access token as query parameters.
		assertEquals(server.url() + "/emergency/view?recordID=31&access_token=" + accessToken(), pageOf(dialog));
		assertEquals(UIHelpers.getTopBarColor(app), ((ColorDrawable) dialog.findViewById(R.id.layout).getBackground()).getColor());
		// With the ring volume at 5 the ringtone plays while the alert is open.
		assertTrue(activity.player.isPlaying());

		dialog.findViewById(R.id.confirmButton).performClick();
		waitFor(activity::isFinishing);
		// The stub server records each acknowledgement as a string, and confirming sends one for
		// record 31.
		assertTrue(server.acknowledged.contains("emergency 31 100"));
		// Confirming releases the player as well as finishing the activity.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.player).getState());
		assertFalse(dialog.isShowing());

		// Started without a record id, the pop-up finishes at once.
		assertTrue(Robolectric.buildActivity(ReceiveEmergencyActivity.class).setup().get().isFinishing());
	}

	@Test
	public void unknownEmergencyIsTriedSixTimesThenClosed() throws Exception {
		((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 0, 0);
		// Any media player call in an invalid state fails the test, so with the ring volume at 0
		// the activity must leave the player alone.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
		// The stub server has no record 99, so the page load and acknowledgement fail.
		final ReceiveEmergencyActivity activity = popUp(ReceiveEmergencyActivity.class, "recordID", 99);

		ShadowDialog.getLatestDialog().findViewById(R.id.confirmButton).performClick();
		waitFor(activity::isFinishing);
		Field retryCount = ReceiveEmergencyActivity.class.getDeclaredField("retryCount");
		retryCount.setAccessible(true);
		// After the failed attempts the retry counter holds 5, and no acknowledgement reaches the
		// server.
		assertEquals(5, retryCount.get(activity));
		assertTrue(server.acknowledged.isEmpty());
	}

	@Test
	public void substitutionConfirmRunsThePagesAcknowledgement() throws Exception {
		SchedulePopupActivity activity = popUp(SchedulePopupActivity.class, "substituteScheduleID", 42);
		Dialog dialog = ShadowDialog.getLatestDialog();

		assertEquals(server.url() + "/schedule/viewSubstitution/42?access_token=" + accessToken(), pageOf(dialog));
		dialog.findViewById(R.id.confirmButton).performClick();
		idle();
		// Confirming hands the acknowledgement to the page's own script instead of calling the
		// server directly.
		assertEquals("substituteAck();", shadowOf((WebView) dialog.findViewById(R.id.webView)).getLastEvaluatedJavascript());
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());

		// Started without a schedule id, the pop-up finishes at once.
		assertTrue(Robolectric.buildActivity(SchedulePopupActivity.class).setup().get().isFinishing());
	}
}

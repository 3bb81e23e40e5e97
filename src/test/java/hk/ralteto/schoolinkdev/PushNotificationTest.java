/*
 * Tests the notifications posted for each push kind, and what tapping them opens. push starts
 * BaseNotificationService with a kind and a JSON payload, and posted looks a notification up by
 * the app's tag and a per-kind id. appProcess fakes the running-process list, so the chat push's
 * foreground check can be steered.
 */
package hk.ralteto.schoolinkdev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonParser;

import hk.ralteto.schoolinkdev.fragments.chat.ChatListFragment;
import hk.ralteto.schoolinkdev.fragments.messages.BaseMessageDetailFragment;
import hk.ralteto.schoolinkdev.helpers.PreferenceHelper;
import hk.ralteto.schoolinkdev.models.chat.ChatMessages;
import hk.ralteto.schoolinkdev.models.message.Messages;
import hk.ralteto.schoolinkdev.push.BaseNotificationService;
import hk.selnonor.smcesps.LaunchActivity;

import com.activeandroid.query.Select;

import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

public class PushNotificationTest extends AppTestBase {
	private NotificationManager notifications() {
		return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	}

	private ServiceController<BaseNotificationService> push(String type, String payload) {
		Intent intent = new Intent(app, BaseNotificationService.class).putExtra("type", type).putExtra("payload", payload);
		// startCommand(0, 1) delivers the intent with no flags and start id 1; the service is
		// started directly, not through a real startService call.
		return Robolectric.buildService(BaseNotificationService.class, intent).create().startCommand(0, 1);
	}

	private Notification posted(int id) {
		return shadowOf(notifications()).getNotification("SelnoNorLog", id);
	}

	private ActivityManager.RunningAppProcessInfo appProcess(int importance) {
		ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
		// The returned process object stays in the shadow's list, so tests can later change its
		// importance in place.
		process.importance = importance;
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
		return process;
	}

	private static String text(Notification notification, String key) {
		CharSequence text = notification.extras.getCharSequence(key);
		// Missing extras read as "", which lets a row expect empty text.
		return text == null ? "" : text.toString();
	}

	private static Intent tap(Notification notification) {
		// Reads the intent wrapped by the notification's tap action.
		return shadowOf(notification.contentIntent).getSavedIntent();
	}

	@Test
	public void eachKindPostsItsNotificationAndStopsTheService() {
		// Before sign-in a push still stops the service.
		assertTrue(shadowOf(push("booking", "{'action': 'newBooking'}").get()).isStoppedBySelf());
		signedIn();
		// Each row: kind, payload, notification id, title, text, and the boolean extra the tap
		// intent must carry.
		String[][] cases = {
				{"booking", "{'action': 'newBooking'}", "3", "Booking", "You have a new booking.", "OPEN_FROM_BOOKING"},
				{"booking", "{'action': 'cancelled'}", "3", "Booking", "Your booking has been approved.", "OPEN_FROM_BOOKING"},
				{"contact", "{'action': 'newContactRecord', 'title': 'Office', 'content': 'Please call'}", "7", "Office", "Please call", "OPEN_FROM_CONTACT"},
				{"leave", "{'action': 'approved'}", "1", "Leave Application", "Your leave application has been updated.", "OPEN_FROM_LEAVE_NOTIFICATION"},
				{"teacherLeave", "{'title': 'Ms Lee', 'content': 'On leave'}", "8", "Ms Lee", "On leave", "OPEN_FROM_TEACHER_LEAVE"},
				{"emergency", "{'title': 'Typhoon', 'content': 'No school', 'recordID': 31}", "5", "Typhoon", "No school", "OPEN_FROM_EMERGENCY"},
				{"schedule", "{'action': 'newSubstitution', 'title': 'Period 3', 'content': 'Mr Lee', 'substituteScheduleID': 42}", "4", "Period 3", "Mr Lee", "OPEN_FROM_SCHEDULE"},
				{"schedule", "{'action': 'cancelled'}", "4", "Schedule", "New Substitution", "OPEN_FROM_SCHEDULE"},
				{"portfolio", "{'title': 'New work'}", "9", "New work", "", "OPEN_FROM_PORTFOLIO"},
				{"webView", "{'title': 'Survey'}", "10", "Survey", "", "OPEN_FROM_WEB_VIEW_NOTIFICATION"},
		};
		for (String[] kind : cases) {
			ServiceController<BaseNotificationService> service = push(kind[0], kind[1]);
			Notification notification = posted(Integer.parseInt(kind[2]));
			assertEquals(kind[3], text(notification, Notification.EXTRA_TITLE));
			assertEquals(kind[4], text(notification, Notification.EXTRA_TEXT));
			// Every kind posts to the same channel, "7".
			assertEquals("7", notification.getChannelId());
			assertTrue(kind[5], tap(notification).getBooleanExtra(kind[5], false));
			// After each kind is handled, the service has stopped itself.
			assertTrue(shadowOf(service.get()).isStoppedBySelf());
		}
	}

	@Test
	public void messagePushPostsTheUnreadSummaryOrTheNewMessage() {
		for (int id = 4; id <= 6; id++) {
			// Three extra unread messages for a second user fill the summary beyond what it shows.
			server.data.getAsJsonArray("messages").add(JsonParser.parseString("{'messageID': " + id + ", 'userID': 102, 'messageTypeID': 1, 'title': 'Note " + id + "'}"));
		}
		signedIn();

		push("message", "{'messageID': 7, 'messageTypeID': 1, 'users': '101', 'messageTitle': 'Book Fair'}");
		// A normal message push posts an unread summary under id 0, titled with the type name.
		Notification summary = posted(0);
		CharSequence[] lines = summary.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
		assertEquals("Notices", text(summary, Notification.EXTRA_TITLE));
		// The summary shows six lines, newest first, and counts the rest as "+1 More".
		assertEquals(6, lines.length);
		assertEquals("Chan Siu Ming: Book Fair", lines[0].toString());
		assertEquals("Chan Ka Yan: Note 6", lines[1].toString());
		assertEquals("+1 More", text(summary, Notification.EXTRA_SUMMARY_TEXT));

		// A re-alert posts the single message under id 2, and tapping it carries the message id
		// under "Message".
		push("message", "{'messageID': 7, 'messageTypeID': 1, 'users': '101', 'messageTitle': 'Book Fair', 're-alert': true}");
		assertEquals("Chan Siu Ming: Book Fair", text(posted(2), Notification.EXTRA_TEXT));
		assertEquals(7, tap(posted(2)).getIntExtra("Message", 0));

		int count = shadowOf(notifications()).size();
		// With no messageTypeID nothing new is posted, and the service still stops.
		ServiceController<BaseNotificationService> service = push("message", "{'messageID': 8, 'users': '101', 'messageTitle': 'x'}");
		assertEquals(count, shadowOf(notifications()).size());
		assertTrue(shadowOf(service.get()).isStoppedBySelf());
	}

	@Test
	public void unknownMessageTypeIsFetchedBeforeNotifying() throws Exception {
		signedIn();
		// This type is added on the server only after sign-in, so it is not stored locally when
		// the push arrives.
		server.data.getAsJsonArray("messageTypes").add(JsonParser.parseString("{'messageTypeID': 3, 'name': 'Homework'}"));

		final ServiceController<BaseNotificationService> service = push("message", "{'messageID': 7, 'messageTypeID': 3, 'users': '102', 'messageTitle': 'Maths'}");
		// The service stops only once the type fetch has finished, so the test polls.
		waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
		assertEquals("Homework", text(posted(0), Notification.EXTRA_TITLE));
	}

	@Test
	public void chatPushNotifiesOnlyOthersMessagesInTheBackground() {
		signedIn();
		// A push sent by the user's own account, userID 100, is stored but does not notify.
		push("chat", "{'chatMessageID': 1, 'userID': 100, 'content': 'Mine'}");
		assertNull(posted(6));
		assertEquals(1, new Select().from(ChatMessages.class).execute().size());

		ActivityManager.RunningAppProcessInfo process = appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
		// While the app is in the foreground, other users' messages do not notify either.
		push("chat", "{'chatMessageID': 2, 'userID': 200, 'senderName': 'Ms Wong', 'content': 'Hi'}");
		assertNull(posted(6));

		// A cached process counts as background, so the next message posts a notification under id
		// 6.
		process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
		push("chat", "{'chatMessageID': 3, 'userID': 200, 'senderName': 'Ms Wong', 'content': 'Bye'}");
		assertEquals("Chat", text(posted(6), Notification.EXTRA_TITLE));
		assertEquals("Bye", text(posted(6), Notification.EXTRA_TEXT));
		// The chat push also sends a broadcast with this action.
		assertEquals("hk.selnonor.chat.push.action", shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1).getAction());
	}

	@Test
	public void soundAndVibrationPreferencesSetTheChannel() {
		signedIn();
		PreferenceHelper.getSharedPreferences(app).edit().putBoolean("notificationSound", false).commit();
		// The channel is set from the preferences at launch, so each change needs a relaunch.
		launch();
		assertTrue(notifications().getNotificationChannel("7").shouldVibrate());
		// Turning sound off leaves vibration on and removes the channel's sound.
		assertNull(notifications().getNotificationChannel("7").getSound());

		PreferenceHelper.getSharedPreferences(app).edit().putBoolean("notificationVibration", false).commit();
		launch();
		assertFalse(notifications().getNotificationChannel("7").shouldVibrate());
	}

	@Test
	public void tappingANotificationOpensItsScreen() throws Exception {
		signedIn();
		push("emergency", "{'title': 'Typhoon', 'content': 'No school', 'recordID': 31}");
		push("schedule", "{'action': 'newSubstitution', 'title': 'Period 3', 'content': 'Mr Lee', 'substituteScheduleID': 42}");
		// Launching with a tap intent forwards to the matching pop-up along with its record id.
		LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class, tap(posted(5))).setup().get();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(ReceiveEmergencyActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(31, started.getIntExtra("recordID", 0));

		activity = Robolectric.buildActivity(LaunchActivity.class, tap(posted(4))).setup().get();
		started = shadowOf(activity).getNextStartedActivity();
		assertEquals(SchedulePopupActivity.class.getName(), started.getComponent().getClassName());
		assertEquals(42, started.getIntExtra("substituteScheduleID", 0));

		// The message must exist on the server so that opening it from the tap can fetch it.
		addMessage(61, 101, "Sports kit");
		push("message", "{'messageID': 61, 'messageTypeID': 1, 'users': '101', 'messageTitle': 'Sports kit', 're-alert': true}");
		final LaunchActivity tapped = Robolectric.buildActivity(LaunchActivity.class, tap(posted(2))).setup().get();
		// The detail screen appears only after background loading, so the test polls.
		waitFor(() -> content(tapped) instanceof BaseMessageDetailFragment);
		assertEquals("Sports kit", ((TextView) tapped.findViewById(R.id.messageTitle)).getText().toString());
		// Opening a message from its notification marks the stored copy read.
		assertTrue(new Select().from(Messages.class).where("messageID = ?", 61).<Messages>executeSingle().read);

		appProcess(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
		push("chat", "{'chatMessageID': 3, 'userID': 200, 'senderName': 'Ms Wong', 'content': 'Bye'}");
		activity = Robolectric.buildActivity(LaunchActivity.class, tap(posted(6))).setup().get();
		// Tapping the chat notification opens the chat list in the launch activity, not a separate
		// pop-up.
		assertTrue(content(activity) instanceof ChatListFragment);
	}
}

/*
 * Robolectric tests of sign-in, background sync, push, forced logout and the update offer, using
 * helpers inherited from AppTestBase. Each test reaches a signed-in or launched state and changes
 * local rows, preferences or the server's data. It then checks SyncService's broadcast flags, the
 * stored models and the main list. runSync finds the queued SyncService start, runs it and returns
 * the first broadcast sent after that, so a sync start must already be queued before it is called.
 */
package hk.ralteto.schoolinkdev;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.google.android.material.tabs.TabLayout;

import hk.ralteto.schoolinkdev.fragments.LoginFragment;
import hk.ralteto.schoolinkdev.fragments.MainFragment;
import hk.ralteto.schoolinkdev.helpers.PreferenceHelper;
import hk.ralteto.schoolinkdev.models.AppUser;
import hk.ralteto.schoolinkdev.models.CustomerInfo;
import hk.ralteto.schoolinkdev.models.message.Messages;
import hk.selnonor.smcesps.LaunchActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SyncTest extends AppTestBase {
	/**
	 * Gives each adapter item's toString text, in adapter order, so a list can be compared as one
	 * string of rows such as "Chan Tai Man (0 unread)".
	 */
	static List<String> rows(ListAdapter adapter) {
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			rows.add(adapter.getItem(i).toString());
		}
		return rows;
	}

	/** Runs the SyncService that the app last started, and returns what it broadcast. */
	private Intent runSync() throws Exception {
		Intent started = shadowOf(app).getNextStartedService();
		// Earlier starts of other services are skipped. If no SyncService start is queued,
		// getNextStartedService returns null and this loop throws NullPointerException.
		while (!started.getComponent().getClassName().equals(SyncService.class.getName())) {
			started = shadowOf(app).getNextStartedService();
		}
		// Counting broadcasts first makes the returned intent the first one this run sends, not
		// one left over from sign-in.
		final int before = shadowOf(app).getBroadcastIntents().size();
		Robolectric.buildService(SyncService.class, started).create().startCommand(0, 1);
		waitFor(() -> shadowOf(app).getBroadcastIntents().size() > before);
		return shadowOf(app).getBroadcastIntents().get(before);
	}

	@Test
	public void signInStoresTheParentsDataAndShowsTheUsers() throws Exception {
		LaunchActivity activity = signedIn().get();

		assertEquals(7, CustomerInfo.getDefaultCustomer(app).customerID);
		assertEquals(7, app.getCustomerInfo().customerID);
		assertEquals(100, AppUser.getDefaultUser().userID);
		assertEquals(3, new Select().from(Messages.class).execute().size());
		assertNotNull(((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotificationChannel("7"));
		// Unread counts of 0, 2 and 1 add up to the three stored messages, so every message starts
		// unread.
		assertEquals("[Chan Tai Man (0 unread), Chan Siu Ming (2 unread), Chan Ka Yan (1 unread)]",
				rows(((MainFragment) content(activity)).getListAdapter()).toString());
	}

	@Test
	public void wrongPasswordIsRefused() throws Exception {
		final LaunchActivity activity = signIn("chan", "wrong").get();
		// The error text appears only after the server answers, so the test waits for it before
		// reading it.
		waitFor(() -> ((TextView) activity.findViewById(R.id.loginError)).getText().length() > 0);

		assertEquals("Wrong username or password.", ((TextView) activity.findViewById(R.id.loginError)).getText().toString());
		assertTrue(content(activity) instanceof LoginFragment);
		assertNull(AppUser.getDefaultUser());
	}

	@Test
	public void backgroundSyncBroadcastsWhatChangedAndRefreshesTheUsers() throws Exception {
		final LaunchActivity activity = signedIn().get();
		// Message 4 goes to user 102 on the server, so after the sync the third row goes from 1
		// unread to 2, while the users and message types stay unflagged.
		addMessage(4, 102, "Swimming Gala");

		Intent result = runSync();

		assertTrue(SyncService.hasFlag(result, "UPDATED_MESSAGES"));
		assertFalse(SyncService.hasFlag(result, "UPDATED_RELATED_USERS"));
		assertFalse(SyncService.hasFlag(result, "UPDATED_MESSAGE_TYPES"));
		assertFalse(SyncService.hasFlag(result, "FORCE_LOGOUT"));
		assertEquals("Chan Ka Yan (2 unread)", rows(((MainFragment) content(activity)).getListAdapter()).get(2));
	}

	@Test
	public void readMessagesStayReadAcrossSyncs() throws Exception {
		signedIn();
		// Marking message 1 read locally and renaming user 101 on the server checks that a
		// users-only sync keeps the local read state: unread stays at 3 - 1 = 2.
		Messages message = new Select().from(Messages.class).where("messageID = ?", 1).executeSingle();
		message.read = true;
		message.save();
		server.data.getAsJsonArray("users").get(1).getAsJsonObject().addProperty("name", "Chan Siu Ming Jr");

		Intent result = runSync();

		assertTrue(SyncService.hasFlag(result, "UPDATED_RELATED_USERS"));
		assertFalse(SyncService.hasFlag(result, "UPDATED_MESSAGES"));
		assertEquals(2, Messages.getAllUnreadMessages().size());
		assertEquals("Chan Siu Ming Jr", AppUser.findUser(101).getName());
	}

	@Test
	public void pushActionFetchesMessages() throws Exception {
		signedIn();
		// Drains every queued start, so the next started service can only come from the push
		// broadcast.
		while (shadowOf(app).getNextStartedService() != null) {
		}
		// The broadcast is limited to the app's package, and the assertions below expect it to
		// start SyncService with fetchMessages set.
		app.sendBroadcast(new Intent("hk.selnonor.push.action").setPackage(app.getPackageName()));
		idle();

		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(SyncService.class.getName(), started.getComponent().getClassName());
		assertTrue(started.getBooleanExtra("fetchMessages", false));
	}

	@Test
	public void refusedCredentialsForceLogoutAndSignInWorksAgain() throws Exception {
		final LaunchActivity activity = signedIn().get();
		assertEquals(2, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
		// The server refuses a refresh token it never issued. firstTimeLogin is set so the test
		// can check that logout removes it.
		PreferenceHelper.getSharedPreferences(app).edit().putString("refreshToken", "revoked").putBoolean("firstTimeLogin", false).commit();

		assertTrue(SyncService.hasFlag(runSync(), "FORCE_LOGOUT"));
		waitFor(() -> content(activity) instanceof LoginFragment);

		assertNull(AppUser.getDefaultUser());
		assertTrue(new Select().from(Messages.class).execute().isEmpty());
		assertNull(CustomerInfo.getDefaultCustomer(app));
		assertNull(app.getCustomerInfo());
		assertFalse(PreferenceHelper.getSharedPreferences(app).contains("firstTimeLogin"));
		assertEquals(0, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());

		((TextView) activity.findViewById(R.id.username)).setText("chan");
		((TextView) activity.findViewById(R.id.password)).setText("parent123");
		activity.findViewById(R.id.signInButton).performClick();
		waitFor(() -> content(activity) instanceof MainFragment);
	}

	@Test
	public void unreachableServerDoesNotLogOut() throws Exception {
		signedIn();
		// A stopped server means a failed connection, which must not count as refused credentials,
		// so user 100 stays signed in.
		server.stop();

		assertFalse(SyncService.hasFlag(runSync(), "FORCE_LOGOUT"));
		assertEquals(100, AppUser.getDefaultUser().userID);
	}

	private boolean updateOffered() {
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog instanceof AlertDialog && dialog.isShowing() && "Update available".equals(shadowOf((AlertDialog) dialog).getTitle().toString())) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void newerVersionOnTheServerOffersAnUpdate() throws Exception {
		launch();
		final boolean[] checked = {false};
		// Waiting for a marker task on the app's executor and then idling gives the work started
		// by launch time to finish. Without that, the false result below could come from a check
		// that has not run yet.
		app.getExecutor().execute(() -> checked[0] = true);
		waitFor(() -> checked[0]);
		idle();
		assertFalse(updateOffered());

		server.data.addProperty("versionCode", 504);
		launch();
		waitFor(this::updateOffered);
	}
}

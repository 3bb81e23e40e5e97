/*
 * Base for the app's Robolectric tests: it starts a stub school server before each test and stops
 * it after. Subclasses drive the UI through launch, signIn and signedIn, and use waitFor, idle and
 * content to advance the main looper while work on other threads finishes. The server's URL is
 * saved as the serverUrl preference before any activity starts.
 */
package hk.ralteto.schoolinkdev;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hk.ralteto.schoolinkdev.fragments.MainFragment;
import hk.ralteto.schoolinkdev.helpers.PreferenceHelper;
import hk.selnonor.smcesps.LaunchActivity;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import schoolserver.SchoolServer;

/**
 * Runs the stub school server and points the app at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	/**
	 * A fresh stub server for each test; subclasses edit its data before signing in to change what
	 * the app syncs.
	 */
	protected SchoolServer server;
	protected MyApplication app;

	@Before
	public void startServer() throws Exception {
		server = new SchoolServer();
		app = (MyApplication) RuntimeEnvironment.getApplication();
		// commit writes synchronously, so the URL is in place before a test launches the activity.
		PreferenceHelper.getSharedPreferences(app).edit().putString("serverUrl", server.url()).commit();
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected void addMessage(int messageID, int userID, String title) {
		// The type and an empty content body are fixed; only the id, recipient and title vary.
		JsonObject message = JsonParser.parseString("{\"messageTypeID\": 1, \"content\": \"\"}").getAsJsonObject();
		message.addProperty("messageID", messageID);
		message.addProperty("userID", userID);
		message.addProperty("title", title);
		// The message only reaches the app on its next fetch from the server.
		server.data.getAsJsonArray("messages").add(message);
	}

	protected ActivityController<LaunchActivity> launch() {
		// setup drives the activity through create, start, resume and visible.
		return Robolectric.buildActivity(LaunchActivity.class).setup();
	}

	/** Runs the main looper until the condition holds, while background work goes on. */
	protected void waitFor(Callable<Boolean> condition) throws Exception {
		// Up to 250 polls 20 ms apart, about five seconds, running queued main-thread work after
		// each sleep so callbacks posted from background threads are seen.
		for (int i = 0; i < 250 && !condition.call(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// The condition is checked once more, so a condition that turned true on the last poll
		// still passes.
		assertTrue("timed out", condition.call());
	}

	protected ActivityController<LaunchActivity> signIn(String username, String password) {
		ActivityController<LaunchActivity> controller = launch();
		LaunchActivity activity = controller.get();
		((EditText) activity.findViewById(R.id.username)).setText(username);
		((EditText) activity.findViewById(R.id.password)).setText(password);
		// Sign-in is not awaited here; signedIn waits until the main screen shows.
		activity.findViewById(R.id.signInButton).performClick();
		return controller;
	}

	protected ActivityController<LaunchActivity> signedIn() {
		// These are the stub server's account credentials; any other pair takes the failed sign-in
		// path.
		final ActivityController<LaunchActivity> controller = signIn("chan", "parent123");
		try {
			waitFor(() -> content(controller.get()) instanceof MainFragment);
		} catch (Exception e) {
			// Rethrows as an error, so callers need not declare the checked exception.
			throw new AssertionError(e);
		}
		return controller;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	protected static Fragment content(LaunchActivity activity) {
		// Pending fragment transactions run before the lookup, so a just-requested screen is the
		// one returned.
		idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}
}

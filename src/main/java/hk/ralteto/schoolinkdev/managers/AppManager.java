/*
 * Talks to the school's server and copies its data into the local database. request makes every
 * blocking HTTP call. sync uses it with a token from OAuthManager to fetch all the data, replaces
 * each stored table, and compares each JSON array with a copy kept in preferences to report what
 * changed. updateData runs sync on the app's single executor, so it waits behind other queued
 * jobs, and deliver hands results to callbacks on the main thread.
 */
package hk.ralteto.schoolinkdev.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.activeandroid.Model;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hk.ralteto.schoolinkdev.MyApplication;
import hk.ralteto.schoolinkdev.Slog;
import hk.ralteto.schoolinkdev.helpers.PreferenceHelper;
import hk.ralteto.schoolinkdev.models.AppMenuItems;
import hk.ralteto.schoolinkdev.models.AppUser;
import hk.ralteto.schoolinkdev.models.CustomerInfo;
import hk.ralteto.schoolinkdev.models.message.MessageTypes;
import hk.ralteto.schoolinkdev.models.message.Messages;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AppManager {
	/**
	 * Shared by every call, and maps each JSON object straight onto a model class.
	 */
	private static final Gson gson = new Gson();

	public interface UpdateCallback {
		void onUpdated();
	}

	public interface GetJsonCallback {
		void onSuccess(JsonElement response);

		void onFailure(Exception ex);
	}

	/**
	 * Syncs on the app's executor, then calls back on the main thread, also when the sync failed.
	 */
	public static void updateData(final UpdateCallback callback) {
		final MyApplication application = MyApplication.getInstance();
		application.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				try {
					// The caller gets no result or error, only the signal that the attempt has
					// ended.
					sync(application);
				} catch (IOException e) {
					Slog.log("Update failed: " + e);
				}
				// A handler on the main looper moves the callback off the executor thread.
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						callback.onUpdated();
					}
				});
			}
		});
	}

	/**
	 * Fetches the signed-in parent's data with a fresh access token and stores it in place of the
	 * stored data; messages keep their read state. Blocking. Returns the flags of what changed since
	 * the last sync.
	 */
	public static List<String> sync(Context context) throws IOException {
		// Each sync first trades the stored refresh token for a new pair, so the access token it
		// uses is the one just issued.
		String token = OAuthManager.refreshAccessToken(context);
		JsonObject data = request(context, "GET", "/api/sync?access_token=" + Uri.encode(token), null).getAsJsonObject();
		SharedPreferences prefs = PreferenceHelper.getSharedPreferences(context);

		CustomerInfo customer = gson.fromJson(data.get("customer"), CustomerInfo.class);
		// Deletes any stored row with the same customer ID before saving, so repeated syncs do not
		// pile up copies.
		new Delete().from(CustomerInfo.class).where("customerID = ?", customer.customerID).execute();
		customer.save();
		// Recorded as the default and set on the application, so getCustomerInfo returns this
		// customer without another load.
		CustomerInfo.setDefaultCustomerID(context, customer.customerID);
		((MyApplication) context.getApplicationContext()).setCustomerInfo(customer);

		List<String> flags = new ArrayList<>();
		if (replace(prefs, data, "users", AppUser.class)) {
			flags.add("UPDATED_RELATED_USERS");
		}
		// Menu items name message types, so either change refreshes the menu.
		boolean typesChanged = replace(prefs, data, "messageTypes", MessageTypes.class);
		// The types are replaced on the line before, because || would skip a second replace call
		// once the menu result is true.
		if (replace(prefs, data, "menuItems", AppMenuItems.class) || typesChanged) {
			flags.add("UPDATED_MESSAGE_TYPES");
		}
		// Read states are captured before the messages table is wiped and then reapplied by
		// messageID; for example, if message 12 was read and the server sends it again, the new
		// row 12 is saved as read.
		List<Messages> readMessages = new Select().from(Messages.class).where("read = ?", true).execute();
		if (replace(prefs, data, "messages", Messages.class)) {
			flags.add("UPDATED_MESSAGES");
		}
		// A read message that the server no longer sends has no stored row, so its read state is
		// dropped.
		for (Messages message : readMessages) {
			Messages stored = new Select().from(Messages.class).where("messageID = ?", message.messageID).executeSingle();
			if (stored != null) {
				stored.read = true;
				stored.save();
			}
		}
		return flags;
	}

	/**
	 * Wipes the table and saves each row of the array. It then compares the array's JSON text with
	 * the snapshot stored under "sync." plus the kind, and stores the new text. Any difference in
	 * the text, even a reordering of the rows, counts as a change.
	 */
	private static boolean replace(SharedPreferences prefs, JsonObject data, String kind, Class<? extends Model> type) {
		JsonArray rows = data.getAsJsonArray(kind);
		new Delete().from(type).execute();
		for (JsonElement row : rows) {
			gson.fromJson(row, type).save();
		}
		boolean changed = !rows.toString().equals(prefs.getString("sync." + kind, ""));
		// apply writes to disk in the background but updates the in-memory value at once, so the
		// next sync compares against this snapshot.
		prefs.edit().putString("sync." + kind, rows.toString()).apply();
		return changed;
	}

	/**
	 * A blocking request to the school's server, the form sent url-encoded. Any answer but 2xx
	 * throws an IOException reading "FailResponseForRequest" and the status.
	 */
	public static JsonElement request(Context context, String method, String path, String form) throws IOException {
		// The base URL comes from preferences or from the bundled default, so a stored server URL
		// redirects every call.
		HttpURLConnection connection = (HttpURLConnection) new URL(OAuthManager.getBaseUrl(context) + path).openConnection();
		try {
			connection.setRequestMethod(method);
			if (form != null) {
				// Only a form turns on the request body; GET calls pass null.
				connection.setDoOutput(true);
				connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
				try (OutputStream out = connection.getOutputStream()) {
					out.write(form.getBytes(StandardCharsets.UTF_8));
				}
			}
			// Reading the status code sends the request, with its body, before any response is
			// read.
			int status = connection.getResponseCode();
			// Integer division by 100 keeps the class digit: 204 gives 2 and passes, while 401
			// gives 4 and throws "FailResponseForRequest 401".
			if (status / 100 != 2) {
				throw new IOException("FailResponseForRequest " + status);
			}
			try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
				return JsonParser.parseReader(reader);
			}
		} finally {
			// Runs after the body is parsed or an exception is thrown, so the connection is
			// released in both cases.
			connection.disconnect();
		}
	}

	/**
	 * Package-private so that the other managers use the same main-thread delivery. A null error
	 * selects onSuccess, even when the response is null.
	 */
	static void deliver(final GetJsonCallback callback, final JsonElement response, final Exception error) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (error == null) {
					callback.onSuccess(response);
				} else {
					callback.onFailure(error);
				}
			}
		});
	}
}

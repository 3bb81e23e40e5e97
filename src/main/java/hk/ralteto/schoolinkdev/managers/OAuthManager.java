/*
 * Keeps the sign-in tokens in preferences and gets new ones from the server's token endpoint.
 * signIn uses the password grant and also saves the username, while refreshAccessToken uses the
 * stored refresh token. Both go through storeTokens, which replaces the saved pair, so each
 * successful token call rotates the refresh token too. The public methods run on the app's
 * executor and report on the main thread. refreshAccessToken blocks, and the shown callers invoke
 * it from code already running on that executor.
 */
package hk.ralteto.schoolinkdev.managers;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import hk.ralteto.schoolinkdev.MyApplication;
import hk.ralteto.schoolinkdev.R;
import hk.ralteto.schoolinkdev.Slog;
import hk.ralteto.schoolinkdev.helpers.PreferenceHelper;

import java.io.IOException;

public class OAuthManager {
	public interface OAuthListener {
		void onTokenReceived(String token);
	}

	public static String getBaseUrl(Context context) {
		// A stored serverUrl overrides the server_url string resource.
		return PreferenceHelper.getSharedPreferences(context).getString("serverUrl", context.getString(R.string.server_url));
	}

	/**
	 * Gets a fresh access token off the main thread and hands it over on the main thread. A refusal
	 * is only logged.
	 */
	public static void requestAccessToken(final Context context, final OAuthListener listener) {
		MyApplication.getInstance().getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				try {
					final String token = refreshAccessToken(context);
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							listener.onTokenReceived(token);
						}
					});
				} catch (IOException e) {
					// On failure the listener is never called.
					Slog.log("No access token: " + e);
				}
			}
		});
	}

	/**
	 * Signs in with the parent's username and password and stores the tokens; answers on the main
	 * thread.
	 */
	public static void signIn(final Context context, final String username, final String password, final AppManager.GetJsonCallback callback) {
		MyApplication.getInstance().getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				try {
					JsonElement tokens = AppManager.request(context, "POST", "/oauth/token", "grant_type=password&username=" + Uri.encode(username) + "&password=" + Uri.encode(password));
					// Tokens and username are saved before the callback is posted, so code run in
					// onSuccess can read them.
					storeTokens(context, tokens);
					PreferenceHelper.getSharedPreferences(context).edit().putString("username", username).apply();
					AppManager.deliver(callback, tokens, null);
				} catch (IOException e) {
					AppManager.deliver(callback, null, e);
				}
			}
		});
	}

	static String refreshAccessToken(Context context) throws IOException {
		// Uses the refresh token saved by the last sign-in or refresh; if the server refuses it,
		// request throws and nothing is stored.
		String refreshToken = PreferenceHelper.getSharedPreferences(context).getString("refreshToken", "");
		return storeTokens(context, AppManager.request(context, "POST", "/oauth/token", "grant_type=refresh_token&refresh_token=" + Uri.encode(refreshToken)));
	}

	/**
	 * Reads access_token and refresh_token from the JSON object, saves both in one edit and
	 * returns the access token.
	 */
	private static String storeTokens(Context context, JsonElement tokens) {
		JsonObject pair = tokens.getAsJsonObject();
		String accessToken = pair.get("access_token").getAsString();
		PreferenceHelper.getSharedPreferences(context).edit()
				.putString("accessToken", accessToken)
				.putString("refreshToken", pair.get("refresh_token").getAsString())
				.apply();
		return accessToken;
	}
}

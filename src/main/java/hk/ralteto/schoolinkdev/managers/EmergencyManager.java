/*
 * Sends an emergency acknowledgement on the app's executor and reports the server's answer through
 * AppManager.deliver.
 */
package hk.ralteto.schoolinkdev.managers;

import android.net.Uri;

import hk.ralteto.schoolinkdev.MyApplication;

import java.io.IOException;

public class EmergencyManager {
	/**
	 * Tells the server that the user has seen the emergency record; answers on the main thread.
	 */
	public static void acknowledgeEmergency(final int userID, final int recordID, final AppManager.GetJsonCallback callback) {
		final MyApplication application = MyApplication.getInstance();
		application.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				try {
					// Fetches a fresh token for each call, so a failed refresh also reaches
					// onFailure as an IOException.
					String token = OAuthManager.refreshAccessToken(application);
					AppManager.deliver(callback, AppManager.request(application, "POST", "/emergency/acknowledge", "userID=" + userID + "&recordID=" + recordID + "&access_token=" + Uri.encode(token)), null);
				} catch (IOException e) {
					AppManager.deliver(callback, null, e);
				}
			}
		});
	}
}

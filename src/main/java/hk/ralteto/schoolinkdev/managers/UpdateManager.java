/*
 * Checks on a background thread whether the server offers a newer build, and if so asks the user
 * to open the store page. checkForUpdate runs the version request on the application's executor
 * and compares the reply's versionCode with BuildConfig.VERSION_CODE. Only a strictly greater
 * server value hops back to the UI thread through runOnUiThread, where showUpdateDialog builds the
 * dialog on the held activity.
 */
package hk.ralteto.schoolinkdev.managers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import hk.ralteto.schoolinkdev.MyApplication;
import hk.ralteto.schoolinkdev.R;
import hk.ralteto.schoolinkdev.Slog;
import hk.selnonor.smcesps.BuildConfig;

import java.io.IOException;

public class UpdateManager {
	private final Activity activity;

	public UpdateManager(Activity activity) {
		this.activity = activity;
	}

	/**
	 * A version on the server newer than this build gets a dialog that offers the store page.
	 */
	public void checkForUpdate() {
		((MyApplication) activity.getApplication()).getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				try {
					// The reply must be a JSON object with an integer versionCode. An IOException
					// from the request is only logged, so a failed check shows nothing.
					int versionCode = AppManager.request(activity, "GET", "/app/version", null).getAsJsonObject().get("versionCode").getAsInt();
					// Strict comparison: a server value of 42 against a build of 41 shows the
					// dialog, while 42 against 42 does not.
					if (versionCode > BuildConfig.VERSION_CODE) {
						// Dialogs must be built on the UI thread, and this runnable is still on
						// the executor thread.
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showUpdateDialog();
							}
						});
					}
				} catch (IOException e) {
					Slog.log("Update check failed: " + e);
				}
			}
		});
	}

	private void showUpdateDialog() {
		new AlertDialog.Builder(activity)
				.setTitle(R.string.update_title)
				.setMessage(R.string.update_message)
				.setPositiveButton(R.string.update, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The market scheme opens the store listing for this build's own
						// application id.
						activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + BuildConfig.APPLICATION_ID)));
					}
				})
				.setNegativeButton(R.string.later, null)
				.show();
	}
}

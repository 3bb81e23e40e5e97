/*
 * Shows one emergency record and sounds an alarm until the user acknowledges it. onCreate reads
 * the recordID extra and requests an OAuth token, or finishes when the ID is 0. The token opens a
 * dialog whose WebView loads the record page, and a looping ringtone starts. The confirm button
 * sends the acknowledgement; on success or a final failure the player is released and the dialog
 * dismissed, and dismissal finishes the activity.
 */
package hk.ralteto.schoolinkdev;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.gson.JsonElement;

import hk.ralteto.schoolinkdev.helpers.UIHelpers;
import hk.ralteto.schoolinkdev.managers.AppManager;
import hk.ralteto.schoolinkdev.managers.EmergencyManager;
import hk.ralteto.schoolinkdev.managers.OAuthManager;
import hk.ralteto.schoolinkdev.models.AppUser;

public class ReceiveEmergencyActivity
	extends Activity
	implements OAuthManager.OAuthListener
{
	AppUser user;
	MediaPlayer player;
	private Dialog dialog;
	private WebView webView;
	private int recordId;
	/**
	 * retryCount counts extra attempts, so with maxRetries 5 at most six acknowledgement requests
	 * are sent. It is never reset.
	 */
	private int maxRetries = 5;
	private int retryCount = 0;

	@Override
	public void onTokenReceived(String token) {
		showEmergencyDialog(token);
		playAlarm();
	}

	/**
	 * user must already be set, which the confirm click does. A failure whose text contains
	 * FailResponseForRequest is retried at once until retryCount reaches 5, so the sixth such
	 * failure ends the process. Any other failure stops at once.
	 */
	public void confirmEmergency() {
		EmergencyManager.acknowledgeEmergency(this.user.userID, this.recordId, new AppManager.GetJsonCallback() {
			@Override
			public void onFailure(Exception ex) {
				// Retry a limited number of times when the server rejected the request
				if (ex.toString().contains("FailResponseForRequest")) {
					if (retryCount < maxRetries) {

						retryCount++;

						confirmEmergency();

					} else {
						player.release();

						dialog.dismiss();
					}
				} else {
					player.release();

					dialog.dismiss();
				}
			}

			@Override
			public void onSuccess(JsonElement response) {
				Slog.log(response + "");
				dialog.dismiss();

				player.release();
			}
		});
	}

	public void playAlarm() {
		try {
			Uri alert = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
			this.player = new MediaPlayer();
			this.player.setDataSource(this, alert);
			AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
			// Plays only when ring volume is above zero. On a silent ringer the player gets its
			// data source but is never prepared or started. Any exception is printed and
			// swallowed.
			if (audioManager.getStreamVolume(AudioManager.STREAM_RING) != 0) {
				this.player.setAudioStreamType(AudioManager.STREAM_RING);
				this.player.setLooping(true);
				this.player.prepare();
				this.player.start();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showEmergencyDialog(final String token) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog = new Dialog(ReceiveEmergencyActivity.this);
				// Not cancelable, so the dialog closes only through the acknowledgement callbacks.
				dialog.setCancelable(false);

				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

				dialog.setContentView(R.layout.dialog_emergency);

				RelativeLayout dialogLayout = dialog.findViewById(R.id.layout);
				dialogLayout.setBackgroundColor(UIHelpers.getTopBarColor(getApplicationContext()));

				webView = dialog.findViewById(R.id.webView);
				webView.getSettings().setJavaScriptEnabled(true);

				Button confirmButton = dialog.findViewById(R.id.confirmButton);
				confirmButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						user = AppUser.getDefaultUser();
						System.out.println("userid" + user.userID);

						confirmEmergency();
					}
				});
				// Dismissal ends the activity, whatever path caused it.
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						finish();

					}
				});
				dialog.show();

				// For record 42 this appends "/emergency/view?recordID=42&access_token=" plus the
				// token to the base URL.
				String url = OAuthManager.getBaseUrl(getApplicationContext()) + String.format("/emergency/view?recordID=%d&access_token=%s", recordId, token);
				webView.loadUrl(url);
			}
		});
	}

	@Override
	@SuppressLint({"SetJavaScriptEnabled"})
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_background);


		this.recordId = getIntent().getIntExtra("recordID", 0);


		// 0 is the default getIntExtra returns for a missing extra, so a missing ID finishes
		// without a token request.
		if (this.recordId != 0) {
			OAuthManager.requestAccessToken(this, this);
		} else {
			finish();
		}
	}
}

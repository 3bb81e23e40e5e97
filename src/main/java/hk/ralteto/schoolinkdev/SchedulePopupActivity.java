/*
 * Shows a substitution schedule page and lets the user acknowledge it. onCreate reads the
 * substituteScheduleID extra and requests an OAuth token, or finishes when it is 0. The token
 * opens a non-cancelable dialog with a JavaScript-enabled WebView. Confirm calls the page's
 * substituteAck function and dismisses; dismissal finishes the activity. Resources follow the
 * saved language through MyContextWrapper.
 */
package hk.ralteto.schoolinkdev;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.RelativeLayout;

import hk.ralteto.schoolinkdev.helpers.UIHelpers;
import hk.ralteto.schoolinkdev.managers.OAuthManager;

public class SchedulePopupActivity
	extends Activity
	implements OAuthManager.OAuthListener
{
	private int scheduleId;
	private Dialog dialog;
	private WebView webView;

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(MyContextWrapper.wrapWithLanguage(newBase));
	}

	@Override
	public void onTokenReceived(String token) {
		showSchedulePopup(token);
	}

	public void showSchedulePopup(final String token) {
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				dialog = new Dialog(SchedulePopupActivity.this);
				dialog.setCancelable(false);
				dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				dialog.setContentView(R.layout.dialog_schedule);

				RelativeLayout dialogLayout = dialog.findViewById(R.id.layout);
				dialogLayout.setBackgroundColor(UIHelpers.getTopBarColor(getApplicationContext()));

				webView = dialog.findViewById(R.id.webView);
				webView.getSettings().setJavaScriptEnabled(true);

				Button confirmButton = dialog.findViewById(R.id.confirmButton);
				confirmButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Acknowledge the substitution in the loaded page
						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
							webView.evaluateJavascript("substituteAck();", null);
						} else {
							webView.loadUrl("javascript:substituteAck();");
						}
						dialog.dismiss();
					}
				});
				dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						finish();
					}
				});
				dialog.show();

				// For schedule 7 this appends "/schedule/viewSubstitution/7?access_token=" plus
				// the token to the base URL.
				String url = OAuthManager.getBaseUrl(getApplicationContext()) + String.format("/schedule/viewSubstitution/%d?access_token=%s", scheduleId, token);
				webView.loadUrl(url);
			}
		});
	}

	@Override
	@SuppressLint({"SetJavaScriptEnabled"})
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_background);


		this.scheduleId = getIntent().getIntExtra("substituteScheduleID", 0);


		// A missing extra reads as 0, which finishes the activity without requesting a token.
		if (this.scheduleId != 0) {
			OAuthManager.requestAccessToken(this, this);
		} else {
			finish();
		}
	}
}

/*
 * Builds a password prompt over the given fragment and replaces the OK button's handler once the
 * dialog is shown. It checks the typed password by signing in again with the username saved at the
 * last sign-in. On success the dialog closes, and on failure the field shows an error. Cancel pops
 * the newest entry from the back stack of the manager that holds the fragment.
 */
package hk.ralteto.schoolinkdev.fragments.messages;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;

import hk.ralteto.schoolinkdev.R;
import hk.ralteto.schoolinkdev.helpers.PreferenceHelper;
import hk.ralteto.schoolinkdev.managers.AppManager;
import hk.ralteto.schoolinkdev.managers.OAuthManager;

/**
 * Asks for the signed-in parent's password again and checks it with the server. A wrong password
 * says so and asks again; cancel leaves the protected screen.
 */
public class PasswordInputDialog {
	public static void show(final Fragment fragment) {
		final Context context = fragment.requireContext();
		final EditText input = new EditText(context);
		// Masks the typed characters.
		input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		// Not cancelable, so back presses and outside taps leave it open; the OK listener passed
		// here is null.
		final AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(R.string.password_title)
				.setView(input)
				.setCancelable(false)
				.setPositiveButton(android.R.string.ok, null)
				.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Pops the newest back-stack entry in the fragment's manager.
						fragment.getFragmentManager().popBackStack();
					}
				})
				.show();
		// Set after show, so a wrong password keeps the dialog open.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String username = PreferenceHelper.getSharedPreferences(context).getString("username", "");
				// A successful check also stores fresh tokens, as any sign-in does.
				OAuthManager.signIn(context.getApplicationContext(), username, input.getText().toString(), new AppManager.GetJsonCallback() {
					@Override
					public void onSuccess(JsonElement response) {
						dialog.dismiss();
					}

					@Override
					public void onFailure(Exception ex) {
						input.setError(context.getString(R.string.wrong_password));
					}
				});
			}
		});
	}
}

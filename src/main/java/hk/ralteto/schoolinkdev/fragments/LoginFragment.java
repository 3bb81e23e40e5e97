/*
 * Reads the username and password fields on a button tap and passes them to OAuthManager.signIn.
 * On success it waits for AppManager.updateData and then calls the host's onSignedIn; on failure
 * it shows an error below the form. Both callbacks arrive on the main thread, so they update the
 * views directly.
 */
package hk.ralteto.schoolinkdev.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonElement;

import hk.ralteto.schoolinkdev.R;
import hk.ralteto.schoolinkdev.base.BaseActionBarActivity;
import hk.ralteto.schoolinkdev.managers.AppManager;
import hk.ralteto.schoolinkdev.managers.OAuthManager;

/**
 * The startup screen: the parent signs in, the data is synced, then the next screen shows.
 */
public class LoginFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_login, container, false);
		final EditText username = view.findViewById(R.id.username);
		final EditText password = view.findViewById(R.id.password);
		final TextView loginError = view.findViewById(R.id.loginError);
		// The application context outlives this fragment, so the work queued on the executor keeps
		// no hold on the activity.
		final Context context = inflater.getContext().getApplicationContext();
		view.findViewById(R.id.signInButton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clears the previous error before a new attempt.
				loginError.setText("");
				OAuthManager.signIn(context, username.getText().toString(), password.getText().toString(), new AppManager.GetJsonCallback() {
					@Override
					public void onSuccess(JsonElement response) {
						// updateData calls back even when the sync fails, so onSignedIn still
						// follows a successful sign-in.
						AppManager.updateData(new AppManager.UpdateCallback() {
							@Override
							public void onUpdated() {
								// The fragment may have been detached while the sign-in and sync
								// ran.
								if (getActivity() != null) {
									((BaseActionBarActivity) getActivity()).onSignedIn();
								}
							}
						});
					}

					@Override
					public void onFailure(Exception ex) {
						loginError.setText(R.string.login_failed);
					}
				});
			}
		});
		return view;
	}
}

/*
 * The app's host here, in place of a device: Robolectric launches LaunchActivity with the stub
 * school server running on this machine and prints what the screen shows. Started by
 * `mvn test -Dtest=AppHost`; with -Dusername= and -Dpassword= it also signs in.
 */
package schoolserver;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.ListFragment;

import hk.ralteto.schoolinkdev.R;
import hk.ralteto.schoolinkdev.fragments.LoginFragment;
import hk.ralteto.schoolinkdev.helpers.PreferenceHelper;
import hk.selnonor.smcesps.LaunchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppHost {
	@Test
	public void run() throws Exception {
		SchoolServer server = new SchoolServer();
		PreferenceHelper.getSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("serverUrl", server.url()).commit();
		LaunchActivity activity = Robolectric.buildActivity(LaunchActivity.class).setup().get();
		System.out.println("School server at " + server.url());
		show(activity);
		if (System.getProperty("username") != null) {
			((EditText) activity.findViewById(R.id.username)).setText(System.getProperty("username"));
			((EditText) activity.findViewById(R.id.password)).setText(System.getProperty("password", ""));
			activity.findViewById(R.id.signInButton).performClick();
			for (int i = 0; i < 100 && shown(activity) instanceof LoginFragment && loginError(activity).length() == 0; i++) {
				Thread.sleep(50);
			}
			show(activity);
		}
		server.stop();
	}

	private static Fragment shown(LaunchActivity activity) {
		// Robolectric's main looper runs posted work only when it is idled, unlike a device's,
		// which runs it on its own, so pending fragment transactions are run here before the
		// lookup.
		shadowOf(Looper.getMainLooper()).idle();
		return activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
	}

	private static CharSequence loginError(LaunchActivity activity) {
		return ((TextView) activity.findViewById(R.id.loginError)).getText();
	}

	private static void show(LaunchActivity activity) {
		Fragment fragment = shown(activity);
		System.out.println("Showing " + fragment.getClass().getSimpleName());
		if (fragment instanceof LoginFragment) {
			System.out.println("  " + loginError(activity));
		}
		if (fragment instanceof ListFragment) {
			ListAdapter rows = ((ListFragment) fragment).getListAdapter();
			for (int i = 0; i < rows.getCount(); i++) {
				System.out.println("  " + rows.getItem(i));
			}
		}
	}
}

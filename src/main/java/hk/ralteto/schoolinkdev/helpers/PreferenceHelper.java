/*
 * Opens the app's one private preferences file, which holds the tokens, the username, the server
 * URL and the sync snapshots.
 */
package hk.ralteto.schoolinkdev.helpers;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
	public static SharedPreferences getSharedPreferences(Context context) {
		return context.getSharedPreferences("SelnoNorPreferences", Context.MODE_PRIVATE);
	}
}

/*
 * Reads two facts for the app: a resource flag for Play Services use, and whether the app's
 * process is in the foreground.
 */
package hk.ralteto.schoolinkdev.helpers;

import android.app.ActivityManager;
import android.content.Context;

import hk.ralteto.schoolinkdev.R;

public class SystemHelper {
	public static boolean isPlayServicesEnabled(Context context) {
		return context.getResources().getBoolean(R.bool.play_services_enabled);
	}

	/**
	 * 1 while an activity of the app is in the foreground, else 0.
	 */
	public static int getAppState(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// The list can be null, and that case counts as not in the foreground.
		if (activityManager.getRunningAppProcesses() != null) {
			for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
				// Matches on a process name equal to the package name, so only the app's main
				// process counts.
				if (process.processName.equals(context.getPackageName()) && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					return 1;
				}
			}
		}
		return 0;
	}
}

/*
 * Writes debug messages to the Android log under one fixed tag.
 */
package hk.ralteto.schoolinkdev;

import android.util.Log;

public class Slog {
	public static void log(String message) {
		Log.d("SelnoNorLog", message);
	}
}

/*
 * Resolves the top bar colour from the resources of the given context.
 */
package hk.ralteto.schoolinkdev.helpers;

import android.content.Context;

import androidx.core.content.ContextCompat;

import hk.ralteto.schoolinkdev.R;

public class UIHelpers {
	public static int getTopBarColor(Context context) {
		return ContextCompat.getColor(context, R.color.top_bar);
	}
}

package hk.ralteto.schoolinkdev.helpers;

import android.content.Context;

import hk.ralteto.schoolinkdev.R;

public class CustomerHelper {
	/**
	 * Whether the Messages and Chat tabs take the tab_* titles rather than the menu_* ones.
	 */
	public static boolean useTabTitles(Context context) {
		return context.getResources().getBoolean(R.bool.use_tab_titles);
	}
}

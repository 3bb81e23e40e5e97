/*
 * Builds a context whose configuration locale follows the saved language preference, for
 * activities to wrap in attachBaseContext. On first use the preference is seeded from the system
 * language. The stored value "zh" is rewritten as "zh_TW", and the chosen locale also becomes the
 * JVM default.
 */
package hk.ralteto.schoolinkdev;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Build;

import hk.ralteto.schoolinkdev.helpers.PreferenceHelper;

import java.util.Locale;

public class MyContextWrapper
	extends ContextWrapper
{
	public MyContextWrapper(Context base) {
		super(base);
	}

	public static ContextWrapper wrapWithLanguage(Context context) {

		String selectedLanguage = "";
		String currentLanguage = Locale.getDefault().getLanguage();
		Slog.log("System Language: " + currentLanguage);

		// Any system language containing "en" seeds "en"; every other language seeds "zh_TW". For
		// example, "fr" becomes "zh_TW". The seed is stored only if nothing is saved yet.
		if (currentLanguage.contains("en")) {
			selectedLanguage = "en";
		} else {
			selectedLanguage = "zh_TW";
		}

		String savedLanguage = PreferenceHelper.getSharedPreferences(context).getString("language", "");
		if (savedLanguage.isEmpty()) {
			PreferenceHelper.getSharedPreferences(context).edit().putString("language", selectedLanguage).commit();
			savedLanguage = selectedLanguage;
		} else {
			savedLanguage = PreferenceHelper.getSharedPreferences(context).getString("language", selectedLanguage);
		}

		Slog.log("Saved Language: " + savedLanguage);
		if (savedLanguage.equals("zh")) {
			savedLanguage = "zh_TW";
			PreferenceHelper.getSharedPreferences(context).edit().putString("language", savedLanguage).apply();
		}

		Locale locale;

		// Checked in order: "TW", then "CN", else English. For example, "zh_CN" selects simplified
		// Chinese and "en" selects English.
		if (savedLanguage.contains("TW")) {
			locale = Locale.TRADITIONAL_CHINESE;
		} else if (savedLanguage.contains("CN")) {
			locale = Locale.SIMPLIFIED_CHINESE;
		} else {
			locale = Locale.ENGLISH;
		}
		Locale.setDefault(locale);

		Configuration config = new Configuration();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			config.setLocale(locale);
		} else {
			config.locale = locale;
		}

		// On API 17 and later a new configured context replaces the argument; older devices update
		// the base context's resources in place.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			context = context.createConfigurationContext(config);
		} else {
			context.getResources().updateConfiguration(config, null);
		}
		return new MyContextWrapper(context);
	}
}

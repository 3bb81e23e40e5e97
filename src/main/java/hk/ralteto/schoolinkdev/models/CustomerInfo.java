/*
 * Stores the customer records and tracks which one is the default. The default's id is kept in
 * shared preferences under defaultCustomerID, not in the table. getDefaultCustomer reads that id
 * and looks up the matching row, and setDefaultCustomerID writes it.
 */
package hk.ralteto.schoolinkdev.models;

import android.content.Context;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import hk.ralteto.schoolinkdev.helpers.PreferenceHelper;

@Table(name = "CustomerInfo")
public class CustomerInfo extends Model {
	@Column(name = "customerID")
	public int customerID;
	@Column(name = "name")
	public String name;
	@Column(name = "chatModule")
	public boolean chatModule;

	/**
	 * The stored customer whose id is saved as the default; null when none is.
	 */
	public static CustomerInfo getDefaultCustomer(Context context) {
		// With no saved id the lookup uses 0, so the result depends on whether a row with
		// customerID 0 is stored.
		int customerID = PreferenceHelper.getSharedPreferences(context).getInt("defaultCustomerID", 0);
		return new Select().from(CustomerInfo.class).where("customerID = ?", customerID).executeSingle();
	}

	public static void setDefaultCustomerID(Context context, int customerID) {
		// apply writes to disk in the background rather than blocking the caller as commit would.
		PreferenceHelper.getSharedPreferences(context).edit().putInt("defaultCustomerID", customerID).apply();
	}

	public String getName() {
		return name;
	}

	public boolean hasChatModule() {
		return chatModule;
	}
}

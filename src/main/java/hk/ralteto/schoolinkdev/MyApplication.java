/*
 * Holds the process-wide state that other code reaches through getInstance: one background
 * executor and a customer that is loaded on first use. onCreate must run before any of it is used,
 * because it sets the instance and initializes the ActiveAndroid database.
 */
package hk.ralteto.schoolinkdev;

import android.app.Application;

import com.activeandroid.ActiveAndroid;

import hk.ralteto.schoolinkdev.models.CustomerInfo;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class MyApplication extends Application {
	private static MyApplication instance;
	private final Executor executor = Executors.newSingleThreadExecutor();
	private CustomerInfo customerInfo;

	public static MyApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		ActiveAndroid.initialize(this);
	}

	/**
	 * One background thread for network and database work, so jobs run in the order given.
	 */
	public Executor getExecutor() {
		return executor;
	}

	public CustomerInfo getCustomerInfo() {
		// Loaded once on first use. After that, AppManager.sync replaces it through
		// setCustomerInfo.
		if (customerInfo == null) {
			customerInfo = CustomerInfo.getDefaultCustomer(this);
		}
		return customerInfo;
	}

	public void setCustomerInfo(CustomerInfo customerInfo) {
		this.customerInfo = customerInfo;
	}
}

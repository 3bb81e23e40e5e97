package hk.ralteto.schoolinkdev.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import hk.ralteto.schoolinkdev.push.helpers.NotificationHelper;

/**
 * Push setup, at boot and at each start of the app: the default customer's notification channel.
 */
public class PushBootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		NotificationHelper.createCustomerChannel(context);
	}
}

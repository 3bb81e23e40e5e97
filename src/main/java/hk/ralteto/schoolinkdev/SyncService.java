package hk.ralteto.schoolinkdev;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import hk.ralteto.schoolinkdev.managers.AppManager;
import hk.ralteto.schoolinkdev.models.AppUser;

import java.io.IOException;

/**
 * Syncs the signed-in parent's data in the background and broadcasts
 * "hk.selnonor.network.data.action" with a flag for each kind that changed, or FORCE_LOGOUT when
 * the server refuses the stored credentials.
 */
public class SyncService extends Service {
	public static boolean hasFlag(Intent intent, String flag) {
		return intent.getBooleanExtra(flag, false);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		((MyApplication) getApplication()).getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				// Nothing is fetched before sign-in or after logout.
				if (AppUser.getDefaultUser() != null) {
					Intent result = new Intent("hk.selnonor.network.data.action").setPackage(getPackageName());
					try {
						for (String flag : AppManager.sync(SyncService.this)) {
							result.putExtra(flag, true);
						}
					} catch (IOException e) {
						Slog.log("Sync failed: " + e);
						result.putExtra("FORCE_LOGOUT", "FailResponseForRequest 401".equals(e.getMessage()));
					}
					sendBroadcast(result);
				}
				stopSelf(startId);
			}
		});
		return START_NOT_STICKY;
	}
}

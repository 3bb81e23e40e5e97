/*
 * Receives push intents and hands each one to the PushNotificationHelper method for its kind. The
 * payload extra is parsed as a JSON object before dispatch, and one helper is built per start with
 * this service as its context.
 */
package hk.ralteto.schoolinkdev.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import hk.ralteto.schoolinkdev.push.helpers.NotificationHelper;
import hk.ralteto.schoolinkdev.push.helpers.PushNotificationHelper;

/**
 * Takes a push: the intent's "type" extra names its kind and its "payload" extra holds its JSON.
 */
public class BaseNotificationService extends Service {
	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is only started.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A new helper is built for each command, so nothing carries over between pushes.
		PushNotificationHelper helper = new PushNotificationHelper(new NotificationHelper(this), this, true);
		// The payload must parse as a JSON object, or getAsJsonObject throws before any dispatch.
		JsonObject payload = JsonParser.parseString(intent.getStringExtra("payload")).getAsJsonObject();
		switch (intent.getStringExtra("type")) {
			case "booking":
				helper.onBooking(payload);
				break;
			case "chat":
				helper.onChat(payload);
				break;
			case "contact":
				helper.onContact(payload);
				break;
			case "emergency":
				helper.onEmergency(payload);
				break;
			case "leave":
				helper.onLeave(payload);
				break;
			case "portfolio":
				helper.onPortfolio(payload);
				break;
			case "message":
				helper.onMessage(payload);
				break;
			case "schedule":
				helper.onSchedule(payload);
				break;
			case "teacherLeave":
				helper.onTeacherLeave(payload);
				break;
			case "webView":
				helper.onWebView(payload);
				break;
			default:
				// An unknown kind posts nothing and stops only this start id, leaving any later
				// starts running.
				stopSelf(startId);
		}
		// Once killed, the service is not recreated until a new push starts it.
		return START_NOT_STICKY;
	}
}

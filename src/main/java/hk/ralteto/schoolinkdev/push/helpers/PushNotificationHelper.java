/*
 * Hands each kind of push payload to the matching NotificationHelper method, then stops the
 * notification service. Most handlers stop the service every time. Only message handling honours
 * stopServiceWhenDone, and when a message type is not yet known locally it posts and stops only
 * after an app data refresh calls back. The helper and the service come from the caller and are
 * kept for the life of this object.
 */
package hk.ralteto.schoolinkdev.push.helpers;

import com.google.gson.JsonObject;

import hk.ralteto.schoolinkdev.managers.AppManager;
import hk.ralteto.schoolinkdev.models.AppUser;
import hk.ralteto.schoolinkdev.models.message.MessageTypes;
import hk.ralteto.schoolinkdev.push.BaseNotificationService;

import java.util.List;

public class PushNotificationHelper {

    private NotificationHelper notificationHelper;
    private BaseNotificationService notificationService;
    /**
     * The constructor always overwrites this initial value.
     */
    private boolean stopServiceWhenDone = true;

    public PushNotificationHelper(NotificationHelper notificationHelper, BaseNotificationService notificationService, boolean stopServiceWhenDone) {

        this.notificationHelper = notificationHelper;
        this.notificationService = notificationService;
        this.stopServiceWhenDone = stopServiceWhenDone;
    }

    /**
     * reAlert picks the new-message form. Otherwise the unread-messages form is used.
     */
    private void dispatchNotification(boolean reAlert, List<AppUser> users, int messageID, String messageTitle, MessageTypes messageType) {
        if (reAlert) {
            notificationHelper.showNewMessageNotification(users, messageID, messageTitle, messageType);
        } else {
            notificationHelper.showUnreadMessagesNotification(users, messageID, messageTitle, messageType);
        }

        // Stopping here, not in onMessage, lets the refresh path stop the service only after it
        // has posted.
        if (stopServiceWhenDone)
            notificationService.stopSelf();
    }

    public void onBooking(JsonObject attributes) {
        // The service is stopped after posting, whatever stopServiceWhenDone says.
        notificationHelper.showBookingNotification(attributes);
        notificationService.stopSelf();
    }

    public void onChat(JsonObject attributes) {
        notificationHelper.showChatNotification(attributes);
        notificationService.stopSelf();
    }

    public void onContact(JsonObject attributes) {
        notificationHelper.showContactNotification(attributes);
        notificationService.stopSelf();
    }

    public void onEmergency(JsonObject attributes) {
        notificationHelper.showEmergencyNotification(attributes);
        notificationService.stopSelf();
    }

    public void onLeave(JsonObject attributes) {
        notificationHelper.showLeaveNotification(attributes);
        notificationService.stopSelf();
    }

    public void onPortfolio(JsonObject attributes) {
        notificationHelper.showPortfolioNotification(attributes);
        notificationService.stopSelf();
    }

    public void onMessage(JsonObject attributes) {
        // Only the presence of the key counts; its value is not read.
        final boolean reAlert = attributes.has("re-alert");
        // This is read before the messageTypeID check, so a payload without "messageID" throws
        // even when it would post nothing.
        final int messageID = attributes.get("messageID").getAsInt();
        // Without messageTypeID nothing is posted.
        if (attributes.has("messageTypeID")) {
            final int messageTypeID = attributes.get("messageTypeID").getAsInt();
            // The raw "users" string goes to findUsers as it is.
            final String userIDs = attributes.get("users").getAsString();
            final String messageTitle = attributes.get("messageTitle").getAsString();

            final List<AppUser> allUsers = AppUser.findUsers(userIDs);

            MessageTypes messageType = MessageTypes.findMessageType(messageTypeID);
            if (messageType == null) {
                // message type unknown locally: refresh app data, then look it up again
                AppManager.updateData(new AppManager.UpdateCallback() {
                    @Override
                    public void onUpdated() {
                        // The type is looked up again after the refresh and passed on whatever the
                        // lookup returns.
                        MessageTypes messageType = MessageTypes.findMessageType(messageTypeID);
                        dispatchNotification(reAlert, allUsers, messageID, messageTitle, messageType);
                    }
                });
            } else {
                dispatchNotification(reAlert, allUsers, messageID, messageTitle, messageType);
            }

        } else if (stopServiceWhenDone) {
            // With the flag off, the service keeps running even though nothing was posted.
            notificationService.stopSelf();
        }
    }

    public void onSchedule(JsonObject attributes) {
        notificationHelper.showScheduleNotification(attributes);
        notificationService.stopSelf();
    }

    public void onTeacherLeave(JsonObject attributes) {
        notificationHelper.showTeacherLeaveNotification(attributes);
        notificationService.stopSelf();
    }

    public void onWebView(JsonObject attributes) {
        notificationHelper.showWebViewNotification(attributes);
        notificationService.stopSelf();
    }
}

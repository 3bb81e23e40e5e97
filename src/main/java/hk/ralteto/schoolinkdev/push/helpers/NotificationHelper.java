/*
 * Builds and posts Android notifications for push payloads (bookings, chat, contact records,
 * emergencies, leave, portfolio, schedules, staff leave, web views and school messages), and sets
 * the launcher badge count. Each show method takes a title and text from the payload or from
 * string resources and packs extras into a Bundle. It then calls buildNotification for a builder
 * that carries the tap intent, the channel and the sound and vibration defaults, posts under its
 * own fixed id through postNotification, and calls updateBadge. On Android 8 and later the channel
 * from createCustomerChannel has to exist, because buildNotification uses the same
 * customer-derived channel id. Both the channel and the builder defaults read the same two sound
 * and vibration preferences.
 */
package hk.ralteto.schoolinkdev.push.helpers;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.JsonObject;

import hk.ralteto.schoolinkdev.R;
import hk.ralteto.schoolinkdev.helpers.PreferenceHelper;
import hk.ralteto.schoolinkdev.helpers.SystemHelper;
import hk.ralteto.schoolinkdev.models.AppUser;
import hk.ralteto.schoolinkdev.models.CustomerInfo;
import hk.ralteto.schoolinkdev.models.chat.ChatMessages;
import hk.ralteto.schoolinkdev.models.message.MessageTypes;
import hk.ralteto.schoolinkdev.models.message.Messages;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

/**
 * Turns push payloads into system notifications. Each kind of notification is posted under the tag
 * "SelnoNorLog" with its own fixed id, so a new one of the same kind replaces the previous one.
 * Ids must stay distinct across kinds, or one kind would overwrite another.
 */
public class NotificationHelper {

    /**
     * Used only by postNotification, which posts with a tag and an id.
     */
    protected NotificationManagerCompat notificationManager;
    /**
     * Used for string resources, preferences, the package manager, broadcasts and badges.
     */
    protected Context context;

    public NotificationHelper(Context context) {

        this.context = context;
        notificationManager = NotificationManagerCompat.from(context);
    }

    /**
     * Creates or refreshes the channel named after the default customer. It returns without doing
     * anything below Android 8, when there is no default customer, or when the notification
     * service is unavailable.
     */
    public static void createCustomerChannel(Context context) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CustomerInfo customer = CustomerInfo.getDefaultCustomer(context);
            if (customer == null)
                return;
            CharSequence channelName = customer.getName();
            // The channel id is the customer id in decimal, so customerID 12 gives "12".
            // buildNotification derives the same string and must stay in step with this.
            String channelId = Integer.toString(customer.customerID);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (mNotificationManager != null) {
                // An already registered channel with this id is reused. Otherwise a new
                // high-importance one is made.
                NotificationChannel notificationChannel = mNotificationManager.getNotificationChannel(channelId);
                if (notificationChannel == null) {
                    notificationChannel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                }
                SharedPreferences sharedPref = PreferenceHelper.getSharedPreferences(context);
                // Both preferences default to true when they have never been set.
                boolean sound = sharedPref.getBoolean("notificationSound", true);
                boolean vibration = sharedPref.getBoolean("notificationVibration", true);
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                // The values alternate wait and vibrate durations in milliseconds, starting with a
                // 100 ms wait.
                notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                // Vibration is switched on when the vibration preference is true and off otherwise.
                // The sound preference gives the default sound or none.
                if (sound && vibration) {
                    notificationChannel.enableVibration(true);
                } else if (!sound && vibration) {
                    notificationChannel.enableVibration(true);
                } else {
                    notificationChannel.enableVibration(false);
                }
                // With sound switched off, the channel gets a null sound URI, which makes it
                // silent.
                notificationChannel.setSound(sound ? Settings.System.DEFAULT_NOTIFICATION_URI : null, Notification.AUDIO_ATTRIBUTES_DEFAULT);

                // Creating a channel whose id already exists updates that channel instead of
                // adding a second one.
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }
    }

    /**
     * getLaunchIntentForPackage returns a new intent on each call, so flags and extras added by
     * one notification do not leak into another.
     */
    protected final Intent getLaunchIntent() {
        PackageManager pm = context.getPackageManager();
        return pm.getLaunchIntentForPackage(context.getPackageName());
    }

    /**
     * The request code comes from the launch intent with its extras, so notifications with
     * different extras keep their own PendingIntent and a tap delivers that notification's extras.
     */
    protected NotificationCompat.Builder buildNotification(String title, String titleExtended, Bundle extras) {

        // Intent that opens the app when the notification is tapped
        Intent launchIntent = getLaunchIntent();
        // Lets the activity start from the notification shade, where there is no calling activity
        // task.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The extras are merged in before toUri, so they become part of the request code below.
        launchIntent.putExtras(extras);
        // Wrap action intent in PendingIntent
        PendingIntent pendingIntentLaunch = PendingIntent.getActivity(context,
                launchIntent.toUri(0).hashCode(), launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        CustomerInfo customer = CustomerInfo.getDefaultCustomer(context);
        // With no default customer the channel id is null, so on Android 8 and later the
        // notification has no channel to go to.
        String channelId = customer == null ? null : Integer.toString(customer.customerID);
        NotificationCompat.Builder builder =
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(titleExtended)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH);
        builder.setContentIntent(pendingIntentLaunch);

        // The preferences are read again on every build, so a changed setting applies to the next
        // notification.
        applySoundAndVibration(builder);

        // Callers still set a style, then build and post.
        return builder;
    }

    /**
     * Ids in use: 0 unread messages, 1 leave, 2 new message, 3 booking, 4 schedule, 5 emergency, 6
     * chat, 7 contact, 8 staff leave, 9 portfolio and 10 web view.
     */
    protected void postNotification(int notificationId, Notification notification) {
        notificationManager.notify("SelnoNorLog", notificationId, notification);
    }

    /**
     * The payload needs a string "action". If the key is missing, get returns null and the call
     * throws.
     */
    public void showBookingNotification(JsonObject notificationData) {

        // notification style
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        CharSequence notificationString;
        // Only "newBooking" picks the new-booking text. Any other action value shows the approved
        // text.
        if (notificationData.get("action").getAsString().equals("newBooking")) {
            notificationString = context.getString(R.string.booking_notification_new);
        } else {
            notificationString = context.getString(R.string.booking_notification_approved);
        }

        inboxStyle.addLine(notificationString);

        // extras for notification intent
        Bundle extras = new Bundle();
        // Only this flag is passed on; the booking payload itself is not put in the extras.
        extras.putBoolean("OPEN_FROM_BOOKING", true);

        // build the notification
        NotificationCompat.Builder builder = buildNotification(context.getString(R.string.booking_notification_title), notificationString.toString(), extras);
        builder.setStyle(inboxStyle);

        final Notification notification = builder.build();
        postNotification(3, notification);
        // The badge is set to 1, not added to any earlier count.
        updateBadge(notification, 1);
    }

    /**
     * Sends an implicit broadcast that carries only an action, with no package or extras.
     */
    protected void sendActionBroadcast(String action) {
        Intent intent = new Intent();
        intent.setAction(action);
        context.sendBroadcast(intent);
    }

    public void showChatNotification(JsonObject notificationData) {

        AppUser appUser = AppUser.getDefaultUser();
        // The message is saved or updated before any of the checks below, so it is stored even
        // when no notification follows.
        ChatMessages message = ChatMessages.createOrUpdateMessage(appUser, notificationData);
        // Messages from the current user are stored but never shown as notifications.
        if (message.userID == appUser.userID)
            return;

        int status = SystemHelper.getAppState(context);
        // Only app state 0 goes on to post. Any other state returns after the message has been
        // saved.
        if (status != 0)
            return;
        // Used as the title when the sender is not found locally.
        String title = "Chat";
        AppUser user = message.getUser();
        if (user != null) {
            title = user.getName();
        }
        String content = message.content;

        // notification style
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

        inboxStyle.addLine(message.notificationString());

        // extras for notification intent
        Bundle extras = new Bundle();
        extras.putBoolean("OPEN_FROM_CHAT", true);
        // The whole payload is passed on as its JSON text.
        extras.putString("chat", notificationData.toString());

        // build the notification
        NotificationCompat.Builder builder = buildNotification(title, content, extras);
        builder.setStyle(inboxStyle);

        final Notification notification = builder.build();
        postNotification(6, notification);
        updateBadge(notification, 1);
        // Sent after posting, so receivers run once the notification is up.
        sendActionBroadcast("hk.selnonor.chat.push.action");
    }

    public void showContactNotification(JsonObject notificationData) {

        // notification style
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        CharSequence title = context.getString(R.string.menu_leave_application);
        CharSequence notificationString = context.getString(R.string.leave_notification_message);
        // Only the "newContactRecord" action takes title and content from the payload. Other
        // actions keep the resource strings.
        if (notificationData.get("action").getAsString().equals("newContactRecord")) {
            title = notificationData.get("title").getAsString();
            notificationString = notificationData.get("content").getAsString();
        }
        inboxStyle.addLine(notificationString);

        // extras for notification intent
        Bundle extras = new Bundle();
        extras.putBoolean("OPEN_FROM_CONTACT", true);

        // build the notification
        NotificationCompat.Builder builder = buildNotification(title.toString(), notificationString.toString(), extras);
        builder.setStyle(inboxStyle);

        final Notification notification = builder.build();
        postNotification(7, notification);
        updateBadge(notification, 1);
    }

    public void showEmergencyNotification(JsonObject notificationData) {

        // notification style
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        CharSequence title = context.getString(R.string.menu_emergency);
        CharSequence notificationString = context.getString(R.string.menu_emergency);
        // The payload values always replace the resource defaults, so "title" and "content" are
        // both required.
        title = notificationData.get("title").getAsString();
        notificationString = notificationData.get("content").getAsString();
        inboxStyle.addLine(notificationString);

        // extras for notification intent
        Bundle extras = new Bundle();
        extras.putBoolean("OPEN_FROM_EMERGENCY", true);
        extras.putString("emergency", notificationData.toString());

        // build the notification
        NotificationCompat.Builder builder = buildNotification(title.toString(), notificationString.toString(), extras);
        builder.setStyle(inboxStyle);

        final Notification notification = builder.build();
        postNotification(5, notification);
        updateBadge(notification, 1);
    }

    public void showLeaveNotification(JsonObject notificationData) {

        // notification style
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        CharSequence title = context.getString(R.string.menu_leave_application);
        CharSequence notificationString = context.getString(R.string.leave_notification_message);
        // Only "newLeaveApplication" takes title and content from the payload. The leave payload
        // is forwarded whatever the action is.
        if (notificationData.get("action").getAsString().equals("newLeaveApplication")) {
            title = notificationData.get("title").getAsString();
            notificationString = notificationData.get("content").getAsString();
        }
        inboxStyle.addLine(notificationString);

        // extras for notification intent
        Bundle extras = new Bundle();
        extras.putBoolean("OPEN_FROM_LEAVE_NOTIFICATION", true);
        extras.putString("LeaveApplication", notificationData.toString());

        // build the notification
        NotificationCompat.Builder builder = buildNotification(title.toString(), notificationString.toString(), extras);
        builder.setStyle(inboxStyle);

        final Notification notification = builder.build();
        postNotification(1, notification);
        updateBadge(notification, 1);
    }

    /**
     * Builds one inbox notification from the given users plus up to five stored unread messages,
     * and uses the unread total for the badge.
     */
    public void showUnreadMessagesNotification(List<AppUser> users, int messageID, String messageTitle, MessageTypes type) {
        try {
            // notification style
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

            // extras for notification intent
            Bundle extras = new Bundle();
            extras.putBoolean("OPEN_FROM_NOTIFICATION", true);

            // Ends up as the line for the last user in the list, and stays empty when the list is
            // empty.
            String contentText = "";
            for (AppUser user : users) {
                inboxStyle.addLine(user.getName() + ": " + messageTitle);
                contentText = user.getName() + ": " + messageTitle;
            }

            // Unread messages are listed after the users' lines. A sender that is not found
            // locally is skipped but still counts toward the five.
            List<Messages> unreadMessages = Messages.getAllUnreadMessages();
            if (unreadMessages.size() > 0) {
                for (int i = 0; i < unreadMessages.size(); i++) {
                    Messages msg = unreadMessages.get(i);
                    AppUser user = AppUser.findUser(msg.userID);
                    if (user != null) {
                        inboxStyle.addLine(user.getName() + ": " + msg.getTitle());
                    }
                    // Stops after index 4, so at most five stored messages are listed.
                    if (i == 4) {
                        break;
                    }
                }

                if (unreadMessages.size() > 5) {
                    // Counts entries beyond the first five. For example, 7 unread gives "+2 More".
                    inboxStyle.setSummaryText("+" + (unreadMessages.size() - 5) + " More");
                }
            } else {
                // Extras that point at one message are added only when there are no stored unread
                // messages and exactly one user.
                if (users.size() == 1) {
                    extras.putInt("Message", messageID);
                    extras.putInt("MessageType", type.messageTypeID);
                    extras.putInt("USER", users.get(0).userID);
                }
            }

            CustomerInfo customer = CustomerInfo.getDefaultCustomer(context);
            // This channel id is for the wearable page and uses the same derivation as
            // buildNotification.
            String channelId = customer == null ? null : Integer.toString(customer.customerID);
            // build the notification
            NotificationCompat.Builder builder = buildNotification(type.getName(), contentText, extras);
            builder.setStyle(inboxStyle);

            // The second page shows the same text as big text, for wearables.
            NotificationCompat.BigTextStyle bigStyle = new NotificationCompat.BigTextStyle();
            bigStyle.setBigContentTitle(type.getName())
                    .bigText(contentText);
            Notification secondPageNotification =
                    new NotificationCompat.Builder(context, channelId)
                            .setStyle(bigStyle)
                            .build();

            NotificationCompat.WearableExtender wearableExtender = new
                    NotificationCompat.WearableExtender()
                    .addPage(secondPageNotification);

            final Notification notification = builder.extend(wearableExtender).build();
            postNotification(0, notification);
            sendActionBroadcast("hk.selnonor.push.action");
            // The badge count is stored unread plus users, so 3 unread messages and 2 users give
            // 5.
            updateBadge(notification, unreadMessages.size() + users.size());
        } catch (SecurityException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    public void showPortfolioNotification(JsonObject notificationData) {

        // notification style
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        CharSequence title = notificationData.get("title").getAsString();
        // Only the title comes from the payload, so the body and the inbox line are empty.
        CharSequence notificationString = "";
        inboxStyle.addLine(notificationString);

        // extras for notification intent
        Bundle extras = new Bundle();
        extras.putBoolean("OPEN_FROM_PORTFOLIO", true);

        // build the notification
        NotificationCompat.Builder builder = buildNotification(title.toString(), notificationString.toString(), extras);
        builder.setStyle(inboxStyle);

        final Notification notification = builder.build();
        postNotification(9, notification);
        updateBadge(notification, 1);
    }

    /**
     * Like the unread variant, but it does not look up stored messages, has no wearable page and
     * sets no style.
     */
    public void showNewMessageNotification(List<AppUser> users, int messageID, String messageTitle, MessageTypes type) {
        try {
            // notification style
            NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();

            String contentText = "";
            for (AppUser user : users) {
                inboxStyle.addLine(user.getName() + ": " + messageTitle);
                contentText = user.getName() + ": " + messageTitle;
            }

            // extras for notification intent
            Bundle extras = new Bundle();
            extras.putBoolean("OPEN_FROM_NOTIFICATION", true);
            // Only the message and user ids go in the extras; no message type is added, unlike the
            // unread variant.
            if (users.size() == 1) {
                extras.putInt("Message", messageID);
                extras.putInt("USER", users.get(0).userID);
            }

            // build the notification
            NotificationCompat.Builder builder = buildNotification(type.getName(), contentText, extras);

            final Notification notification = builder.build();
            postNotification(2, builder.build());
            sendActionBroadcast("hk.selnonor.push.action");
            // The badge is fixed at 1, whatever the number of users.
            updateBadge(notification, 1);
        } catch (SecurityException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showScheduleNotification(JsonObject notificationData) {

        // notification style
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        CharSequence title = context.getString(R.string.menu_schedule);
        CharSequence notificationString = context.getString(R.string.schedule_new_substitution_title);
        // Only "newSubstitution" takes title and content from the payload. The payload is
        // forwarded for every action.
        if (notificationData.get("action").getAsString().equals("newSubstitution")) {
            title = notificationData.get("title").getAsString();
            notificationString = notificationData.get("content").getAsString();
        }
        inboxStyle.addLine(notificationString);

        // extras for notification intent
        Bundle extras = new Bundle();
        extras.putBoolean("OPEN_FROM_SCHEDULE", true);
        extras.putString("schedule", notificationData.toString());

        // build the notification
        NotificationCompat.Builder builder = buildNotification(title.toString(), notificationString.toString(), extras);
        builder.setStyle(inboxStyle);

        final Notification notification = builder.build();
        postNotification(4, notification);
        updateBadge(notification, 1);
    }

    public void showTeacherLeaveNotification(JsonObject notificationData) {

        // notification style
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        CharSequence title = context.getString(R.string.menu_staff_leave);
        CharSequence notificationString = context.getString(R.string.menu_staff_leave);
        // "title" and "content" always replace the resource defaults, so both keys are required.
        title = notificationData.get("title").getAsString();
        notificationString = notificationData.get("content").getAsString();
        inboxStyle.addLine(notificationString);

        // extras for notification intent
        Bundle extras = new Bundle();
        extras.putBoolean("OPEN_FROM_TEACHER_LEAVE", true);
        extras.putString("teacherLeave", notificationData.toString());

        // build the notification
        NotificationCompat.Builder builder = buildNotification(title.toString(), notificationString.toString(), extras);
        builder.setStyle(inboxStyle);

        final Notification notification = builder.build();
        postNotification(8, notification);
        updateBadge(notification, 1);
    }

    public void showWebViewNotification(JsonObject notificationData) {

        // notification style
        NotificationCompat.InboxStyle inboxStyle = new NotificationCompat.InboxStyle();
        // Only the title comes from the payload. The full payload is forwarded as JSON text.
        CharSequence title = notificationData.get("title").getAsString();
        CharSequence notificationString = "";
        inboxStyle.addLine(notificationString);

        // extras for notification intent
        Bundle extras = new Bundle();
        extras.putBoolean("OPEN_FROM_WEB_VIEW_NOTIFICATION", true);
        extras.putString("webView", notificationData.toString());

        // build the notification
        NotificationCompat.Builder builder = buildNotification(title.toString(), notificationString.toString(), extras);
        builder.setStyle(inboxStyle);

        final Notification notification = builder.build();
        postNotification(10, notification);
        updateBadge(notification, 1);
    }

    /**
     * Sets the count on the launcher icon, then passes the notification along with the count for
     * launchers that read the count from it.
     */
    protected void updateBadge(Notification notification, int count) {
        ShortcutBadger.applyCount(this.context, count);
        ShortcutBadger.applyNotification(this.context, notification, count);
    }

    /**
     * Both on gives DEFAULT_ALL. Vibration only gives lights and vibrate, sound only gives lights
     * and sound, and neither gives lights alone. On Android 8 and later the channel settings apply
     * instead.
     */
    protected void applySoundAndVibration(NotificationCompat.Builder builder) {
        SharedPreferences sharedPref = PreferenceHelper.getSharedPreferences(context);
        boolean sound = sharedPref.getBoolean("notificationSound", true);
        boolean vibration = sharedPref.getBoolean("notificationVibration", true);
        int defaults = Notification.DEFAULT_LIGHTS;
        if (sound && vibration) {
            builder.setDefaults(Notification.DEFAULT_ALL);
        } else if (!sound && vibration) {
            defaults |= Notification.DEFAULT_VIBRATE;
            builder.setDefaults(defaults);
        } else if (sound) {
            defaults |= Notification.DEFAULT_SOUND;
            builder.setDefaults(defaults);
        } else {
            builder.setDefaults(defaults);
        }

    }
}

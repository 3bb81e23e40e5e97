/*
 * Main screen activity, built on BaseActionBarActivity, whose displayed fragment is held in the
 * inherited mContent field. On creation it cancels a leftover notification, checks for updates,
 * checks Play services when enabled and broadcasts to PushBootReceiver. Between onResume and
 * onPause it listens for two in-app broadcasts: push events start a forced fetch through
 * SyncService, and data-change events carry flags that choose which visible fragment to reload or
 * whether to log out. Messages and chat tabs appear only when the customer has the chat module and
 * the default user may chat. forceLogout wipes every local table on the application executor, then
 * returns to the startup fragment on the UI thread.
 */
package hk.ralteto.schoolinkdev;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.activeandroid.query.Delete;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.material.tabs.TabLayout;

import hk.ralteto.schoolinkdev.base.BaseActionBarActivity;
import hk.ralteto.schoolinkdev.fragments.AppMenuFragment;
import hk.ralteto.schoolinkdev.fragments.MainFragment;
import hk.ralteto.schoolinkdev.fragments.chat.ChatListFragment;
import hk.ralteto.schoolinkdev.fragments.messages.AppMessageListDisplay.ParentSelectMessageShowUserFragment;
import hk.ralteto.schoolinkdev.fragments.messages.BaseMessageDetailFragment;
import hk.ralteto.schoolinkdev.fragments.messages.MessageListTabFragment;
import hk.ralteto.schoolinkdev.helpers.CustomerHelper;
import hk.ralteto.schoolinkdev.helpers.PreferenceHelper;
import hk.ralteto.schoolinkdev.helpers.SystemHelper;
import hk.ralteto.schoolinkdev.managers.UpdateManager;
import hk.ralteto.schoolinkdev.models.AppMenuItems;
import hk.ralteto.schoolinkdev.models.AppUser;
import hk.ralteto.schoolinkdev.models.CustomerInfo;
import hk.ralteto.schoolinkdev.models.chat.ChatGroups;
import hk.ralteto.schoolinkdev.models.chat.ChatMessages;
import hk.ralteto.schoolinkdev.models.chat.ChatUsers;
import hk.ralteto.schoolinkdev.models.chat.LocalChatMessages;
import hk.ralteto.schoolinkdev.models.leave.LeaveApplications;
import hk.ralteto.schoolinkdev.models.message.MessageTypes;
import hk.ralteto.schoolinkdev.models.message.Messages;
import hk.ralteto.schoolinkdev.push.PushBootReceiver;

import java.util.Locale;

import me.leolin.shortcutbadger.ShortcutBadger;

public class MainActivity extends BaseActionBarActivity {
	private SharedPreferences prefs;
	/**
	 * Any broadcast with the push action asks SyncService for a forced fetch. It is registered in
	 * onResume as not exported, so only this app's broadcasts reach it.
	 */
	private BroadcastReceiver pushReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("hk.selnonor.push.action")) {
				fetchMessages(true);
			}
		}
	};
	/**
	 * Each flag is checked on its own, so one intent carrying several flags can call loadUsers
	 * more than once. FORCE_LOGOUT is checked last, so any refreshes in the same intent run before
	 * the wipe starts.
	 */
	private BroadcastReceiver networkReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("hk.selnonor.network.data.action")) {
				if (SyncService.hasFlag(intent, "UPDATED_MESSAGE_TYPES")) {
					if (mContent instanceof MainFragment) {
						((MainFragment) mContent).loadUsers();
					}
					if (mContent instanceof AppMenuFragment) {
						((AppMenuFragment) mContent).refreshMenu();
					}
				}
				if (SyncService.hasFlag(intent, "UPDATED_MESSAGES")) {
					if (mContent instanceof MainFragment) {
						((MainFragment) mContent).loadUsers();
					}
					if (mContent instanceof AppMenuFragment) {
						((AppMenuFragment) mContent).refreshMenu();
					}
					if (mContent instanceof MessageListTabFragment) {
						((MessageListTabFragment) mContent).loadTabs();
					}
				}
				if (SyncService.hasFlag(intent, "UPDATED_RELATED_USERS")) {
					if (mContent instanceof MainFragment) {
						((MainFragment) mContent).loadUsers();
					}
				}

				if (SyncService.hasFlag(intent, "FORCE_LOGOUT")) {
					forceLogout();
				}
			}
		}
	};
	/**
	 * Passed to the Play services error dialog; onActivityResult matches this code to see that the
	 * user resolved the problem.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 1972;
	private UpdateManager updateManager;

	@Override
	protected void attachBaseContext(Context newBase) {
		// Wrapping before any resources load makes this activity use the saved language rather
		// than the system one.
		super.attachBaseContext(MyContextWrapper.wrapWithLanguage(newBase));
	}

	/**
	 * Does nothing when services are available or the error cannot be fixed by the user. Otherwise
	 * the dialog it shows reports back through onActivityResult.
	 */
	public void checkGooglePlayService() {
		GoogleApiAvailability ga = GoogleApiAvailability.getInstance();
		int checkCode = ga.isGooglePlayServicesAvailable(this);
		if (checkCode != ConnectionResult.SUCCESS) {
			if (ga.isUserResolvableError(checkCode)) {
				Dialog errDialog = ga.getErrorDialog(this, checkCode, PLAY_SERVICES_RESOLUTION_REQUEST);
				errDialog.show();
			}
		}
	}

	/**
	 * Removes only the firstTimeLogin key, so other settings such as language survive a logout.
	 * prefs is set in onCreate, so this must not run before it.
	 */
	public void clearPreference() {
		SharedPreferences.Editor editor = prefs.edit();
		editor.remove("firstTimeLogin");
		editor.apply();
	}


	/**
	 * The force flag travels as the fetchMessages extra; each call delivers a new start command to
	 * SyncService.
	 */
	public void fetchMessages(boolean force) {
		Intent intent = new Intent(this, SyncService.class);
		intent.putExtra("fetchMessages", force);
		startService(intent);
	}

	public void forceLogout() {
		// The badge is cleared at once on the calling thread; the database work below runs off the
		// UI thread.
		ShortcutBadger.removeCount(application);
		// Wipe all local data in the background, then return to the startup screen
		application.getExecutor().execute(new Runnable() {
			@Override
			public void run() {
				new Delete().from(AppUser.class).execute();
				new Delete().from(Messages.class).execute();
				new Delete().from(AppMenuItems.class).execute();
				new Delete().from(LeaveApplications.class).execute();
				new Delete().from(ChatUsers.class).execute();
				new Delete().from(ChatGroups.class).execute();
				new Delete().from(ChatMessages.class).execute();
				new Delete().from(LocalChatMessages.class).execute();
				new Delete().from(CustomerInfo.class).execute();
				// After the rows are gone, the cached customer and the stored default ID (set to
				// 0) are reset so the in-memory state matches the empty tables.
				application.setCustomerInfo(null);
				CustomerInfo.setDefaultCustomerID(application, 0);
				clearPreference();
				// View changes must run on the main thread; they run only after every delete
				// finishes, so the startup fragment sees empty tables.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						clearTabs();
						switchContent(getStartupFragment());
					}
				});
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case PLAY_SERVICES_RESOLUTION_REQUEST:
				if (resultCode == Activity.RESULT_OK) {
					// Once the user has fixed Play services, the PushBootReceiver broadcast from
					// onCreate is repeated.
					sendBroadcast(new Intent(this, PushBootReceiver.class));
				}
				break;

			default:
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Clears a notification posted under this tag and ID 0.
		notificationManager.cancel("SelnoNorLog", 0);


		updateManager = new UpdateManager(this);
		updateManager.checkForUpdate();

		prefs = PreferenceHelper.getSharedPreferences(this);

		boolean enableGps = SystemHelper.isPlayServicesEnabled(this);

		// The availability dialog is offered only when SystemHelper reports Play services as
		// enabled for this build.
		if (enableGps) {
			checkGooglePlayService();
		}

		Intent intent = new Intent(this, PushBootReceiver.class);
		sendBroadcast(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		try {
			unregisterReceiver(networkReceiver);
			unregisterReceiver(pushReceiver);
		} catch (IllegalArgumentException ignored) {

		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// A missing language is stored as "en" without changing the locale. Otherwise, if the
		// default locale string differs, any "zh" value containing "CN" selects simplified
		// Chinese, any other "zh" value traditional, and everything else English. For example,
		// "zh_TW" selects traditional.
		String currentLanguage = PreferenceHelper.getSharedPreferences(this).getString("language", "");

		if (currentLanguage.isEmpty()) {
			PreferenceHelper.getSharedPreferences(this).edit().putString("language", "en").commit();
		} else {
			if (!Locale.getDefault().toString().equals(currentLanguage)) {
				if (currentLanguage.contains("zh")) {
					if (currentLanguage.contains("CN")) {
						Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
					} else {
						Locale.setDefault(Locale.TRADITIONAL_CHINESE);
					}
				} else {
					Locale.setDefault(Locale.ENGLISH);
				}
			}
		}

		// On returning to a message screen whose type needs a password, the prompt is shown again
		// if the default user may reply to that type.
		if (mContent instanceof MessageListTabFragment) {
			MessageTypes messageTypes = ((MessageListTabFragment) mContent).getMessageType();
			if (messageTypes != null && messageTypes.enablePasswordValidation && AppUser.getDefaultUser().canReplyMessage(messageTypes.messageTypeID)) {
				((MessageListTabFragment) mContent).showPasswordInputDialog();
			}
		} else if (mContent instanceof ParentSelectMessageShowUserFragment) {
			MessageTypes messageTypes = ((ParentSelectMessageShowUserFragment) mContent).getMessageType();
			if (messageTypes != null && messageTypes.enablePasswordValidation && AppUser.getDefaultUser().canReplyMessage(messageTypes.messageTypeID)) {
				((ParentSelectMessageShowUserFragment) mContent).showPasswordInputDialog();
			}
		} else if (mContent instanceof BaseMessageDetailFragment) {
			MessageTypes messageTypes = ((BaseMessageDetailFragment) mContent).getMessageType();
			if (messageTypes != null && messageTypes.enablePasswordValidation && AppUser.getDefaultUser().canReplyMessage(messageTypes.messageTypeID)) {
				((BaseMessageDetailFragment) mContent).showPasswordInputDialog();
			}
		}

		// Registered on every resume to match the unregister calls in onPause.
		ContextCompat.registerReceiver(this, this.networkReceiver, new IntentFilter("hk.selnonor.network.data.action"), ContextCompat.RECEIVER_NOT_EXPORTED);
		ContextCompat.registerReceiver(this, this.pushReceiver, new IntentFilter("hk.selnonor.push.action"), ContextCompat.RECEIVER_NOT_EXPORTED);
		// Starts SyncService with no extras on every resume, as a plain sync.
		this.startService(new Intent(this, SyncService.class));

	}

	@Override
	public void onSaveInstanceState(Bundle savedInstanceState) {
		super.onSaveInstanceState(savedInstanceState);
	}

	/**
	 * Acts only under the same conditions as tabsEnabledForCustomer. Tab 0 shows a new
	 * MainFragment and tab 1 a new ChatListFragment; other indexes are ignored. Each selection
	 * builds a fresh fragment.
	 */
	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		super.onTabSelected(tab);

		CustomerInfo customerInfo = this.application.getCustomerInfo();
		if (customerInfo != null) {
			if (customerInfo.hasChatModule()) {
				AppUser user = AppUser.getDefaultUser();
				if (user != null) {
					if (user.canChatMessage()) {
						int selectedTabIndex = mTabLayout.getSelectedTabPosition();
						switch (selectedTabIndex) {
							case 0:
								switchContent(new MainFragment());
								break;
							case 1:
								switchContent(new ChatListFragment());
								break;
						}
					}
				}
			}
		}
	}

	@Override
	protected void showNextContent() {
		super.showNextContent();
		if (mContent instanceof MainFragment || mContent instanceof ChatListFragment) {
			if (this.tabsEnabledForCustomer()) {
				if (mTabLayout.getTabCount() == 0) {
					if (CustomerHelper.useTabTitles(this.getApplicationContext())) {
						addTabItem(R.string.tab_messages, R.drawable.ic_menu_message);
						addTabItem(R.string.tab_chat_messages, R.drawable.ic_menu_chat);
					} else {
						addTabItem(R.string.menu_messages, R.drawable.ic_menu_message);
						addTabItem(R.string.menu_chat_messages, R.drawable.ic_menu_chat);
					}
					setUpTablayout();
				}
			}
		}
	}

	/**
	 * Returns true only when customer info exists, it has the chat module, a default user exists
	 * and that user may chat; every other case returns false.
	 */
	public boolean tabsEnabledForCustomer() {
		CustomerInfo customerInfo = this.application.getCustomerInfo();
		if (customerInfo != null) {
			if (customerInfo.hasChatModule()) {
				AppUser user = AppUser.getDefaultUser();
				if (user != null) {
					return user.canChatMessage();
				}
			}
		}
		return false;
	}
}

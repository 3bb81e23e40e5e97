/*
 * Hosts each screen as a fragment in one content frame and routes between them. On creation it
 * shows the sign-in or the main screen, depending on whether a user is stored, and then acts on
 * any notification extras in the launching intent. switchContent is where fragments are swapped,
 * and the back-stack listener keeps mContent in step after back presses. Subclasses can choose the
 * startup screen and fill the shared tab bar, then override the tab callbacks. The options menu
 * adds one entry that opens the app menu.
 */
package hk.ralteto.schoolinkdev.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.activeandroid.query.Select;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonParser;

import hk.ralteto.schoolinkdev.MyApplication;
import hk.ralteto.schoolinkdev.R;
import hk.ralteto.schoolinkdev.ReceiveEmergencyActivity;
import hk.ralteto.schoolinkdev.SchedulePopupActivity;
import hk.ralteto.schoolinkdev.fragments.AppMenuFragment;
import hk.ralteto.schoolinkdev.fragments.LoginFragment;
import hk.ralteto.schoolinkdev.fragments.MainFragment;
import hk.ralteto.schoolinkdev.fragments.chat.ChatListFragment;
import hk.ralteto.schoolinkdev.fragments.messages.BaseMessageDetailFragment;
import hk.ralteto.schoolinkdev.managers.AppManager;
import hk.ralteto.schoolinkdev.models.AppUser;
import hk.ralteto.schoolinkdev.models.message.Messages;
import hk.ralteto.schoolinkdev.push.PushBootReceiver;

public abstract class BaseActionBarActivity
	extends AppCompatActivity
	implements TabLayout.OnTabSelectedListener
{
	/**
	 * Item ID of the single options-menu entry; onOptionsItemSelected matches on it.
	 */
	private static final int APP_MENU_ITEM = 1;
	protected MyApplication application;
	/**
	 * The fragment last put in the content frame, or, after a back press, the one left showing
	 * there.
	 */
	protected Fragment mContent;
	protected TabLayout mTabLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = (MyApplication) getApplication();
		setContentView(R.layout.activity_main);
		mTabLayout = findViewById(R.id.tabLayout);
		// Back pops the stack, so the shown fragment is read back from the frame.
		getSupportFragmentManager().addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
			@Override
			public void onBackStackChanged() {
				mContent = getSupportFragmentManager().findFragmentById(R.id.content_frame);
			}
		});
		// The start screen is placed first, so a message opened from a notification goes on top of
		// it and back returns to it.
		showNextContent();
		openFromNotification(getIntent());
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Kept as the current intent, so later getIntent calls see the new notification extras
		// rather than the launching ones.
		setIntent(intent);
		openFromNotification(intent);
	}

	/**
	 * Opens what a tapped notification points at. Other kinds open the app as it is.
	 */
	private void openFromNotification(Intent intent) {
		if (intent.getBooleanExtra("OPEN_FROM_EMERGENCY", false)) {
			// The emergency extra is a JSON string and only its recordID is passed on; for
			// example, {"recordID": 7} starts the receive screen with 7.
			int recordID = JsonParser.parseString(intent.getStringExtra("emergency")).getAsJsonObject().get("recordID").getAsInt();
			startActivity(new Intent(this, ReceiveEmergencyActivity.class).putExtra("recordID", recordID));
		} else if (intent.getBooleanExtra("OPEN_FROM_SCHEDULE", false)) {
			int scheduleID = JsonParser.parseString(intent.getStringExtra("schedule")).getAsJsonObject().get("substituteScheduleID").getAsInt();
			startActivity(new Intent(this, SchedulePopupActivity.class).putExtra("substituteScheduleID", scheduleID));
		} else if (intent.getBooleanExtra("OPEN_FROM_NOTIFICATION", false) && intent.hasExtra("Message")) {
			// Both the flag and a Message extra are required; 0 is only the default for the int
			// read.
			openMessage(intent.getIntExtra("Message", 0));
		} else if (intent.getBooleanExtra("OPEN_FROM_CHAT", false)) {
			switchContent(new ChatListFragment());
		}
	}

	/**
	 * A pushed message is usually not synced yet, so the parent's data is fetched first. A message
	 * that is still missing leaves the screen as it is.
	 */
	private void openMessage(final int messageID) {
		AppManager.updateData(new AppManager.UpdateCallback() {
			@Override
			public void onUpdated() {
				// The callback comes on the main thread after the sync, even a failed one, so the
				// activity may be gone by then and the message may still be absent.
				if (!isDestroyed() && new Select().from(Messages.class).where("messageID = ?", messageID).executeSingle() != null) {
					switchContent(BaseMessageDetailFragment.newInstance(messageID));
				}
			}
		});
	}

	/**
	 * Shows the fragment in the content frame. The sign-in, main and chat screens start the back
	 * stack anew; the others go on it, so back returns to the screen before.
	 */
	public void switchContent(Fragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		// Root screens clear the whole back stack first, so back from them does not return to an
		// earlier screen.
		boolean root = fragment instanceof LoginFragment || fragment instanceof MainFragment || fragment instanceof ChatListFragment;
		if (root) {
			fragmentManager.popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
		FragmentTransaction transaction = fragmentManager.beginTransaction().replace(R.id.content_frame, fragment);
		if (!root) {
			transaction.addToBackStack(null);
		}
		// Set before the commit, which runs later, so mContent is current straight away.
		mContent = fragment;
		// Allows state loss because this is also reached from async callbacks, as in openMessage,
		// which may arrive after the state was saved.
		transaction.commitAllowingStateLoss();
	}

	/**
	 * Subclasses override this to show a different first screen to a parent who is not signed in.
	 */
	protected Fragment getStartupFragment() {
		return new LoginFragment();
	}

	protected void showNextContent() {
		if (AppUser.getDefaultUser() == null) {
			switchContent(getStartupFragment());
		} else {
			switchContent(new MainFragment());
		}
	}

	public void onSignedIn() {
		// The parent's customer is stored now, so push setup makes its channel.
		sendBroadcast(new Intent(this, PushBootReceiver.class));
		showNextContent();
	}

	/**
	 * clearTabs detaches this activity and hides the bar. A subclass then adds tabs and calls
	 * setUpTablayout to re-attach the listener and show the bar.
	 */
	protected void clearTabs() {
		mTabLayout.removeOnTabSelectedListener(this);
		mTabLayout.removeAllTabs();
		mTabLayout.setVisibility(View.GONE);
	}

	protected void addTabItem(int titleRes, int iconRes) {
		mTabLayout.addTab(mTabLayout.newTab().setText(titleRes).setIcon(iconRes));
	}

	protected void setUpTablayout() {
		mTabLayout.addOnTabSelectedListener(this);
		mTabLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Empty, so subclasses override only the tab callbacks they need.
	 */
	@Override
	public void onTabSelected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(Menu.NONE, APP_MENU_ITEM, Menu.NONE, R.string.menu_app_menu);
		// Returning true lets the menu be shown.
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == APP_MENU_ITEM) {
			switchContent(new AppMenuFragment());
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
}

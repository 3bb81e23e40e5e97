/*
 * Tests the signed-in message screens: per-user message tabs, the app menu's list across users,
 * chat tabs, and the password prompt for protected types. It relies on the stub server's seeded
 * users, types and messages. click picks a row of the list fragment on screen and runs pending
 * work, and resumeAndGetDialog pauses and resumes the activity to capture only the dialog that
 * resume shows.
 */
package hk.ralteto.schoolinkdev;

import static hk.ralteto.schoolinkdev.SyncTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.ListFragment;

import com.google.android.material.tabs.TabLayout;

import hk.ralteto.schoolinkdev.fragments.AppMenuFragment;
import hk.ralteto.schoolinkdev.fragments.MainFragment;
import hk.ralteto.schoolinkdev.fragments.chat.ChatListFragment;
import hk.ralteto.schoolinkdev.fragments.messages.AppMessageListDisplay.ParentSelectMessageShowUserFragment;
import hk.ralteto.schoolinkdev.fragments.messages.BaseMessageDetailFragment;
import hk.ralteto.schoolinkdev.fragments.messages.MessageListTabFragment;
import hk.ralteto.schoolinkdev.models.AppUser;
import hk.ralteto.schoolinkdev.models.chat.ChatMessages;
import hk.selnonor.smcesps.LaunchActivity;

import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

public class MessageScreensTest extends AppTestBase {
	private static void click(LaunchActivity activity, int row) {
		// Works only when the content fragment is a ListFragment; otherwise the cast fails.
		shadowOf(((ListFragment) content(activity)).getListView()).performItemClick(row);
		idle();
	}

	private static TabLayout messageTabs(LaunchActivity activity) {
		return content(activity).getView().findViewById(R.id.messageTabs);
	}

	@Test
	public void aUsersMessageOpensAndIsMarkedRead() {
		LaunchActivity activity = signedIn().get();
		// Row 1 of the main list is a user, and opening it shows that user's messages split into
		// one tab per message type.
		click(activity, 1);

		MessageListTabFragment tabs = (MessageListTabFragment) content(activity);
		assertEquals(2, messageTabs(activity).getTabCount());
		assertEquals("Reply Slips", messageTabs(activity).getTabAt(1).getText().toString());
		// The first tab holds the first type's messages; selecting tab 1 swaps the adapter to type
		// 2.
		assertEquals("[Sports Day]", rows(tabs.getListAdapter()).toString());
		messageTabs(activity).getTabAt(1).select();
		assertEquals("[Museum trip]", rows(tabs.getListAdapter()).toString());
		assertEquals(2, tabs.getMessageType().messageTypeID);

		click(activity, 0);
		// Opening a message shows its detail screen and marks it read.
		assertTrue(content(activity) instanceof BaseMessageDetailFragment);
		assertEquals("Museum trip", ((TextView) activity.findViewById(R.id.messageTitle)).getText().toString());
		assertEquals("Please sign the consent for the museum trip.", ((TextView) activity.findViewById(R.id.messageContent)).getText().toString());

		// Two backs are needed: from the detail screen to the tab list, then to the main screen.
		activity.onBackPressed();
		activity.onBackPressed();
		assertTrue(content(activity) instanceof MainFragment);
		// The user's row shows the unread count afterwards, down to 1 once the opened message
		// counts as read.
		assertEquals("Chan Siu Ming (1 unread)", rows(((MainFragment) content(activity)).getListAdapter()).get(1));
	}

	@Test
	public void appMenuListsATypesMessagesAcrossUsers() {
		LaunchActivity activity = signedIn().get();
		// Menu item 1 opens the app menu, which lists the message types by name.
		shadowOf(activity).clickMenuItem(1);

		assertEquals("[Notices, Reply Slips]", rows(((AppMenuFragment) content(activity)).getListAdapter()).toString());
		click(activity, 0);
		assertTrue(content(activity) instanceof ParentSelectMessageShowUserFragment);
		// Messages of the chosen type from every user appear as "user: title".
		assertEquals("[Chan Ka Yan: Parents' Evening, Chan Siu Ming: Sports Day]", rows(((ListFragment) content(activity)).getListAdapter()).toString());
		click(activity, 1);
		assertEquals("Sports Day", ((TextView) activity.findViewById(R.id.messageTitle)).getText().toString());
	}

	@Test
	public void chatModuleAddsMessagesAndChatTabsOnce() {
		LaunchActivity activity = signedIn().get();
		// A stored chat message lets the chat list be checked; it has a sender, so it is not taken
		// as the user's own.
		ChatMessages.createOrUpdateMessage(AppUser.getDefaultUser(), JsonParser.parseString("{\"chatMessageID\": 5, \"userID\": 200, \"senderName\": \"Ms Wong\", \"content\": \"Hello\"}").getAsJsonObject());
		TabLayout tabs = activity.findViewById(R.id.tabLayout);

		// With the chat module, the top bar has exactly a Messages tab and a Chat tab.
		assertEquals(2, tabs.getTabCount());
		assertEquals("Messages", tabs.getTabAt(0).getText().toString());
		assertEquals("Chat", tabs.getTabAt(1).getText().toString());
		tabs.getTabAt(1).select();
		assertTrue(content(activity) instanceof ChatListFragment);
		assertEquals("[Ms Wong: Hello]", rows(((ChatListFragment) content(activity)).getListAdapter()).toString());
		tabs.getTabAt(0).select();
		assertTrue(content(activity) instanceof MainFragment);
		// Signing in again must not add the tabs a second time, so the count stays 2.
		activity.onSignedIn();
		assertEquals(2, tabs.getTabCount());
	}

	@Test
	public void noChatModuleNoTabs() {
		// The customer record from the server turns the chat module off before sign-in.
		server.data.getAsJsonObject("customer").addProperty("chatModule", false);
		LaunchActivity activity = signedIn().get();

		assertEquals(0, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
	}

	private AlertDialog resumeAndGetDialog(ActivityController<LaunchActivity> controller) {
		// Clearing the shadow's record means a null result proves this resume showed no dialog.
		ShadowAlertDialog.reset();
		controller.pause().resume();
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void protectedTypeAsksForThePasswordOnResume() throws Exception {
		ActivityController<LaunchActivity> controller = signedIn();
		LaunchActivity activity = controller.get();
		click(activity, 1);
		// The first tab's type is not protected, so resuming shows nothing.
		assertNull(resumeAndGetDialog(controller));

		messageTabs(activity).getTabAt(1).select();
		// Type 2 is protected, so resuming while its tab is selected asks for the password.
		final AlertDialog dialog = resumeAndGetDialog(controller);
		final EditText input = (EditText) shadowOf(dialog).getView();
		input.setText("wrong");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The password check completes off the main thread, so the test polls until the error
		// appears.
		waitFor(() -> input.getError() != null);
		assertEquals("Wrong password.", input.getError().toString());
		// A wrong password leaves the dialog open with an error on the field.
		assertTrue(dialog.isShowing());

		input.setText("parent123");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// The right password closes the dialog, and the list stays on screen.
		waitFor(() -> !dialog.isShowing());
		assertTrue(content(activity) instanceof MessageListTabFragment);

		click(activity, 0);
		// A protected message's detail screen also asks on resume.
		AlertDialog detailDialog = resumeAndGetDialog(controller);
		detailDialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Declining leaves the detail screen and returns to the list.
		assertTrue(content(activity) instanceof MessageListTabFragment);
		assertFalse(detailDialog.isShowing());
	}
}

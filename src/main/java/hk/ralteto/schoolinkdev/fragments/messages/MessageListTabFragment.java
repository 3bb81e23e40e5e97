/*
 * Builds one tab per stored message type for the user ID given to newInstance. Whenever a tab is
 * selected, it refills the list with that user's messages of the selected type. The tab listener
 * is attached in onCreateView before loadTabs runs in onViewCreated, so selecting the first tab
 * already fills the list. Calling loadTabs again keeps the same tab position. Tapping a row opens
 * the message's detail screen.
 */
package hk.ralteto.schoolinkdev.fragments.messages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.activeandroid.query.Select;
import com.google.android.material.tabs.TabLayout;

import hk.ralteto.schoolinkdev.R;
import hk.ralteto.schoolinkdev.base.BaseActionBarActivity;
import hk.ralteto.schoolinkdev.models.message.MessageTypes;
import hk.ralteto.schoolinkdev.models.message.Messages;

import java.util.ArrayList;
import java.util.List;

/**
 * One user's messages, a tab per message type.
 */
public class MessageListTabFragment extends ListFragment {
	private TabLayout tabs;
	/**
	 * In the same order as the tabs, so a tab position indexes it.
	 */
	private List<MessageTypes> messageTypes = new ArrayList<>();
	/**
	 * The messages behind the current rows, in row order.
	 */
	private List<Messages> messages = new ArrayList<>();

	public static MessageListTabFragment newInstance(int userID) {
		MessageListTabFragment fragment = new MessageListTabFragment();
		Bundle args = new Bundle();
		args.putInt("userID", userID);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message_tabs, container, false);
		tabs = view.findViewById(R.id.messageTabs);
		tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				showMessages();
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
			}
		});
		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadTabs();
	}

	/**
	 * A tab per message type; the selected position stays selected.
	 */
	public void loadTabs() {
		// With no tab selected the position is -1, so the first tab becomes the default. For
		// example, if tab 2 was selected and the reload still has 3 types, tab 2 is selected
		// again.
		int selected = Math.max(tabs.getSelectedTabPosition(), 0);
		messageTypes = new Select().from(MessageTypes.class).execute();
		tabs.removeAllTabs();
		for (MessageTypes type : messageTypes) {
			// Added without selecting, so no tab reaches the listener until the chosen one is
			// selected below.
			tabs.addTab(tabs.newTab().setText(type.getName()), false);
		}
		// Selecting a tab shows its messages; with no tab there, the list is emptied.
		if (selected < tabs.getTabCount()) {
			tabs.getTabAt(selected).select();
		} else {
			showMessages();
		}
	}

	private void showMessages() {
		MessageTypes type = getMessageType();
		// A null type, which means no tab is selected, gives an empty list without a query.
		messages = type == null ? new ArrayList<Messages>() : new Select().from(Messages.class)
				.where("userID = ? AND messageTypeID = ?", getArguments().getInt("userID"), type.messageTypeID)
				.orderBy("messageID DESC").<Messages>execute();
		List<String> titles = new ArrayList<>();
		for (Messages message : messages) {
			titles.add(message.getTitle());
		}
		setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, titles));
	}

	public MessageTypes getMessageType() {
		int position = tabs.getSelectedTabPosition();
		// Checks both ends, so -1 or a position past the loaded types gives null.
		return position < 0 || position >= messageTypes.size() ? null : messageTypes.get(position);
	}

	public void showPasswordInputDialog() {
		PasswordInputDialog.show(this);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		((BaseActionBarActivity) requireActivity()).switchContent(BaseMessageDetailFragment.newInstance(messages.get(position).messageID));
	}
}

/*
 * Lists each stored user with a count of their unread messages. A tap opens that user's message
 * tabs.
 */
package hk.ralteto.schoolinkdev.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.activeandroid.query.Select;

import hk.ralteto.schoolinkdev.R;
import hk.ralteto.schoolinkdev.base.BaseActionBarActivity;
import hk.ralteto.schoolinkdev.fragments.messages.MessageListTabFragment;
import hk.ralteto.schoolinkdev.models.AppUser;
import hk.ralteto.schoolinkdev.models.message.Messages;

import java.util.ArrayList;
import java.util.List;

public class MainFragment extends ListFragment {
	/**
	 * In the same order as the rows, so a tapped position indexes it directly.
	 */
	private List<AppUser> users = new ArrayList<>();

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		loadUsers();
	}

	/**
	 * The users, each with the number of their unread messages.
	 */
	public void loadUsers() {
		users = new Select().from(AppUser.class).execute();
		List<String> rows = new ArrayList<>();
		for (AppUser user : users) {
			// Runs one query per user and counts the rows whose read flag is false; for example, a
			// user with 3 such rows gets the user_unread string filled with their name and 3.
			int unread = new Select().from(Messages.class).where("userID = ? AND read = ?", user.userID, false).execute().size();
			rows.add(getString(R.string.user_unread, user.getName(), unread));
		}
		setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		((BaseActionBarActivity) requireActivity()).switchContent(MessageListTabFragment.newInstance(users.get(position).userID));
	}
}

/*
 * Loads the messages of the type passed to newInstance, newest messageID first, and labels each
 * with its user's name, looked up row by row. A tap opens that message's detail screen.
 * getMessageType and showPasswordInputDialog let a caller check the type and ask for the password
 * again.
 */
package hk.ralteto.schoolinkdev.fragments.messages.AppMessageListDisplay;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.activeandroid.query.Select;

import hk.ralteto.schoolinkdev.base.BaseActionBarActivity;
import hk.ralteto.schoolinkdev.fragments.messages.BaseMessageDetailFragment;
import hk.ralteto.schoolinkdev.fragments.messages.PasswordInputDialog;
import hk.ralteto.schoolinkdev.models.AppUser;
import hk.ralteto.schoolinkdev.models.message.MessageTypes;
import hk.ralteto.schoolinkdev.models.message.Messages;

import java.util.ArrayList;
import java.util.List;

/**
 * One message type's messages across the users, each row naming its user.
 */
public class ParentSelectMessageShowUserFragment extends ListFragment {
	/**
	 * Indexed by list position, so it must stay in step with the adapter rows.
	 */
	private List<Messages> messages = new ArrayList<>();

	/**
	 * The type ID goes in the arguments, so a fragment recreated by the system still has it.
	 */
	public static ParentSelectMessageShowUserFragment newInstance(int messageTypeID) {
		ParentSelectMessageShowUserFragment fragment = new ParentSelectMessageShowUserFragment();
		Bundle args = new Bundle();
		args.putInt("messageTypeID", messageTypeID);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		messages = new Select().from(Messages.class).where("messageTypeID = ?", getArguments().getInt("messageTypeID")).orderBy("messageID DESC").execute();
		List<String> rows = new ArrayList<>();
		for (Messages message : messages) {
			// A message whose user is not stored gets an empty name, so its row reads ": "
			// followed by the title.
			AppUser user = AppUser.findUser(message.userID);
			rows.add((user == null ? "" : user.getName()) + ": " + message.getTitle());
		}
		setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
	}

	/**
	 * Read from the arguments rather than the loaded rows, so it works before the view exists.
	 */
	public MessageTypes getMessageType() {
		return MessageTypes.findMessageType(getArguments().getInt("messageTypeID"));
	}

	public void showPasswordInputDialog() {
		PasswordInputDialog.show(this);
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		((BaseActionBarActivity) requireActivity()).switchContent(BaseMessageDetailFragment.newInstance(messages.get(position).messageID));
	}
}

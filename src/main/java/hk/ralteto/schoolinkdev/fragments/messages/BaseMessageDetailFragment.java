/*
 * Shows one stored message, found by the ID passed to newInstance, and saves it as read straight
 * away. AppManager.sync carries this read flag over when it replaces the stored messages, and
 * MainFragment counts only messages whose flag is false.
 */
package hk.ralteto.schoolinkdev.fragments.messages;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.activeandroid.query.Select;

import hk.ralteto.schoolinkdev.R;
import hk.ralteto.schoolinkdev.models.message.MessageTypes;
import hk.ralteto.schoolinkdev.models.message.Messages;

/**
 * One message; showing it marks it read.
 */
public class BaseMessageDetailFragment extends Fragment {
	private Messages message;

	public static BaseMessageDetailFragment newInstance(int messageID) {
		BaseMessageDetailFragment fragment = new BaseMessageDetailFragment();
		Bundle args = new Bundle();
		args.putInt("messageID", messageID);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_message_detail, container, false);
		// Read afresh each time the view is created, so a sync between visits shows the newly
		// stored copy.
		message = new Select().from(Messages.class).where("messageID = ?", getArguments().getInt("messageID")).executeSingle();
		((TextView) view.findViewById(R.id.messageTitle)).setText(message.getTitle());
		((TextView) view.findViewById(R.id.messageContent)).setText(message.content);
		// Saved here rather than on leaving, so opening the message is enough to count it as read.
		message.read = true;
		message.save();
		return view;
	}

	public MessageTypes getMessageType() {
		// Valid only after onCreateView has loaded the message.
		return MessageTypes.findMessageType(message.messageTypeID);
	}

	public void showPasswordInputDialog() {
		PasswordInputDialog.show(this);
	}
}

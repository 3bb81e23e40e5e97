/*
 * Shows each stored chat message as one text row, in ascending chatMessageID order; tapping a row
 * does nothing.
 */
package hk.ralteto.schoolinkdev.fragments.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.fragment.app.ListFragment;

import com.activeandroid.query.Select;

import hk.ralteto.schoolinkdev.models.chat.ChatMessages;

import java.util.ArrayList;
import java.util.List;

public class ChatListFragment extends ListFragment {
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		List<String> rows = new ArrayList<>();
		// Built once when the view is created, from the database as it is at that moment.
		for (ChatMessages message : new Select().from(ChatMessages.class).orderBy("chatMessageID").<ChatMessages>execute()) {
			rows.add(message.notificationString());
		}
		setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, rows));
	}
}

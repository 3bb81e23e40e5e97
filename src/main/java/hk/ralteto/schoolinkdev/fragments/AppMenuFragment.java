/*
 * Lists the stored app menu items by name. A tap opens the tapped item's message type across all
 * users.
 */
package hk.ralteto.schoolinkdev.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.ListFragment;

import com.activeandroid.query.Select;

import hk.ralteto.schoolinkdev.base.BaseActionBarActivity;
import hk.ralteto.schoolinkdev.fragments.messages.AppMessageListDisplay.ParentSelectMessageShowUserFragment;
import hk.ralteto.schoolinkdev.models.AppMenuItems;

import java.util.ArrayList;
import java.util.List;

public class AppMenuFragment extends ListFragment {
	/**
	 * In the same order as the adapter rows, so a tapped position indexes it directly.
	 */
	private List<AppMenuItems> items = new ArrayList<>();

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		refreshMenu();
	}

	/**
	 * Reloads from the database each time it runs, so calling it again after a sync picks up the
	 * replaced rows.
	 */
	public void refreshMenu() {
		items = new Select().from(AppMenuItems.class).execute();
		List<String> names = new ArrayList<>();
		for (AppMenuItems item : items) {
			names.add(item.name);
		}
		setListAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_list_item_1, names));
	}

	@Override
	public void onListItemClick(ListView l, View v, int position, long id) {
		((BaseActionBarActivity) requireActivity()).switchContent(ParentSelectMessageShowUserFragment.newInstance(items.get(position).messageTypeID));
	}
}

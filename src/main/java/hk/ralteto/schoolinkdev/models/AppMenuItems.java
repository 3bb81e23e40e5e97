package hk.ralteto.schoolinkdev.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * An item of the app menu; it lists the messages of its message type.
 */
@Table(name = "AppMenuItems")
public class AppMenuItems extends Model {
	@Column(name = "menuItemID")
	public int menuItemID;
	@Column(name = "name")
	public String name;
	@Column(name = "messageTypeID")
	public int messageTypeID;
}

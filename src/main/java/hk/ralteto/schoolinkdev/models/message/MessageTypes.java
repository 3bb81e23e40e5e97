/*
 * Stored message types, which carry a display name and a flag that asks for the password again.
 * Lookup is by the server's messageTypeID, not by the row id.
 */
package hk.ralteto.schoolinkdev.models.message;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

@Table(name = "MessageTypes")
public class MessageTypes extends Model {
	@Column(name = "messageTypeID")
	public int messageTypeID;
	@Column(name = "name")
	public String name;
	/**
	 * The password is asked again each time a screen of this type is resumed.
	 */
	@Column(name = "enablePasswordValidation")
	public boolean enablePasswordValidation;

	/**
	 * Returns null when the type is not stored locally, so callers must handle types the device
	 * has not synced yet.
	 */
	public static MessageTypes findMessageType(int messageTypeID) {
		return new Select().from(MessageTypes.class).where("messageTypeID = ?", messageTypeID).executeSingle();
	}

	public String getName() {
		return name;
	}
}

/*
 * Stored messages, looked up through the read flag to build unread lists.
 */
package hk.ralteto.schoolinkdev.models.message;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.List;

/**
 * A message to one user. Read is kept on this device only.
 */
@Table(name = "Messages")
public class Messages extends Model {
	@Column(name = "messageID")
	public int messageID;
	@Column(name = "userID")
	public int userID;
	@Column(name = "messageTypeID")
	public int messageTypeID;
	@Column(name = "title")
	public String title;
	@Column(name = "content")
	public String content;
	@Column(name = "read")
	public boolean read;

	/**
	 * Covers every user, and the newest comes first because a higher messageID sorts first. Ids 7,
	 * 6 and 5 come back in that order.
	 */
	public static List<Messages> getAllUnreadMessages() {
		return new Select().from(Messages.class).where("read = ?", false).orderBy("messageID DESC").execute();
	}

	public String getTitle() {
		return title;
	}
}

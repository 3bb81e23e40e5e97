package hk.ralteto.schoolinkdev.models;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A user related to the signed-in account. The account's own user is the default user.
 */
@Table(name = "AppUsers")
public class AppUser extends Model {
	@Column(name = "userID")
	public int userID;
	@Column(name = "name")
	public String name;
	@Column(name = "isDefault")
	public boolean isDefault;
	@Column(name = "canChat")
	public boolean canChat;
	/**
	 * Comma-separated ids of the message types this user may reply to.
	 */
	@Column(name = "replyMessageTypes")
	public String replyMessageTypes;

	public static AppUser getDefaultUser() {
		return new Select().from(AppUser.class).where("isDefault = ?", true).executeSingle();
	}

	public static AppUser findUser(int userID) {
		return new Select().from(AppUser.class).where("userID = ?", userID).executeSingle();
	}

	/**
	 * Ids are comma-separated; unknown ids are skipped.
	 */
	public static List<AppUser> findUsers(String userIDs) {
		List<AppUser> users = new ArrayList<>();
		for (String id : userIDs.split(",")) {
			AppUser user = findUser(Integer.parseInt(id.trim()));
			if (user != null) {
				users.add(user);
			}
		}
		return users;
	}

	public String getName() {
		return name;
	}

	public boolean canReplyMessage(int messageTypeID) {
		return replyMessageTypes != null && Arrays.asList(replyMessageTypes.split(",")).contains(String.valueOf(messageTypeID));
	}

	public boolean canChatMessage() {
		return canChat;
	}
}

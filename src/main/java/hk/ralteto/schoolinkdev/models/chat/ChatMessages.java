package hk.ralteto.schoolinkdev.models.chat;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.activeandroid.query.Select;
import com.google.gson.JsonObject;

import hk.ralteto.schoolinkdev.models.AppUser;

/**
 * A chat message of the signed-in user's chats; userID is its sender.
 */
@Table(name = "ChatMessages")
public class ChatMessages extends Model {
	@Column(name = "chatMessageID")
	public int chatMessageID;
	@Column(name = "userID")
	public int userID;
	@Column(name = "senderName")
	public String senderName;
	@Column(name = "content")
	public String content;

	/**
	 * Stores a pushed message, replacing the stored one with the same chatMessageID. A message
	 * without a sender is the user's own.
	 */
	public static ChatMessages createOrUpdateMessage(AppUser user, JsonObject data) {
		int chatMessageID = data.get("chatMessageID").getAsInt();
		ChatMessages message = new Select().from(ChatMessages.class).where("chatMessageID = ?", chatMessageID).executeSingle();
		if (message == null) {
			message = new ChatMessages();
			message.chatMessageID = chatMessageID;
		}
		message.userID = data.has("userID") ? data.get("userID").getAsInt() : user.userID;
		message.senderName = data.has("senderName") ? data.get("senderName").getAsString() : user.getName();
		message.content = data.get("content").getAsString();
		message.save();
		return message;
	}

	public AppUser getUser() {
		return AppUser.findUser(userID);
	}

	public String notificationString() {
		return senderName + ": " + content;
	}
}

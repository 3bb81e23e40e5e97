/*
 * Table mapping for chat groups; it declares no columns of its own.
 */
package hk.ralteto.schoolinkdev.models.chat;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

@Table(name = "ChatGroups")
public class ChatGroups extends Model {
}

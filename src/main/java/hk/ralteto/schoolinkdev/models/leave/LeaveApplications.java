/*
 * Table mapping for leave applications; it declares no columns of its own.
 */
package hk.ralteto.schoolinkdev.models.leave;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

@Table(name = "LeaveApplications")
public class LeaveApplications extends Model {
}

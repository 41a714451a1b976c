/* Stand-in for a renamed copy of a permission-request library (no registry serves it): the answer to a request. */
package lib.permission.core;

import java.util.List;

public interface PermissionCallback {

	/** The granted permissions; all is true when none is missing. */
	void onGranted(List<String> permissions, boolean all);

	/** The missing permissions; never is true when only the settings page can grant them. */
	void onDenied(List<String> permissions, boolean never);
}

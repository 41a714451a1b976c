/*
 * Stand-in for a renamed copy of a permission-request library (no registry serves it), for the two
 * special permissions the app asks for: all-files access and drawing over other apps. Only their
 * system settings pages grant them, so missing ones are reported as never granted by a dialog.
 */
package lib.permission.core;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public class PermissionRequester {

	private final Activity activity;
	private final List<String> permissions = new ArrayList<>();

	public PermissionRequester(Activity activity) {
		this.activity = activity;
	}

	public PermissionRequester permission(String permission) {
		permissions.add(permission);
		return this;
	}

	/** Reports the granted permissions through onGranted and the missing ones through onDenied. */
	public void request(PermissionCallback callback) {
		List<String> granted = new ArrayList<>();
		List<String> missing = new ArrayList<>();
		for (String permission : permissions) {
			boolean has = Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permission) ? Settings.canDrawOverlays(activity)
					: Environment.isExternalStorageManager(Environment.getExternalStorageDirectory());
			(has ? granted : missing).add(permission);
		}
		if (!granted.isEmpty()) {
			callback.onGranted(granted, missing.isEmpty());
		}
		if (!missing.isEmpty()) {
			callback.onDenied(missing, true);
		}
	}

	/** Opens the system page that grants the first of the permissions. */
	public static void openSettings(Activity activity, List<String> permissions) {
		String action = Manifest.permission.SYSTEM_ALERT_WINDOW.equals(permissions.get(0)) ? Settings.ACTION_MANAGE_OVERLAY_PERMISSION
				: Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
		activity.startActivity(new Intent(action, Uri.parse("package:" + activity.getPackageName())));
	}
}

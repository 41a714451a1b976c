package app.search.dialog;

import android.app.ProgressDialog;
import android.content.Context;

import java.io.File;

public class EmptyFolderHelper {

	/** Shown by the caller while ClearEmptyFoldersTask runs; the task closes it. */
	public static ProgressDialog dialog;
	/** How many folders the last run removed. */
	public static int count;

	/** Removes the empty folders below root, deepest first, so that a folder emptied so goes too. */
	public static void clearEmptyFolders(Context context, String root) {
		count = 0;
		clear(new File(root));
	}

	private static void clear(File folder) {
		File[] children = folder.listFiles();
		for (int i = 0; children != null && i < children.length; i++) {
			if (children[i].isDirectory()) {
				clear(children[i]);
				if (children[i].list().length == 0 && children[i].delete()) {
					count++;
				}
			}
		}
	}
}

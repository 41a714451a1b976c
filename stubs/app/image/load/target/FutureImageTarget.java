/* Stand-in for a renamed image loader (not served): the future of a download, the file once it is done. */
package app.image.load.target;

import java.io.File;
import java.util.concurrent.CompletableFuture;

public class FutureImageTarget extends CompletableFuture<File> {

	/** The file is the picture as served, so the size is not used. */
	public FutureImageTarget(int width, int height) {
	}
}

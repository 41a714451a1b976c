/* Stand-in for a renamed downloader library (not served): the listener of a download's end. */
package app.download;

public interface OnDownloadListener {
	void onDownloadComplete();

	void onError(Exception error);
}

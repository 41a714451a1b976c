/* Stand-in for a renamed downloader library (not served): the listener of a download's progress. */
package app.download;

public interface DownloadCallback {
	void onProgress(DownloadProgress progress);
}

/* Stand-in for a renamed downloader library (not served): what to fetch, and the folder and name to save it under. */
package app.download.request;

public class DownloadRequest {

	final String url;
	final String dirPath;
	final String fileName;

	public DownloadRequest(String url, String dirPath, String fileName) {
		this.url = url;
		this.dirPath = dirPath;
		this.fileName = fileName;
	}
}

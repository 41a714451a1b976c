/* Stand-in for a renamed downloader library (not served): bytes written so far of a download. */
package app.download;

public class DownloadProgress {

	public final long downloaded;
	public final long total;

	public DownloadProgress(long downloaded, long total) {
		this.downloaded = downloaded;
		this.total = total;
	}
}

package app.search.dialog;

/** Run by the download task when the download fails; DownloadFinishAction tells the user. */
public class DownloadErrorHandler implements Runnable {

	@Override
	public void run() {
	}
}

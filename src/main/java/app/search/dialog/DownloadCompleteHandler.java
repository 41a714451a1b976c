package app.search.dialog;

/** Run by the download task when the file is saved; DownloadFinishAction tells the user. */
public class DownloadCompleteHandler implements Runnable {

	@Override
	public void run() {
	}
}

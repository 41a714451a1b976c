/*
 * Handles the answer of SjywActivity's article fetch. It closes the loading dialog and pulls the
 * title, author and body out of the page between fixed HTML markers. It fills the activity's three
 * text views only when all three were found.
 */
package app.tool.core;

import androidx.core.text.HtmlCompat;

import app.alert.core.TopBanner;
import app.net.http.callback.ResponseCallback;
import app.tool.core.dialog.LoadingDialog;
import app.tool.main.util.SiteHelper;

import com.ralverel.tool.SjywActivity;

/** Cuts the article page into title, author line and body; a failure leaves the texts and says so. */
public class ArticleResponseCallback implements ResponseCallback {

	private final SjywActivity.FetchArticleTask task;

	public ArticleResponseCallback(SjywActivity.FetchArticleTask task) {
		this.task = task;
	}

	@Override
	public void onResult(String result, Exception exception) {
		SjywActivity activity = task.getActivity();
		// Dismissed first, so the dialog closes whether extraction succeeds or fails.
		LoadingDialog.dialog.dismiss();
		String title = result == null ? null : SiteHelper.extract(result, "<h1>", "</h1>");
		String author = result == null ? null : SiteHelper.extract(result, "<p class=\"article_author\"><span>", "</span>");
		String body = result == null ? null : SiteHelper.extract(result, "<div class=\"article_text\">", "</div>");
		if (title == null || author == null || body == null) {
			TopBanner.create(activity).setTitle("加载失败").setText("没有取到文章，请稍后再试").setBackgroundColor(0xFFF44336).show();
			return;
		}
		activity.titleView.setText(title);
		activity.subtitleView.setText(author);
		// The body's HTML is turned into plain text and trimmed of surrounding whitespace.
		activity.contentView.setText(HtmlCompat.fromHtml(body, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim());
	}
}

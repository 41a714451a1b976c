/*
 * Builds a translation request for a text and a language pair, then runs it on a background thread
 * through TranslateTask, which joins the translated segments of the JSON answer. Back on the main
 * thread, the task closes the shared loading dialog. It then either shows a red error message or
 * writes the result into FanActivity's result text and hands it to the callback.
 */
package app.core.common.translate;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import app.core.common.dialog.LoadingDialog;
import app.net.http.HttpRequest;
import app.tools.common.message.MessageUtil;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.ralverel.tool.FanActivity;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;

/** Translates through the translate endpoint (client gtx). */
public class Translator {

	/**
	 * onTranslated does nothing by default, so a caller can pass a callback with an empty body.
	 */
	public interface TranslateCallback {
		default void onTranslated(String translation) {
		}
	}

	/** GETs the translation off the main thread; on it, closes the loading dialog and shows the result. */
	public class TranslateTask extends AsyncTask<Void, Void, String> {

		private final Context context;
		private final String url;
		private final TranslateCallback callback;

		public TranslateTask(Context context, String sourceLang, String targetLang, String text, TranslateCallback callback) {
			this.context = context;
			this.callback = callback;
			// Only the text is percent-encoded; the language codes go into the query as given.
			url = "https://translate.googleapis.com/translate_a/single?client=gtx&sl=" + sourceLang + "&tl=" + targetLang
					+ "&dt=t&q=" + Uri.encode(text);
		}

		/** The translated pieces joined, or null on a failure. */
		@Override
		protected String doInBackground(Void... params) {
			try {
				StringBuilder translation = new StringBuilder();
				String answer = new String(HttpRequest.fetch(url, new HashMap<String, String>()), StandardCharsets.UTF_8);
				// The answer's first element holds one array per segment, and the first entry of
				// each is the translated text; segments "Hi." and " Bye." join to "Hi. Bye.".
				for (JsonElement piece : JsonParser.parseString(answer).getAsJsonArray().get(0).getAsJsonArray()) {
					translation.append(piece.getAsJsonArray().get(0).getAsString());
				}
				return translation.toString();
			} catch (Exception e) {
				// A network, decoding or shape error all become null, which onPostExecute reports
				// as a failure.
				return null;
			}
		}

		@Override
		protected void onPostExecute(String translation) {
			// Dismissing before the null check closes the dialog on failure too.
			LoadingDialog.dismiss();
			if (translation == null) {
				MessageUtil.showMessage((Activity) context, "翻译失败", "请检查网络后再试", 0xFFF44336);
				return;
			}
			((FanActivity) context).resultText.setText(translation);
			callback.onTranslated(translation);
		}
	}
}

/*
 * Requests the address given in the url extra and, when the JSON body arrives, parses it with Gson
 * into a map and fills the title, author and content views. On an exception it shows a red banner
 * with the error text and leaves the views as they are.
 */
package com.ralverel.tool;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.alert.core.TopBanner;
import app.net.http.HttpRequest;
import app.net.http.callback.ResponseCallback;

import com.dravinor.cyc.R;
import com.google.gson.Gson;

import java.util.Map;

/**
 * Shows one poem (title, author, text), fetched from the "url" extra.
 */
public class GsxqActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_gsxq);
		final TextView titleView = findViewById(R.id.titleView);
		final TextView authorView = findViewById(R.id.authorView);
		final TextView contentView = findViewById(R.id.contentView);
		HttpRequest request = HttpRequest.create(this, getIntent().getStringExtra("url"));
		request.callback = new ResponseCallback() {
			@Override
			public void onResult(String result, Exception exception) {
				if (exception != null) {
					TopBanner.create(GsxqActivity.this).setTitle("加载失败").setText(exception.toString()).setBackgroundColor(Color.RED).show();
					return;
				}
				// String.valueOf turns a missing key into the text null rather than throwing.
				Map<?, ?> poem = new Gson().fromJson(result, Map.class);
				titleView.setText(String.valueOf(poem.get("title")));
				authorView.setText(String.valueOf(poem.get("author")));
				contentView.setText(String.valueOf(poem.get("content")));
			}
		};
		request.execute();
	}
}

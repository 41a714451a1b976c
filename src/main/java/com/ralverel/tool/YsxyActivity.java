/*
 * Shows a privacy page by loading a fixed web address into the layout's WebView when the activity
 * is created.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravinor.cyc.R;

public class YsxyActivity extends AppCompatActivity {
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_ysxy);
		
		WebView webView = findViewById(R.id.webView);
		webView.loadUrl("http://app.example:8090/privacy.html");
	}	
}

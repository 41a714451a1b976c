/*
 * Loads an article from a web page and shows it in three text views, with a toolbar refresh icon
 * that reloads it. Each load runs a new FetchArticleTask: the loading dialog opens on the UI
 * thread, then the background step builds an HttpRequest and hands the response to
 * ArticleResponseCallback, which is given the task. Whether the dialog is closed in onPostExecute
 * or by the callback depends on LoadingDialog.shouldSkip().
 */
package com.ralverel.tool;

import com.gyf.immersionbar.ImmersionBar;
import app.tool.core.dialog.LoadingDialog;
import app.tool.core.ArticleResponseCallback;
import app.tool.core.SjywNavigationClickListener;
import app.net.http.HttpRequest;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.dravinor.cyc.R;

public class SjywActivity extends AppCompatActivity {


    /**
     * Public so the objects that receive the task can reach them through getActivity().
     */
    public TextView titleView, subtitleView, contentView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sjyw);

        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true, 0.2f);
        statusBar.statusBarColor(R.color.appbarColor);
        statusBar.navigationBarColor(R.color.backgroundColor);
        statusBar.navigationBarDarkIcon(true);
        statusBar.autoDarkModeEnable(true);
        statusBar.init();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("随机一文");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new SjywNavigationClickListener(this));


        titleView = findViewById(R.id.title);
        subtitleView = findViewById(R.id.subtitle);
        contentView = findViewById(R.id.content);

        // The first load starts as soon as the screen is built; each refresh creates a new task
        // because an AsyncTask instance can be executed only once.
        new FetchArticleTask().execute();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item id 0 is what onOptionsItemSelected checks; SHOW_AS_ACTION_ALWAYS keeps it as a
        // toolbar icon instead of an overflow entry.
        menu.add(Menu.NONE, 0, Menu.NONE, "刷新")
                .setIcon(R.drawable.ic_twotone_refresh_24)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        String title = (String) item.getTitle();

        // Only id 0 triggers a reload; any other id, such as home, just falls through to super.
        if (id == 0) {
            // 点击了刷新按钮，处理相关逻辑
            new SjywActivity.FetchArticleTask().execute();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * The String parameters are not read, and the Long result is always null.
     */
    public class FetchArticleTask extends AsyncTask<String, Void, Long> {

        /**
         * Gives the response callback, which only receives the task, access to the outer activity.
         */
        public SjywActivity getActivity() {
            return SjywActivity.this;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread before doInBackground, so the dialog is already
            // up when the request starts.
            LoadingDialog.show(SjywActivity.this);
        }

        @Override
        public Long doInBackground(String... strings) {
            // When shouldSkip() is true, no request is made and onPostExecute dismisses the
            // dialog; otherwise the response callback does.
            if (!LoadingDialog.shouldSkip()) {
                String url = "https://meiriyiwen.com/";

                HttpRequest requestHandler = HttpRequest.create(SjywActivity.this, url);
                requestHandler.addHeader("Charset", "UTF-8");
                requestHandler.addHeader("User-Agent", WebSettings.getDefaultUserAgent(SjywActivity.this));
                // The callback receives the task itself and reaches the activity through
                // getActivity().
                requestHandler.callback = new ArticleResponseCallback(this);
                requestHandler.start();
            }
            return null;
        }

        @Override
        public void onPostExecute(Long result) {
            super.onPostExecute(result);

            // Runs on the UI thread after doInBackground returns and closes the shared static
            // LoadingDialog.dialog; the task keeps no handle of its own.
            if (LoadingDialog.shouldSkip()) {
                LoadingDialog.dialog.dismiss();
            }
        }
    }

}

/*
 * Activity that shows a titled screen of playlist tabs and episode buttons, loaded from the page
 * at the intent's "url" extra. onCreate sets up the toolbar and views and registers the tab
 * listener. onPostCreate schedules a one-shot fetch 500 ms later. The response is split into
 * htmlSections, with one tab per section, and the first section's entries become EpisodeAdapter
 * rows. Selecting another tab rebuilds playlistItems from that tab's section. htmlSections,
 * episodeItems, itemMap and playlistItems are shared between the response handler and the tab
 * listener.
 */
package com.ralverel.tool;

import com.gyf.immersionbar.ImmersionBar;
import lib.ui.core.EpisodeClickListener;
import lib.ui.core.BackNavigationListener;
import lib.http.core.Request;
import lib.http.core.callback.RequestListener;
import app.alert.core.TopBanner;
import app.tool.main.util.SiteHelper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.cyc.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class Ysxq1Activity extends AppCompatActivity {
	
	public TimerTask timerTask;
	/**
	 * A single Timer drives the delayed load; onDestroy cancels it, so a task still pending does
	 * not fire after the activity is gone.
	 */
	public Timer timer = new Timer();
	
	/**
	 * Filled only by the response handler; the tab listener reads it by tab position, so its
	 * indices line up with tab order.
	 */
	public ArrayList<String> htmlSections = new ArrayList<>();
	
	public ArrayList<String> episodeItems = new ArrayList<>();
	public HashMap<String, Object> itemMap = new HashMap<>();
	/**
	 * Backs the current EpisodeAdapter directly; clearing it also empties the adapter that is
	 * still attached until a new one is set.
	 */
	public ArrayList<HashMap<String, Object>> playlistItems = new ArrayList<>();
	
	public RecyclerView recyclerView;
	public ProgressBar progressBar;
	public TabLayout tabLayout;
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_ysxq1);
		Toolbar toolbar = findViewById(R.id.toolbar);
		ImmersionBar statusBar = ImmersionBar.with(this);
		statusBar.autoDarkModeEnable(true);
		statusBar.statusBarColor(R.color.appbarColor);
		statusBar.navigationBarColor(R.color.backgroundColor);
		statusBar.fitsSystemWindows(true);
		statusBar.statusBarDarkFont(true, 0.2f);
		statusBar.init();
		toolbar.setTitle(getIntent().getStringExtra("name"));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.getOverflowIcon().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
		toolbar.getNavigationIcon().setColorFilter(Color.parseColor("#000000"), PorterDuff.Mode.SRC_IN);
		toolbar.setNavigationOnClickListener(new BackNavigationListener(this));
		ImageView imageview = findViewById(R.id.imageview);
		recyclerView = findViewById(R.id.rv);
		// Keeps up to 9999 off-screen item views cached, so rows scrolled out of view are reused
		// without being rebound.
		recyclerView.setItemViewCacheSize(9999);
		SmartRefreshLayout smartrefreshlayout = findViewById(R.id.srl);
		progressBar = findViewById(R.id.progressbar);
		AppBarLayout appBarLayout = findViewById(R.id.app_bar);
		CollapsingToolbarLayout collapsingToolbar = findViewById(R.id.toolbar_layout);
		tabLayout = findViewById(R.id.tabs);
		TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				try {
					itemMap.clear();
					episodeItems.clear();
					playlistItems.clear();
					// Cuts the section's list markup into pieces at each "<li>"; every piece,
					// including any text before the first marker, becomes one episode row.
					episodeItems = new ArrayList<>(Arrays.asList(SiteHelper.extract(htmlSections.get(tab.getPosition()), "<li>", "</ul>").split("<li>")));
					for(int _repeat74 = 0; _repeat74 < (int)(episodeItems.size()); _repeat74++) {
						// A new map per row is needed because playlistItems stores map references;
						// reusing one map would make every row show the last entry.
						itemMap = new HashMap<>();
						itemMap.put("name", SiteHelper.extract(episodeItems.get((int)(_repeat74)), "class=\"copy_text\">", "<span"));
						itemMap.put("url", SiteHelper.extract(episodeItems.get((int)(_repeat74)), "class=\"hidden-xs\">$", "</span>"));
						playlistItems.add(itemMap);
					}
					recyclerView.setAdapter(new EpisodeAdapter(playlistItems));
	                recyclerView.getAdapter().notifyDataSetChanged();
				} catch (Exception e) {
					
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				
			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {
				
			}
		};
		// register the listener only once
		tabLayout.addOnTabSelectedListener(tabSelectedListener);
	}
	
	@Override
	public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		timerTask = new TimerTask() {
			@Override
			public void run() {
				// TimerTask runs on the timer's background thread, so the request and the view
				// updates are posted to the UI thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// When no network is available, nothing is requested and the progress bar
						// stays visible.
						if (SiteHelper.isNetworkAvailable()) {
							Request request = Request.create(Ysxq1Activity.this, getIntent().getStringExtra("url"));
							request.addHeader("Charset", "UTF-8");
							request.listener = new RequestListener() {
								@Override
								public void onResponse(String response, Exception error) {
									try {
										// htmlSections is assigned before any tab is added, so the
										// listener triggered by selecting the first tab can
										// already read section 0.
										htmlSections = new ArrayList<>(Arrays.asList(SiteHelper.extract(response, "<div class=\"stui-pannel clearfix\" id=\"playlist\">", "<!-- end 播放模块 -->").split("<div class=\"stui-pannel clearfix\" id=\"playlist\">")));
										// each playlist block becomes one tab
										for(int _repeat38 = 0; _repeat38 < (int)(htmlSections.size()); _repeat38++) {
											TabLayout.Tab tab = tabLayout.newTab();
											tab.setText(SiteHelper.extract(htmlSections.get((int)(_repeat38)), "播放类型：", "</h3>").trim());
											// Only the first tab added (tab count 0) is selected;
											// selecting it also fires the tab listener registered
											// in onCreate.
											tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
										}
										itemMap.clear();
										episodeItems.clear();
										playlistItems.clear();
										// The first section is parsed with the same markers as the
										// tab listener, so a markup change must be applied in
										// both places.
										episodeItems = new ArrayList<>(Arrays.asList(SiteHelper.extract(htmlSections.get(0), "<li>", "</ul>").split("<li>")));
										for(int _repeat63 = 0; _repeat63 < (int)(episodeItems.size()); _repeat63++) {
											itemMap = new HashMap<>();
											itemMap.put("name", SiteHelper.extract(episodeItems.get((int)(_repeat63)), "class=\"copy_text\">", "<span"));
											itemMap.put("url", SiteHelper.extract(episodeItems.get((int)(_repeat63)), "class=\"hidden-xs\">$", "</span>"));
											playlistItems.add(itemMap);
										}
										recyclerView.setAdapter(new EpisodeAdapter(playlistItems));
						                recyclerView.getAdapter().notifyDataSetChanged();
						                // The progress bar gives way to the list only after the
						                // rows are built.
						                progressBar.setVisibility(View.GONE);
						                recyclerView.setVisibility(View.VISIBLE);
									} catch (Exception e) {
										// Any failure while parsing, such as a missing section,
										// hides the spinner and shows a red banner, and no list is
										// displayed.
										progressBar.setVisibility(View.GONE);
										TopBanner.create(Ysxq1Activity.this).setTitle("加载失败").setText("没有取到播放列表，请稍后再试").setBackgroundColor(Color.RED).show();
									}
								}
							};
							request.start();
						}
					}
				});
			}
		};
		// Runs the task once, 500 ms after onPostCreate.
		timer.schedule(timerTask , (int)(500));
	}
	
	@Override
	public void onDestroy() {
		timer.cancel();
		super.onDestroy();
	}
	/**
	 * Renders each map's "name" as a button label; the "url" value is not read here.
	 */
	public class EpisodeAdapter extends RecyclerView.Adapter {
		
		public ArrayList<HashMap<String, Object>> _data;
		
		public EpisodeAdapter(ArrayList<HashMap<String, Object>> _arr) {
			_data = _arr;
		}
		
		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, final int _position) {
			LayoutInflater _inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// Inflated without a parent, so the explicit params below make each row match the list
			// width and wrap its height.
			View _v = _inflater.inflate(R.layout.item_video1, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
			_v.setLayoutParams(_lp);
			return new EpisodeViewHolder(_v);
		}
		
		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder _holder, final int _position) {
			View _view = _holder.itemView;
			
			MaterialButton button1 = _view.findViewById(R.id.button1);
			button1.setText((CharSequence) _data.get((int)_position).get("name"));
			// The click listener receives this adapter and the bound position, so it can find the
			// row's map in _data.
			button1.setOnClickListener(new EpisodeClickListener(this, _position));
		}
		
		@Override
		public int getItemCount() {
			// One row per map in the shared list; it is empty right after a clear until the
			// rebuild finishes.
			return _data.size();
		}
		
		public class EpisodeViewHolder extends RecyclerView.ViewHolder {
			public EpisodeViewHolder(View v) {
				super(v);
			}
		}
	}
	
}

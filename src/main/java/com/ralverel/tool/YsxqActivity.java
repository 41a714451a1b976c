/*
 * Shows the episode list for one title, whose name, cover image and page address arrive as intent
 * extras. onCreate sets up the bars, the blurred header and the tab listener. onPostCreate
 * schedules a one-shot timer task that fetches the page, splits it into playlist sections, adds
 * one tab per section and fills the RecyclerView from the first one. Later tab selections rebuild
 * the same shared fields (sections, items, item, itemList) for the chosen section. A second
 * request loads a remote JSON configuration into parsedUrl.
 */
package com.ralverel.tool;

import app.alert.core.TopBanner;
import app.tool.main.util.SiteHelper;
import com.google.gson.Gson;
import com.gyf.immersionbar.BarParams;
import com.gyf.immersionbar.ImmersionBar;
import com.search.dialog.EpisodeClickListener;
import com.search.dialog.NavigationClickListener;

import jp.wasabeef.glide.transformations.BlurTransformation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.cyc.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.reflect.TypeToken;
import com.network.http.HttpRequest;
import com.network.http.HttpTask;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class YsxqActivity extends AppCompatActivity {
	
	/**
	 * Index of the section shown after the page loads. The first tab is also the one added as
	 * selected, so the two agree only while this stays 0.
	 */
	public static final int initialTabIndex = 0; 
	/**
	 * One-shot timer that runs its task on its own thread, which is why the task posts all of its
	 * work to the UI thread.
	 */
	public Timer timer = new Timer();
	public TimerTask scheduleTask;
	public String parsedUrl;
	
	/**
	 * One entry per playlist section, indexed by tab position, so it must be filled before the tab
	 * listener reads it.
	 */
	public ArrayList<String> sections = new ArrayList<>();
	public ArrayList<String> items = new ArrayList<>();
	public HashMap<String, Object> item = new HashMap<>();
	/**
	 * Rows given to VideoAdapter. The adapter keeps this same list object, so clearing and
	 * refilling it changes what the installed adapter sees.
	 */
	public ArrayList<HashMap<String, Object>> itemList = new ArrayList<>();
	
	public RecyclerView recyclerView;
	public ProgressBar progressBar;
	public TabLayout tabLayout;
	
	/**
	 * Decodes Base64 text into a string in the given charset, falling back to UTF-8 when charset
	 * is null or empty; for example "aGk=" gives the bytes of "hi". An unsupported charset prints
	 * the stack trace and returns the empty string, while malformed Base64 makes Base64.decode
	 * throw IllegalArgumentException out of this method.
	 */
	public static String decodeBase64 (YsxqActivity activity, String str, String charset) {   
		if (TextUtils.isEmpty(charset)) {
			charset = "UTF-8";
		}  
		byte[] bt = Base64.decode(str, Base64.DEFAULT);     
		String decode = "";     
		try {         
			decode = new String(bt, charset);     
		} catch (UnsupportedEncodingException e) {         
		  	e.printStackTrace();     
		}     
		return decode; 
	}
	
	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_ysxq);
		
	 	Toolbar toolbar = findViewById(R.id.toolbar);
	 	ImmersionBar statusBar = ImmersionBar.with(this);
	 	// Use the toolbar as the title bar view
	 	statusBar.titleBar(toolbar);
	 	statusBar.navigationBarColor(R.color.backgroundColor);
	 	statusBar.autoDarkModeEnable(true);
	 	statusBar.statusBarDarkFont(false, 0.2f);
	 	statusBar.navigationBarDarkIcon(true, 0.2f);
	 	statusBar.init();
		// Title comes from the "name" extra; a missing extra leaves it null.
		toolbar.setTitle(getIntent().getStringExtra("name"));
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		// The navigation icon exists only after setDisplayHomeAsUpEnabled(true) above, so these
		// tint calls must follow it or getNavigationIcon() returns null. Both icons are tinted
		// white to match the title colors.
		toolbar.getOverflowIcon().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
		toolbar.getNavigationIcon().setColorFilter(Color.parseColor("#FFFFFF"), PorterDuff.Mode.SRC_IN);
		toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
		
		ImageView imageview = findViewById(R.id.imageview);
		// The cover from the "img" extra is blurred with radius 25 and drawn into the imageview.
		Glide.with(this)
				.asBitmap().load(getIntent().getStringExtra("img"))
				.apply(RequestOptions.bitmapTransform(new BlurTransformation(25)))
				.into(imageview);
		recyclerView = findViewById(R.id.rv);
		recyclerView.setItemViewCacheSize(9999);
		SmartRefreshLayout swipeRefresh = findViewById(R.id.srl);
		progressBar = findViewById(R.id.progressbar);
		AppBarLayout appBarLayout = findViewById(R.id.app_bar);
		CollapsingToolbarLayout collapsingToolbarLayout = findViewById(R.id.toolbar_layout);
		tabLayout = findViewById(R.id.tabs);
		
		collapsingToolbarLayout.setExpandedTitleColor(Color.parseColor("#FFFFFF"));
		collapsingToolbarLayout.setCollapsedTitleTextColor(Color.parseColor("#FFFFFF"));
		
		TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
				@Override
				public void onTabReselected(TabLayout.Tab tab) {
					
				}
				
				@Override
				public void onTabSelected(TabLayout.Tab tab) {
					try {
						item.clear(); items.clear(); itemList.clear();
						// Rebuilds the rows for the tapped section: the text SiteHelper.extract
						// returns for the "<li><a" and "</ul>" markers is split on "<li><a", and
						// each piece yields one row. Pieces " title='Ep 1' href='/p/1'" and "
						// title='Ep 2' href='/p/2'" give two rows, named "Ep 1" and "Ep 2".
						items = new ArrayList<>(Arrays.asList(SiteHelper.extract(sections.get(tab.getPosition()), "<li><a", "</ul>").split("<li><a")));
						
						for(int i = 0;  i < ( items.size()); i++) {
							  
							// A fresh map per row is required, since itemList holds references;
							// reusing one map would make every row show the last episode.
							item = new HashMap<>();
							item.put("name", SiteHelper.extract(items.get((int)(i)), "title='", "'"));
							
							// The stored URL is the href value prefixed with a fixed site root, so
							// a relative href such as '/play/1.html' becomes an absolute address.
							item.put("url", "http://www.97kpz.com".concat(SiteHelper.extract(items.get((int)(i)), "href='", "'")));
							 
							itemList.add(item);
						}
						// Each selection installs a new adapter over the same itemList object.
						recyclerView.setAdapter(new VideoAdapter(itemList));
						recyclerView.getAdapter().notifyDataSetChanged();
					} catch(Exception e) {
						
					}
				}
				
				@Override
				public void onTabUnselected(TabLayout.Tab tab) {
					
				}
		};
		// Registered in onCreate, before onPostCreate schedules the fetch, so the tabs added later
		// already reach this listener.
		tabLayout.addOnTabSelectedListener(tabSelectedListener);
	}
	
	@Override
	public void onPostCreate(Bundle _savedInstanceState) {
		super.onPostCreate(_savedInstanceState);
		
		// Runs once, 500 ms after onPostCreate, on the timer thread. Its body is posted to the UI
		// thread because it touches views and the shared lists.
		scheduleTask = new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable () {
					@Override
					public void run() {
						// The episode page is fetched only with a network; the configuration
						// fetch below always runs.
						if (SiteHelper.isNetworkAvailable()) {
							            // Requests the page named by the "url" extra.
							            HttpRequest network = HttpRequest.create(YsxqActivity.this, getIntent().getStringExtra("url"));
							                network.addHeader("Charset", "UTF-8");
							                network.callback = new HttpTask.Callback() {
							                    @Override
							                    public void onComplete(String response, Exception e) {
							                        try {
							                             // Splits the page on the playlist container marker;
							                             // each piece is one section, matched to a tab by its
							                             // position.
							                             sections = new ArrayList<>(Arrays.asList(SiteHelper.extract(response, "<div class=\"stui-pannel stui-pannel-bg clearfix\" id=\"playlist\">", "<!-- 播放列表-->").split("<div class=\"stui-pannel stui-pannel-bg clearfix\" id=\"playlist\">")));
							                             for(int i = 0;  i < ( sections.size()); i++) {
							                                TabLayout.Tab tab = tabLayout.newTab();
							                                // The tab label is the trimmed text between the icon
							                                // image tag and the closing h3 tag.
							                                tab.setText(SiteHelper.extract(sections.get((int)(i)), "<img src=\"/statics/icon/icon_30.png\"/>", "</h3>").trim());
							                                // Only the first added tab is passed true, so it
							                                // becomes selected, which also runs the tab listener
							                                // for position 0.
							                                tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
							                            }
							                            
							                            // Builds the rows for sections.get(initialTabIndex)
							                            // the same way the tab listener does.
							                            item.clear(); items.clear(); itemList.clear(); 
							                             items = new ArrayList<>(Arrays.asList(SiteHelper.extract(sections.get(initialTabIndex), "<li><a", "</ul>").split("<li><a")));
							                             
							                            for(int i = 0;  i < ( items.size()); i++) {
							                                item = new HashMap<>();
							                                item.put("name", SiteHelper.extract(items.get((int)(i)), "title='", "'"));
							                                 item.put("url", "http://www.97kpz.com".concat(SiteHelper.extract(items.get((int)(i)), "href='", "'"))); 
							                                itemList.add(item);
							                            }
							                            recyclerView.setAdapter(new VideoAdapter(itemList));
							                            recyclerView.getAdapter().notifyDataSetChanged();
							                            // The list shows only after it is built; a failed
							                            // request or parse hides the progress bar and says so.
							                            progressBar.setVisibility(View.GONE);
							                            recyclerView.setVisibility(View.VISIBLE);
							                        } catch(Exception e1) {
							                            progressBar.setVisibility(View.GONE);
							                            TopBanner.create(YsxqActivity.this).setTitle("加载失败").setText("没有取到播放列表，请稍后再试").setBackgroundColor(Color.RED).show();
							                        }
							                    }
							               };
							               network.execute();
						}
						// Fetch the remote configuration
						HttpRequest network = HttpRequest.create(YsxqActivity.this, getString(R.string.配置链接));
			            network.addHeader("Charset", "UTF-8");
			            network.callback = new HttpTask.Callback() {
			                @Override
			                public void onComplete(String response, Exception e) {
			                    try {
			                         // The response is read as a JSON object into a map, and
			                         // parsedUrl gets the value under the key 解析地址. A missing key
			                         // sets it to null. A non-string value or a non-object
			                         // response throws, and the exception is caught, so parsedUrl
			                         // keeps its earlier value (null at first).
			                         HashMap <String, Object> cloudDataConfig = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>(){}.getType());
		                             parsedUrl = (String) cloudDataConfig.get("解析地址");
			                    } catch (Exception e1) {
			                        
			                    }
			                }
			           };
			           network.execute();
				}
			});
		}
		};
		// The delay is 500 ms.
		timer.schedule(scheduleTask, 500);
	}
	
	@Override
	public void onDestroy() {
		// Cancelling discards the task if it has not run yet, for example when the activity closes
		// within the 500 ms delay.
		timer.cancel();
		super.onDestroy();
	}
	
	/**
	 * Binds each row map to a button: the "name" value becomes the label.
	 */
	public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.VideoViewHolder> {
       	public ArrayList<HashMap<String, Object>> videos;
       
       	public class VideoViewHolder extends RecyclerView.ViewHolder {
            
        	public VideoViewHolder(View view) {
           		super(view);
            }
        }
       
        public VideoAdapter(ArrayList<HashMap<String, Object>> videos) {
          	this.videos = videos;
        }
        
        @Override
        public int getItemCount() {
           	return videos.size();
        }
        
        @Override
		public void onBindViewHolder(final VideoViewHolder _viewHolder, final int _position) {
			View _view = _viewHolder.itemView;
			
			// The row layout's button1 must be a MaterialButton, or this cast throws.
			Button button1 = (MaterialButton) _view.findViewById(R.id.button1);
			button1.setText((CharSequence) videos.get(_position).get("name"));
			// EpisodeClickListener receives this adapter and the row position.
			button1.setOnClickListener(new EpisodeClickListener(this, _position));
		}
        
       	@Override
    	public VideoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        	LayoutInflater inflater = (LayoutInflater) viewGroup.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with a null parent drops the root's layout params, so full width and
            // wrapped height are set explicitly on the next line.
            View view = inflater.inflate(R.layout.item_video1, null);
            view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
          	return new VideoViewHolder(view);
        }
	}
}

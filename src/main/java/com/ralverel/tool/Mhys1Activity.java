/*
 * Loads one page of a remote video listing, cuts each entry out of the returned HTML into a string
 * map, and shows the maps as a list of cards. onCreate builds the page URL from baseUrl and
 * pageNumber and sends the request only when the network is available. The response callback
 * clears and refills the shared items list, then installs a fresh VideoAdapter. The chip listeners
 * and the refresh listener each receive this activity, so its public lists, page counter and views
 * are the state they share.
 */
package com.ralverel.tool;

import com.gyf.immersionbar.ImmersionBar;
import app.tool.main.VideoItemClickListener;
import app.tool.main.util.SiteHelper;
import app.tool.main.Mhys1Chip3ClickListener;
import app.tool.main.Mhys1RefreshLayoutListener;
import app.tool.main.Mhys1Chip4ClickListener;
import app.tool.main.Mhys1Chip1ClickListener;
import app.tool.main.Mhys1Chip2ClickListener;
import app.alert.core.TopBanner;
import app.net.http.HttpRequest;
import app.net.http.callback.ResponseCallback;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.cyc.R;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.Chip;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class Mhys1Activity extends AppCompatActivity {
	/**
	 * Scratch map for the entry being parsed; a new map replaces it for each piece, so entries
	 * already added to items are not overwritten.
	 */
	public HashMap<String, Object> item = new HashMap<>();
	public ArrayList<HashMap<String, Object>> items = new ArrayList<>();
	public RecyclerView recyclerView;
	public SmartRefreshLayout refreshLayout;
	public String baseUrl;
	public ArrayList<HashMap<String, Object>> cachedItems = new ArrayList<>();
	/**
	 * Page index appended to baseUrl; the first request uses 1.
	 */
	public int pageNumber = 1;
	public ArrayList<String> pieces = new ArrayList<String>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mhys1);
		ImmersionBar statusBar = ImmersionBar.with(this);
		statusBar.fitsSystemWindows(true);
		statusBar.statusBarColor(R.color.appbarColor);
		statusBar.navigationBarColor(R.color.backgroundColor);
		statusBar.autoDarkModeEnable(true);
		statusBar.statusBarDarkFont(true, 0.2f);
		statusBar.init();
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("蓝黄收音机影视");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
			
		});
		
		recyclerView = (RecyclerView)findViewById(R.id.rv);
		// A cache this large keeps scrolled-off rows built instead of rebinding them, which trades
		// memory for smoother scrolling.
		recyclerView.setItemViewCacheSize(9999);
		refreshLayout = (SmartRefreshLayout)findViewById(R.id.srl);
		// Without a network nothing is requested and the list stays empty, but the chips and
		// refresh listener are still attached below.
		if (SiteHelper.isNetworkAvailable()) {
			SiteHelper.showLoading(this);
			baseUrl = "https://www.chok8.com/vodtype/dongman-";
			// For page 1 the address is baseUrl followed by "1.html".
			HttpRequest httpRequest = HttpRequest.create(this, baseUrl + String.valueOf(pageNumber) + ".html");
			httpRequest.addParam("Charset", "UTF-8");
			httpRequest.callback = new ResponseCallback() {
				@Override
				public void onResult(String result, Exception exception) {
					// The loading dialog is dismissed before parsing, so it closes on failure as
					// well as on success.
					SiteHelper.dialog.dismiss();
					try {
						item.clear();
						pieces.clear();
						items.clear();
						// The list region is cut out between the first item marker and the closing
						// list tag, then split on that same marker to get one fragment per video.
						pieces = new ArrayList<String>(Arrays.asList(SiteHelper.extract(result, "<li class=\"col-md-7 col-sm-4 col-xs-3\">", "</ul>").split("<li class=\"col-md-7 col-sm-4 col-xs-3\">")));
						for (int i = 0; i < pieces.size(); i++) {
							item = new HashMap<>();
							item.put("name", SiteHelper.extract(pieces.get(i), "title=\"", "\""));
							// The extracted href is joined to the site root to form a full
							// address.
							item.put("url", "https://www.chok8.com" + SiteHelper.extract(pieces.get(i), "<a href=\"", "\""));
							item.put("img", SiteHelper.extract(pieces.get(i), "data-original=\"", "\""));
							item.put("name1", SiteHelper.extract(pieces.get(i), "<span class=\"pic-text text-right\">", "</span>"));
							item.put("name2", SiteHelper.extract(pieces.get(i), "<p class=\"text text-overflow text-muted hidden-xs\">", "</p>"));
							items.add(item);
						}
						// The new adapter wraps the same items list object, so later in-place
						// changes to items show through it.
						recyclerView.setAdapter(new VideoAdapter(items));
						recyclerView.getAdapter().notifyDataSetChanged();
					} catch (Exception e){
						// Any exception during parsing is reported with a red top banner instead
						// of escaping the callback.
						TopBanner.create(Mhys1Activity.this).setTitle("加载失败").setText("没有取到视频列表，请稍后再试").setBackgroundColor(0xFFF44336).show();
					}
				}
			};
			httpRequest.execute();
		}	
		
		Chip chip1 = findViewById(R.id.chip1);
		Chip chip2 = findViewById(R.id.chip2);
		Chip chip3 = findViewById(R.id.chip3);
		Chip chip4 = findViewById(R.id.chip4);
		// Each chip listener receives this activity, then its own chip first, followed by the
		// other three.
		chip1.setOnClickListener(new Mhys1Chip1ClickListener(this, chip1, chip2, chip3 ,chip4));
		chip2.setOnClickListener(new Mhys1Chip2ClickListener(this, chip2, chip1, chip3 ,chip4));
		chip3.setOnClickListener(new Mhys1Chip3ClickListener(this, chip3, chip2, chip1 ,chip4));
		chip4.setOnClickListener(new Mhys1Chip4ClickListener(this, chip4, chip2, chip3 ,chip1));
		refreshLayout.setOnRefreshLoadMoreListener(new Mhys1RefreshLayoutListener(this));
}


	/**
	 * Binds each scraped map to an item_video card, keeping a reference to the list it was given
	 * rather than a copy.
	 */
	public class VideoAdapter extends RecyclerView.Adapter {
		
		public ArrayList<HashMap<String, Object>> items;
		
		public VideoAdapter(ArrayList<HashMap<String, Object>> itemList ){
			this.items=itemList;
		}
		
		@Override
		public int getItemCount() {
			return items.size();
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			View view = holder.itemView;
			MaterialCardView cardview1 = view.findViewById(R.id.cardview1);
			MaterialCardView cardview2 = view.findViewById(R.id.cardview2);
			ImageView imageview1 = view.findViewById(R.id.imageview1);
			TextView textview1 = view.findViewById(R.id.textview1);
			TextView textview2 = view.findViewById(R.id.textview2);
			TextView textview3 = view.findViewById(R.id.textview3);
			// The image URL is read from the activity's items field, while the texts come from the
			// adapter's list; onCreate passes that same list to the adapter.
			Glide.with(Mhys1Activity.this).load(Mhys1Activity.this.items.get(position).get("img")).into(imageview1);
            textview1.setText((CharSequence) items.get(position).get("name"));
			textview2.setText((CharSequence) items.get(position).get("name1"));
			textview3.setText((CharSequence) items.get(position).get("name2"));
			// The listener gets the adapter, the second card and the row position, so the position
			// has to match the current contents of the list.
			cardview1.setOnClickListener(new VideoItemClickListener(this, cardview2, position));
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflating with a null parent applies no parent layout params, so full-width,
			// wrap-height RecyclerView params are set explicitly.
			View view = ((LayoutInflater)parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.item_video, null);
			RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(lp);
			return new VideoViewHolder(view);
		}
		
		public class VideoViewHolder extends RecyclerView.ViewHolder{
			public VideoViewHolder(View v)
			{
				super(v);
			}
		}
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_mhys, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item is found by its title text, so changing that title in menu_mhys breaks
        // the match.
        if(((String) item.getTitle()).equals("搜索")){
            Intent intent = new Intent();
            intent.setClass(this, SearchActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}

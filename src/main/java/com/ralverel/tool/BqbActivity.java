/*
 * Runs an emoji search screen. onCreate hands this activity to listener objects for the refresh
 * layout and the floating button, and keeps the search state in public fields such as the keyword,
 * page counter and result lists. EmojiAdapter shows each result map by loading its "path" value
 * after a fixed image host into a card, and passes card clicks on with the card's image and
 * position. downloadImage fetches a URL to a local file and returns its path, copyFile copies a
 * file in chunks, and onDestroy deletes the file named by tempFilePath.
 */
package com.ralverel.tool;

import app.image.load.ImageLoader;
import app.image.load.ImageRequest;
import app.image.load.target.FutureImageTarget;
import app.image.load.util.DirectExecutors;
import app.tool.listener.EmojiCardClickListener;
import app.tool.listener.EmojiRefreshListener;
import app.tool.listener.SearchClickListener;
import lib.file.util.FileUtil;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dravinor.cyc.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutionException;

public class BqbActivity extends AppCompatActivity {
	//搜索框
	public TextInputEditText searchEditText;
	public TextInputLayout searchInputLayout;
	public SmartRefreshLayout refreshLayout;
	//搜索结果列表
	public RecyclerView recyclerView;
	public String searchKeyword;
	/**
	 * Page counter that starts at 0; it is public so the listeners given this activity can read or
	 * change it.
	 */
	public int page = 0;
	//图片临时存储
	public String tempFilePath = null;
	//搜索关键词
	public String lastQuery = null;
	public ArrayList<HashMap<String, Object>> emojiItems = new ArrayList<>();
	public ArrayList<HashMap<String, Object>> searchResults = new ArrayList<>();

	/**
	 * Runs the download on the calling thread and returns the absolute path of the resulting file,
	 * or null when the download is interrupted or fails.
	 */
	public static String downloadImage(BqbActivity activity, String imageUrl) {
		ImageRequest source = ImageLoader.with(activity)
			.newRequest()
			.loadUrl(imageUrl);
		// The loader's URL request is rebuilt with File.class as the result type, copying model,
		// modelSet and, through applyFrom, its other settings, so the download yields a File
		// instead of an image.
		ImageRequest request = new ImageRequest(source.loader, source.manager, File.class, source.context);
		request.model = source.model;
		request.modelSet = source.modelSet;
		request.applyFrom(source);
		ImageRequest fileRequest = request.apply(ImageRequest.DOWNLOAD_OPTIONS);
		FutureImageTarget target = new FutureImageTarget(Integer.MIN_VALUE, Integer.MIN_VALUE);
		// DirectExecutors.DIRECT is the executor, and the same target object is passed in both of
		// the first two argument positions.
		fileRequest.submitInto(target, target, fileRequest, DirectExecutors.DIRECT);
		String filePath;
		try {
			// target.get() supplies the File; an InterruptedException or ExecutionException is
			// printed and turns the result into null, so callers must check for null.
			filePath = ((File) target.get()).getAbsolutePath();
		} catch (InterruptedException | ExecutionException e) {
			e.printStackTrace();
			filePath = null;
		}
		return filePath;
	}

	/**
	 * If oldPath does not exist, nothing is written and no error is reported. Any exception, such
	 * as an unwritable newPath, is printed and swallowed, so the caller cannot tell whether the
	 * copy happened.
	 */
	public void copyFile(String oldPath, String newPath) {
		try {
			File file = new File(oldPath);
			//如果文件存在才拷贝
			if (file.exists()) {
				// try-with-resources closes both streams even when a read or write throws.
				try (InputStream inStream = new FileInputStream(oldPath);
						FileOutputStream outStream = new FileOutputStream(newPath)) {
					byte[] buffer = new byte[1444];
					int byteRead = 0;
					int total = 0;
					while ((byteRead = inStream.read(buffer)) != -1) {
						// total is the running byte count, printed after each chunk of at most
						// 1444 bytes; a 3000-byte file prints 1444, 2888 and then 3000.
						total += byteRead;
						System.out.println(total);
						outStream.write(buffer, 0, byteRead);
					}
				}
			}
			Handler mainHandler = new Handler(Looper.getMainLooper());
			mainHandler.post(new Runnable() {
					@Override
					public void run() {

					}
				});
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bqb);
		// The settings below are collected on the ImmersionBar object and applied by the init()
		// call at the end, so any new setting must come before it.
		ImmersionBar systemBar = ImmersionBar.with(this);
		systemBar.fitsSystemWindows(true);
		systemBar.statusBarColor(R.color.appbarColor);
		systemBar.navigationBarColor(R.color.backgroundColor);
		systemBar.autoDarkModeEnable(true);
		systemBar.statusBarDarkFont(true, 0.2f);
		systemBar.init();

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		toolbar.setTitle("表情包搜索");
		// setSupportActionBar must run before the getSupportActionBar calls below, because they
		// read the bar installed here.
		setSupportActionBar(toolbar);

		//开启后退按钮
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		//设置返回按钮
		getSupportActionBar().setHomeButtonEnabled(true);
		// The navigation icon calls onBackPressed, so it acts like the system back key.
		toolbar.setNavigationOnClickListener(new View.OnClickListener(){
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

		CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
		ExtendedFloatingActionButton fab = (ExtendedFloatingActionButton) findViewById(R.id.fab);
		//搜索框
		searchEditText = (TextInputEditText) findViewById(R.id.textInputEditText);
		searchInputLayout = (TextInputLayout) findViewById(R.id.textInputLayout);
		//表情包加载
		refreshLayout = (SmartRefreshLayout) findViewById(R.id.srl);
		recyclerView = (RecyclerView) findViewById(R.id.rv);
		// The large cache keeps scrolled-away item views instead of recycling them, so their cards
		// are not bound again.
		recyclerView.setItemViewCacheSize(9999);

		searchEditText.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					// Any error shown on the search field is cleared as soon as its text starts to
					// change.
					searchInputLayout.setErrorEnabled(false);
				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
		// Refresh, load-more and the floating button are each handled by a listener object that is
		// given this activity.
		refreshLayout.setOnRefreshLoadMoreListener(new EmojiRefreshListener(this));
		fab.setOnClickListener(new SearchClickListener(this));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Any exception while deleting the temporary file is ignored, so closing the screen
			// never fails here.
			FileUtil.deleteFile(this.tempFilePath);
		} catch (Exception e) {}
	}

	/*
	 * 表情包加载的实现类
	 */
	public class EmojiAdapter extends RecyclerView.Adapter {
		/**
		 * This is the list passed to the constructor, not a copy, so later changes to it appear
		 * once the adapter is notified.
		 */
		public ArrayList<HashMap<String, Object>> items;

		public EmojiAdapter(ArrayList<HashMap<String, Object>> _arr) {
			this.items = _arr;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Inflating with a null parent drops the layout's own root params, so full-width,
			// wrap-content params are set by hand.
			final View view = ((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.item_bza, null);
			RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			view.setLayoutParams(_lp);
			return new EmojiViewHolder(view);
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder _holder, final int _position) {
			View _view = ((EmojiViewHolder) _holder).itemView;
			MaterialCardView cardview1 = (MaterialCardView) _view.findViewById(R.id.cardview1);
			ImageView tp1 = (ImageView) _view.findViewById(R.id.tp1);
			// The item's "path" value is appended right after the host's trailing slash; a path
			// "a.gif" becomes the host followed by a.gif.
			Glide.with(BqbActivity.this)
				.load(new StringBuilder("https://image.dbbqb.com/")
							   .append(items.get(_position).get("path"))
							   .toString())
				.into(tp1);
			// Here "this" is the adapter, not the activity; the listener also gets the ImageView
			// being loaded and the bound position.
			cardview1.setOnClickListener(new EmojiCardClickListener(this, tp1, _position));
		}

		@Override
		public int getItemCount() {
			return items.size();
		}
		public class EmojiViewHolder extends RecyclerView.ViewHolder {
			public EmojiViewHolder(View v) {
				super(v);
			}
		}
	}

}

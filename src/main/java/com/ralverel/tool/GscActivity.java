/*
 * Fetches a JSON array of poem objects, turns it with Gson into a list of string-keyed maps and
 * shows each as a title and author row. A failed request shows a red banner with the exception
 * text instead of a list. Each row gets an OpenDetailClickListener holding the adapter and the
 * row's position.
 */
package com.ralverel.tool;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.alert.core.TopBanner;
import app.net.http.HttpRequest;
import app.net.http.callback.ResponseCallback;
import app.ui.listener.OpenDetailClickListener;

import com.dravinor.cyc.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the poems of www.chuxincw.com; a row opens the poem in GsxqActivity.
 */
public class GscActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_gsc);
		final RecyclerView recyclerView = findViewById(R.id.recyclerView);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		// The list starts empty; the adapter is set only in the callback, once the body has
		// arrived.
		HttpRequest request = HttpRequest.create(this, "https://www.chuxincw.com/scWeapp/posts/list");
		request.callback = new ResponseCallback() {
			@Override
			public void onResult(String result, Exception exception) {
				if (exception != null) {
					TopBanner.create(GscActivity.this).setTitle("加载失败").setText(exception.toString()).setBackgroundColor(Color.RED).show();
					return;
				}
				// Gson yields untyped values as its generic types, e.g. numbers as Double, so
				// fields are read through String.valueOf, which shows a missing key as the text
				// null.
				ArrayList<HashMap<String, Object>> data = new Gson().fromJson(result, new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType());
				recyclerView.setAdapter(new ItemAdapter(GscActivity.this, data));
			}
		};
		request.execute();
	}

	/** One row a poem: its title and author. */
	public static class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		public Activity activity;
		public ArrayList<HashMap<String, Object>> data;

		public ItemAdapter(Activity activity, ArrayList<HashMap<String, Object>> data) {
			this.activity = activity;
			this.data = data;
		}

		@Override
		public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
			return new RecyclerView.ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_poem, parent, false)) {};
		}

		@Override
		public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
			View row = holder.itemView;
			((TextView) row.findViewById(R.id.titleView)).setText(String.valueOf(data.get(position).get("title")));
			((TextView) row.findViewById(R.id.authorView)).setText(String.valueOf(data.get(position).get("author")));
			// A new listener per bind carries the current position, since recycled views are
			// rebound with other rows.
			row.setOnClickListener(new OpenDetailClickListener(this, position));
		}

		@Override
		public int getItemCount() {
			return data.size();
		}
	}
}

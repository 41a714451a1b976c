/*
 * Builds the tabbed category pages: each position makes a PageFragment carrying a category slug in
 * its arguments, and that fragment fetches the category's first listing page, cuts it into rows
 * with SiteHelper.rows and shows them as a three-column grid of video cards. Titles and slugs are
 * parallel arrays read by position, so the count passed in must not exceed four. A card click
 * opens YsxqActivity with the row's name, url and img.
 */
package app.tool.main.adapter;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.net.http.HttpRequest;
import app.net.http.callback.ResponseCallback;
import app.tool.main.VideoItemClickListener;
import app.tool.main.util.SiteHelper;

import com.bumptech.glide.Glide;
import com.dravinor.cyc.R;
import com.ralverel.tool.YsxqActivity;

import java.util.ArrayList;
import java.util.HashMap;

/** The pages of MhysActivity: the first listing page of each category of www.97kpz.com. */
public class SearchPagerAdapter extends FragmentPagerAdapter {

	private static final String SITE = "https://www.97kpz.com";
	private static final String[] TITLES = {"电影", "电视剧", "综艺", "动漫"};
	private static final String[] CATEGORIES = {"dianying", "dianshiju", "zongyi", "dongman"};

	private final int count;

	public SearchPagerAdapter(Context context, FragmentManager fragmentManager, int count) {
		// With this behaviour only the visible page is resumed; the other pages stay merely
		// started.
		super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.count = count;
	}

	@Override
	public int getCount() {
		return count;
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return TITLES[position];
	}

	@Override
	public Fragment getItem(int position) {
		Fragment page = new PageFragment();
		page.setArguments(new Bundle());
		// The slug travels in the arguments bundle because the pager creates the fragment, which
		// reads it back in onCreateView.
		page.getArguments().putString("category", CATEGORIES[position]);
		return page;
	}

	/** One page: item_video cards, bound as in Mhys1Activity; a row opens YsxqActivity. */
	public static class PageFragment extends Fragment {

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			// The page's whole view is this grid, returned before any data exists; the adapter is
			// attached only when the response arrives.
			final RecyclerView list = new RecyclerView(inflater.getContext());
			list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 3));
			HttpRequest httpRequest = HttpRequest.create(getActivity(), SITE + "/vodtype/" + getArguments().getString("category") + "-1.html");
			httpRequest.callback = new ResponseCallback() {
				@Override
				public void onResult(String result, Exception exception) {
					// If parsing throws, e.g. on a null body or when the list marker is missing
					// and extract returns null, no adapter is set.
					try {
						list.setAdapter(new RowAdapter(SiteHelper.rows(result, SITE)));
					} catch (Exception e) {
						// a failed request leaves the page empty
					}
				}
			};
			httpRequest.execute();
			return list;
		}

		class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

			private final ArrayList<HashMap<String, Object>> rows;

			RowAdapter(ArrayList<HashMap<String, Object>> rows) {
				this.rows = rows;
			}

			@Override
			public int getItemCount() {
				return rows.size();
			}

			@Override
			public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
				// An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
				return new RecyclerView.ViewHolder(getLayoutInflater().inflate(R.layout.item_video, parent, false)) {
				};
			}

			@Override
			public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
				View view = holder.itemView;
				Glide.with(getActivity()).load(rows.get(position).get("img")).into((ImageView) view.findViewById(R.id.imageview1));
				((TextView) view.findViewById(R.id.textview1)).setText((CharSequence) rows.get(position).get("name"));
				((TextView) view.findViewById(R.id.textview2)).setText((CharSequence) rows.get(position).get("name1"));
				((TextView) view.findViewById(R.id.textview3)).setText((CharSequence) rows.get(position).get("name2"));
				view.findViewById(R.id.cardview1).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View card) {
						VideoItemClickListener.open(card, YsxqActivity.class, rows.get(position));
					}
				});
			}
		}
	}
}

/*
 * Checks the two listing screens. Mhys1Activity shows one category at a time, chosen by four
 * chips, loads the next page when the list is pushed past its end and reloads page one on a pull
 * from the top. MhysActivity shows four categories as tab pages. Rows come from the StandInServer,
 * and a tap on a row's card opens the matching detail activity with name, detail address and
 * poster extras built from the site and the video id. drag scrolls the list to one end, then feeds
 * a touch gesture to refreshLayout.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandIn.row;
import static standin.StandIn.text;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.tool.main.adapter.SearchPagerAdapter;
import app.tool.main.util.SiteHelper;

import com.dravinor.cyc.R;
import com.google.android.material.chip.Chip;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class VideoListingsTest {

	@Rule
	public final StandIn standIn = new StandIn();

	@Test
	public void mhys1ListsACategoryPerChipAndOpensARow() throws Exception {
		Mhys1Activity mhys1 = Robolectric.buildActivity(Mhys1Activity.class).setup().get();
		// Page one holds three items, so a third row shows the first load has been bound.
		StandIn.await(() -> row(mhys1.recyclerView, 2) != null);
		View row = row(mhys1.recyclerView, 0);
		assertEquals("星河旅人 更新至12集 林夏 周木", text(row, R.id.textview1) + " " + text(row, R.id.textview2) + " " + text(row, R.id.textview3));
		StandIn.await(() -> ((ImageView) row.findViewById(R.id.imageview1)).getDrawable() != null);

		// The last click returns to chip1, so the first category ends up listed again. After each
		// click only that chip may be checked.
		int[] chips = {R.id.chip2, R.id.chip3, R.id.chip4, R.id.chip1};
		String[] firsts = {"远山来信", "长街往事", "周末去哪儿", "星河旅人"};
		for (int i = 0; i < chips.length; i++) {
			mhys1.findViewById(chips[i]).performClick();
			String first = firsts[i];
			StandIn.await(() -> first.equals(mhys1.items.get(0).get("name")));
			for (int chip : chips) {
				assertEquals(chip == chips[i], ((Chip) mhys1.findViewById(chip)).isChecked());
			}
		}
		StandIn.await(() -> row(mhys1.recyclerView, 1) != null);
		assertOpens(mhys1, row(mhys1.recyclerView, 1), "Ysxq1Activity", "山海小镇", "https://www.chok8.com", 2);
	}

	@Test
	public void mhys1LoadsMoreAtTheEndAndRefreshesPageOne() throws Exception {
		Mhys1Activity mhys1 = Robolectric.buildActivity(Mhys1Activity.class).setup().get();
		// Page one gives 3 items and one push loads page 2, which adds a single item, for 4.
		StandIn.await(() -> mhys1.items.size() == 3);
		drag(mhys1, true);
		StandIn.await(() -> mhys1.recyclerView.getAdapter().getItemCount() == 4);
		assertEquals("月光列车", mhys1.items.get(3).get("name"));

		drag(mhys1, true);
		// The second push raises pageNumber to 3 at once, although page 3 adds nothing.
		assertEquals(3, mhys1.pageNumber);
		// the pull starts a refresh once the load of page 3, past the end, is finished
		StandIn.await(() -> {
			drag(mhys1, false);
			return mhys1.pageNumber == 1;
		});
		// pageNumber resets before the reloaded items arrive, so the list still holds 4 here.
		assertEquals("page 3 added nothing", 4, mhys1.items.size());
		// The refreshed list is back to page one's 3 items.
		StandIn.await(() -> mhys1.items.size() == 3);
		assertEquals("星河旅人", mhys1.items.get(0).get("name"));
	}

	@Test
	public void mhys1SurvivesAFailedRequestAndClosesTheLoadingDialog() throws Exception {
		// The server is stopped before the screen is built, so every request it makes fails.
		standIn.server.stop();
		Mhys1Activity mhys1 = Robolectric.buildActivity(Mhys1Activity.class).setup().get();
		// The loading dialog is kept in the static SiteHelper.dialog and must close even though
		// the request failed.
		assertSame(ShadowDialog.getLatestDialog(), SiteHelper.dialog);
		StandIn.await(() -> !SiteHelper.dialog.isShowing());
		assertEquals(0, mhys1.items.size());
	}

	@Test
	public void mhysListsFourCategoriesAndOpensARow() throws Exception {
		MhysActivity mhys = Robolectric.buildActivity(MhysActivity.class).setup().get();
		TabLayout tabs = mhys.findViewById(R.id.tabs);
		String[] titles = {"电影", "电视剧", "综艺", "动漫"};
		String[] firsts = {"雨夜来客", "小院人家", "一起去露营", "云端少年"};
		assertEquals(4, tabs.getTabCount());
		List<Fragment> pages = new ArrayList<>(mhys.getSupportFragmentManager().getFragments());
		// Tab i is matched with pages.get(i), so this relies on the fragment manager returning the
		// pages in tab order.
		pages.removeIf(page -> !(page instanceof SearchPagerAdapter.PageFragment));
		for (int i = 0; i < 4; i++) {
			assertEquals(titles[i], tabs.getTabAt(i).getText());
			RecyclerView list = (RecyclerView) pages.get(i).getView();
			StandIn.await(() -> row(list, 1) != null);
			assertEquals(firsts[i], text(row(list, 0), R.id.textview1));
		}
		assertOpens(mhys, row((RecyclerView) pages.get(0).getView(), 1), "YsxqActivity", "北纬三十度", "https://www.97kpz.com", 9);
	}

	/** Clicking the row opens the detail activity with the video's name, page and poster. */
	private static void assertOpens(Activity activity, View row, String detail, String name, String site, int id) {
		row.findViewById(R.id.cardview1).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.ralverel.tool." + detail, intent.getComponent().getClassName());
		assertEquals(name, intent.getStringExtra("name"));
		assertEquals(site + "/voddetail/" + id + ".html", intent.getStringExtra("url"));
		assertEquals(site + "/img/" + id + ".png", intent.getStringExtra("img"));
	}

	/** A finger pushing the list up at its end, or pulling it down at its top. */
	private static void drag(Mhys1Activity mhys1, boolean up) {
		// The scroll is far larger than the list and stops at the end in either direction.
		mhys1.recyclerView.scrollBy(0, up ? 100000 : -100000);
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			// ACTION_DOWN is 0. Pushing up puts DOWN at y 600 and MOVE and UP at 100, a 500-pixel
			// upward drag; pulling down puts DOWN at 100 and the rest at 600.
			mhys1.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, up == (action == 0) ? 600 : 100, 0));
		}
	}
}

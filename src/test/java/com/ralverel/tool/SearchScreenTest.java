/*
 * Checks the search screen against the StandInServer. Typed keywords list the matching titles, an
 * empty box brings back the saved history, and choosing a result records its keyword and opens the
 * detail screen with name, page and poster extras. History chips rerun their keyword, and the
 * delete control empties the history. SearchHistory is a singleton that start seeds before
 * building each activity, and within a test it keeps whatever earlier steps added. texts reads
 * only the rows the RecyclerView has currently laid out.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import app.tool.core.image.SearchHistory;

import com.dravinor.cyc.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class SearchScreenTest {

	@Rule
	public final StandIn standIn = new StandIn();

	@Test
	public void typingListsTheMatchingTitlesAndClearingShowsTheHistory() throws Exception {
		SearchActivity search = start("纸飞机");
		// With one keyword seeded and the box empty, the history layout is shown.
		assertEquals(View.VISIBLE, search.searchLayout.getVisibility());
		search.searchEdit.setText("山");
		// Typing hides the history at once, while the results arrive asynchronously and are
		// awaited.
		assertEquals(View.GONE, search.searchLayout.getVisibility());
		StandIn.await(() -> texts(search.resultList).equals(Arrays.asList("山海小镇", "远山来信")));
		search.searchEdit.setText("无此片");
		// A keyword with no match empties the adapter, and retyping the earlier keyword must list
		// both titles again.
		StandIn.await(() -> search.resultAdapter.getItemCount() == 0);
		search.searchEdit.setText("山");
		StandIn.await(() -> texts(search.resultList).size() == 2);
		search.searchEdit.setText("");
		// Clearing the box empties the results synchronously, with no wait.
		assertEquals(0, search.resultAdapter.getItemCount());
		assertEquals(View.VISIBLE, search.searchLayout.getVisibility());
		assertEquals(Arrays.asList("纸飞机"), texts(search.historyList));
	}

	@Test
	public void aResultIsKeptInTheHistoryAndOpensItsVideo() throws Exception {
		SearchActivity search = start();
		// Each entry holds a keyword, the single expected title and the id used in its detail and
		// poster addresses; the third entry repeats the first.
		String[][] searches = {{"月", "月光列车", "4"}, {"星", "星河旅人", "1"}, {"月", "月光列车", "4"}};
		for (String[] video : searches) {
			search.searchEdit.setText(video[0]);
			StandIn.await(() -> texts(search.resultList).equals(Arrays.asList(video[1])));
			search.resultList.getChildAt(0).findViewById(R.id.tv_name).performClick();
			Intent intent = shadowOf(search).getNextStartedActivity();
			assertEquals("com.ralverel.tool.Ysxq1Activity", intent.getComponent().getClassName());
			assertEquals(video[1], intent.getStringExtra("name"));
			assertEquals("https://www.chok8.com/voddetail/" + video[2] + ".html", intent.getStringExtra("url"));
			assertEquals("https://www.chok8.com/img/" + video[2] + ".png", intent.getStringExtra("img"));
		}
		SearchActivity again = start();
		// 月, 星, 月 were chosen in that order, and a new screen lists 月 then 星: newest first, with
		// the repeated keyword listed once.
		StandIn.await(() -> texts(again.historyList).equals(Arrays.asList("月", "星")));
	}

	@Test
	public void aHistoryChipSearchesAndTheDeleteControlEmptiesTheHistory() throws Exception {
		SearchActivity search = start("纸飞机", "山");
		StandIn.await(() -> texts(search.historyList).size() == 2);
		// 山 was seeded last, and because the history shows newest first, the first chip is 山.
		search.historyList.getChildAt(0).performClick();
		assertEquals("山", search.searchEdit.getText().toString());
		StandIn.await(() -> texts(search.resultList).size() == 2);
		search.clearHistoryView.performClick();
		assertEquals(View.GONE, search.searchLayout.getVisibility());
		assertEquals(0, SearchHistory.getInstance().getHistory().size());
	}

	@Test
	public void theVideoMenusOpenTheSearch() {
		for (Class<? extends Activity> listing : Arrays.asList(MhysActivity.class, Mhys1Activity.class)) {
			// Menu item id 0 on each listing screen's toolbar must start SearchActivity.
			Activity activity = Robolectric.buildActivity(listing).setup().get();
			((Toolbar) activity.findViewById(R.id.toolbar)).getMenu().performIdentifierAction(0, 0);
			assertEquals(SearchActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		}
	}

	/** A SearchActivity over a saved history of these keywords, oldest first. */
	private static SearchActivity start(String... history) {
		// use is called on every start, yet the history survives it, as the second test's new
		// screen shows.
		SearchHistory.getInstance().use(RuntimeEnvironment.getApplication());
		for (String keyword : history) {
			SearchHistory.getInstance().add(keyword);
		}
		return Robolectric.buildActivity(SearchActivity.class).setup().get();
	}

	/** The texts of the shown rows or chips. */
	private static List<String> texts(RecyclerView list) {
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			// History chips are TextViews themselves, while result rows hold their title in
			// tv_name.
			texts.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.tv_name))).getText().toString());
		}
		return texts;
	}
}

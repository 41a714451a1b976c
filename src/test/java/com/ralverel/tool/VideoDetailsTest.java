/*
 * Checks the two detail screens, YsxqActivity and Ysxq1Activity, each started by start with name,
 * url and img extras. Both load the page from the StandInServer, show one tab per playlist and
 * list the chosen playlist's episodes. A tap on an episode opens Browser1Activity with its play
 * address in the extra keyed 网址. While parsedUrl is set, YsxqActivity sends that address through
 * the parse address; with parsedUrl cleared it passes the address unchanged, as Ysxq1Activity
 * does. A page without playlists must hide the progress bar, show a red failure banner and add no
 * tabs.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static standin.StandIn.row;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.cyc.R;
import com.google.android.material.tabs.TabLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class VideoDetailsTest {

	@Rule
	public final StandIn standIn = new StandIn();

	@Test
	public void ysxqListsEachPlaylistAndPlaysThroughTheParseAddress() throws Exception {
		YsxqActivity ysxq = start(YsxqActivity.class, "小院人家", "http://www.97kpz.com/voddetail/10.html");
		// Waits for both, because the click at position 0 below needs parsedUrl to be set.
		StandIn.await(() -> ysxq.progressBar.getVisibility() == View.GONE && ysxq.parsedUrl != null);
		assertEquals("小院人家", ((Toolbar) ysxq.findViewById(R.id.toolbar)).getTitle());
		StandIn.await(() -> ((ImageView) ysxq.findViewById(R.id.imageview)).getDrawable() != null);
		assertTabs(ysxq, ysxq.recyclerView, 3);
		// assertTabs has left the second tab selected, so position 0 is the first episode of
		// playlist 2 and the address ends in 10-2-1, wrapped in the parse address.
		assertPlays(ysxq, ysxq.recyclerView, 0, "http://app.example:8090/play?url=http://www.97kpz.com/play/10-2-1.html");
		// With parsedUrl cleared, the next episode opens at its own address.
		ysxq.parsedUrl = null;
		assertPlays(ysxq, ysxq.recyclerView, 2, "http://www.97kpz.com/play/10-2-3.html");
	}

	@Test
	public void ysxq1ListsEachPlaylistAndPlaysTheDirectUrl() throws Exception {
		Ysxq1Activity ysxq1 = start(Ysxq1Activity.class, "长街往事", "https://www.chok8.com/voddetail/6.html");
		StandIn.await(() -> ysxq1.progressBar.getVisibility() == View.GONE);
		assertEquals("长街往事", ((Toolbar) ysxq1.findViewById(R.id.toolbar)).getTitle());
		assertTabs(ysxq1, ysxq1.recyclerView, 3);
		assertPlays(ysxq1, ysxq1.recyclerView, 1, "https://www.chok8.com/play/6-2-2.html");
		// a button whose episode is no longer listed does nothing
		View button = row(ysxq1.recyclerView, 0);
		ysxq1.playlistItems.clear();
		button.performClick();
		assertNull(shadowOf(ysxq1).getNextStartedActivity());
	}

	@Test
	public void aPageWithoutPlaylistsStopsTheProgressBarAndSaysSo() throws Exception {
		// A category page has no playlists to find.
		YsxqActivity ysxq = start(YsxqActivity.class, "电影", "http://www.97kpz.com/vodtype/dianying-1.html");
		StandIn.banner(ysxq, "加载失败", Color.RED);
		assertEquals(View.GONE, ysxq.progressBar.getVisibility());
		assertEquals(View.GONE, ysxq.recyclerView.getVisibility());
		assertEquals(0, ysxq.tabLayout.getTabCount());
		Ysxq1Activity ysxq1 = start(Ysxq1Activity.class, "动漫", "https://www.chok8.com/vodtype/dongman-1.html");
		StandIn.banner(ysxq1, "加载失败", Color.RED);
		assertEquals(View.GONE, ysxq1.progressBar.getVisibility());
		assertEquals(0, ysxq1.tabLayout.getTabCount());
	}

	private static <T extends Activity> T start(Class<T> detail, String name, String url) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), detail).putExtra("name", name)
				.putExtra("url", url).putExtra("img", "https://www.97kpz.com/img/10.png");
		return Robolectric.buildActivity(detail, intent).setup().get();
	}

	/** Two playlist tabs; the first lists its episodes, and choosing the second lists its own. */
	private static void assertTabs(Activity activity, RecyclerView list, int episodes) throws Exception {
		TabLayout tabs = activity.findViewById(R.id.tabs);
		assertEquals(2, tabs.getTabCount());
		assertEquals("线路1", tabs.getTabAt(0).getText());
		assertEquals("线路2", tabs.getTabAt(1).getText());
		// A laid-out row at the last position shows the rows are bound before the count is
		// checked.
		StandIn.await(() -> row(list, episodes - 1) != null);
		assertEquals(episodes, list.getAdapter().getItemCount());
		// Selecting the second tab rebinds the list, so the rows are awaited again. The list is
		// left on playlist 2, which assertPlays relies on.
		tabs.getTabAt(1).select();
		StandIn.await(() -> row(list, episodes - 1) != null);
		for (int i = 0; i < episodes; i++) {
			assertEquals("第" + (i + 1) + "集", ((TextView) row(list, i)).getText().toString());
		}
	}

	/** Clicking an episode opens Browser1Activity at its play URL. */
	private static void assertPlays(Activity activity, RecyclerView list, int position, String url) {
		// The row view itself takes the click.
		row(list, position).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Browser1Activity.class.getName(), intent.getComponent().getClassName());
		assertEquals(url, intent.getStringExtra("网址"));
	}
}

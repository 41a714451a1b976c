/*
 * Robolectric tests for SjywActivity, BqbActivity and FanActivity, run against the server kept by
 * the StandIn rule. Calling server.stop() before building an activity drives its failure path.
 * Loads finish asynchronously, so each test polls with StandIn.await before asserting. Results are
 * checked on both the activity's public fields and the success or failure banners it shows.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import app.tool.main.util.SiteHelper;

import com.dravinor.cyc.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class ContentScreensTest {

	/**
	 * JUnit requires a rule field to be public; the rule sets up the per-test environment,
	 * including the server.
	 */
	@Rule
	public final StandIn standIn = new StandIn();

	@Test
	public void sjywShowsAnArticleAndRefreshLoadsAnother() throws Exception {
		SjywActivity sjyw = Robolectric.buildActivity(SjywActivity.class).setup().get();
		StandIn.await(() -> sjyw.titleView.length() > 0);
		String title = sjyw.titleView.getText().toString();
		// The three articles are stored as triples of title, author and opening words, and i picks
		// the triple that matches the title. A title of "雨天的书店" gives i = 3, so the test expects
		// "周远" and an opening of "下雨的午后，". Any other title falls back to 6.
		String[] article = {"窗前的桂花", "林小禾", "每年秋天，", "雨天的书店", "周远", "下雨的午后，", "慢车", "陈一舟", "那趟慢车"};
		int i = title.equals(article[0]) ? 0 : title.equals(article[3]) ? 3 : 6;
		assertEquals(article[i + 1], sjyw.subtitleView.getText().toString());
		assertTrue(sjyw.contentView.getText().toString().startsWith(article[i + 2]));
		// SiteHelper's shared dialog must be closed once the article is in.
		assertFalse(SiteHelper.dialog.isShowing());
		shadowOf(sjyw).clickMenuItem(0);
		// Menu item 0 refreshes, and the test passes only once a different title appears.
		StandIn.await(() -> !title.equals(sjyw.titleView.getText().toString()));
	}

	@Test
	public void sjywWithoutServerSaysSoAndKeepsItsTexts() throws Exception {
		// With the server stopped before the activity is built, the first load fails and the title
		// stays empty.
		standIn.server.stop();
		SjywActivity sjyw = Robolectric.buildActivity(SjywActivity.class).setup().get();
		StandIn.banner(sjyw, "加载失败", 0xFFF44336);
		assertEquals("", sjyw.titleView.getText().toString());
	}

	@Test
	public void bqbSearchesAKeywordAndLoadsMore() throws Exception {
		BqbActivity bqb = Robolectric.buildActivity(BqbActivity.class).setup().get();
		View search = bqb.findViewById(R.id.fab);
		search.performClick();
		// Tapping search with no keyword sets this error. Setting text alone is enough to clear
		// it, before any further tap.
		assertEquals("请输入关键词", bqb.searchInputLayout.getError());
		bqb.searchEditText.setText("猫");
		assertNull(bqb.searchInputLayout.getError());
		search.performClick();
		// The first search returns 4 results.
		StandIn.await(() -> bqb.recyclerView.getAdapter() != null && bqb.recyclerView.getAdapter().getItemCount() == 4);
		assertEquals("2024/cat-happy.png", bqb.emojiItems.get(0).get("path"));
		for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP}) {
			// An ACTION_DOWN at y = 600 followed by a move and an up at y = 100 drags upward
			// across the list, which should load more. ACTION_DOWN is 0, which is what action == 0
			// tests.
			bqb.refreshLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 100, action == 0 ? 600 : 100, 0));
		}
		// The second page adds two more results, for 6 in all.
		StandIn.await(() -> bqb.recyclerView.getAdapter().getItemCount() == 6);
		assertEquals("2024/cat-run.png", bqb.emojiItems.get(5).get("path"));
	}

	@Test
	public void bqbSavesATappedMemeAndLeavingDeletesTheTempFile() throws Exception {
		ActivityController<BqbActivity> controller = Robolectric.buildActivity(BqbActivity.class).setup();
		BqbActivity bqb = controller.get();
		bqb.searchEditText.setText("狗");
		bqb.findViewById(R.id.fab).performClick();
		// Waits until row 1, the second result, is bound before tapping it.
		StandIn.await(() -> StandIn.row(bqb.recyclerView, 1) != null);
		StandIn.row(bqb.recyclerView, 1).findViewById(R.id.cardview1).performClick();
		File saved = new File(Environment.getExternalStorageDirectory(), "蓝黄收音机/表情包/dog-sleep.png");
		StandIn.banner(bqb, "保存成功\n已保存到 " + saved, 0xFF4CAF50);
		File temp = new File(bqb.tempFilePath);
		// The saved file must be non-empty and the same length as the downloaded temp file.
		assertTrue(saved.length() > 0 && saved.length() == temp.length());
		controller.pause().stop().destroy();
		// Taking the activity through pause, stop and destroy must delete the temp file.
		assertFalse(temp.exists());
	}

	@Test
	public void fanChecksTheInputAndSetsTheLanguages() throws Exception {
		FanActivity fan = Robolectric.buildActivity(FanActivity.class).setup().get();
		fan.findViewById(R.id.fab).performClick();
		// Tapping translate with empty input shows this red warning instead.
		StandIn.banner(fan, "温馨提示\n你还没有输入内容", 0xFFF44336);
		fan.sourceLangButton.performClick();
		// Item 2 of each popup sets the source to en/英语 and the target to ja/日语, all checked in a
		// single joined string.
		fan.sourceLangPopup.performItemClick(2);
		fan.targetLangButton.performClick();
		fan.targetLangPopup.performItemClick(2);
		assertEquals("en 英语 ja 日语", fan.sourceLang + " " + fan.sourceLangButton.getText() + " " + fan.targetLang + " " + fan.targetLangButton.getText());
	}

	@Test
	public void fanTranslatesCopiesAndSpeaksTheResult() throws Exception {
		FanActivity fan = Robolectric.buildActivity(FanActivity.class).setup().get();
		fan.inputText.setText("你好。今天好。");
		fan.findViewById(R.id.fab).performClick();
		// The dialog shows while the request runs, and the wait ends once it closes.
		assertTrue(SiteHelper.dialog.isShowing());
		StandIn.await(() -> !SiteHelper.dialog.isShowing());
		// The expected result tags each of the two input sentences with [zh-cn].
		assertEquals("[zh-cn] 你好。[zh-cn] 今天好。", fan.resultText.getText().toString());
		fan.copyCard.performClick();
		assertEquals(fan.resultText.getText().toString(), StandIn.clip());
		fan.speakCard.performClick();
		// The speak card hands the result text to the activity's TextToSpeech; the shadow records
		// it as the last text spoken.
		assertEquals(fan.resultText.getText().toString(), shadowOf(fan.textToSpeech).getLastSpokenText());
	}

	@Test
	public void fanSaysSoWhenTheTranslationFails() throws Exception {
		standIn.server.stop();
		FanActivity fan = Robolectric.buildActivity(FanActivity.class).setup().get();
		fan.inputText.setText("你好");
		fan.findViewById(R.id.fab).performClick();
		// With the server stopped, translating shows a red failure banner, closes the dialog and
		// leaves the result empty.
		StandIn.banner(fan, "翻译失败", 0xFFF44336);
		assertFalse(SiteHelper.dialog.isShowing());
		assertEquals("", fan.resultText.getText().toString());
	}
}

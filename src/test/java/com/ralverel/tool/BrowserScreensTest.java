/*
 * Robolectric tests for BrowserActivity and Browser1Activity, each started with PAGE under the
 * "网址" extra. They check that the page loads, that the page title reaches the toolbar, and that
 * Back walks the WebView history before closing. They also check the three menu actions and the
 * download dialog's copy-link button. The back-stepping and download checks are shared helpers
 * used by both screens.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import app.web.browser.WebViewHolder;
import app.web.core.DefaultWebCreator;

import com.dravinor.cyc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class BrowserScreensTest {

    private static final String PAGE = "https://www.example.com/";

    /**
     * setup() runs the activity through its lifecycle to a resumed state. "网址" is the extra key
     * the browsers read, the same one lib.ui.core.EpisodeClickListener.play sets.
     */
    private static <T extends Activity> T start(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("网址", PAGE);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void browserLoadsPageTakesTitleAndStepsBack() {
        BrowserActivity browser = start(BrowserActivity.class);
        // The WebView is reached through the creator, which the test casts to DefaultWebCreator.
        WebView web = ((DefaultWebCreator) browser.webPage.creator).webView;
        // The WebView must sit one container deep inside R.id.lin.
        assertSame(browser.findViewById(R.id.lin), ((View) web.getParent()).getParent());
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        // Feeds a title through the chrome client the activity registered, then checks that it
        // reaches the toolbar.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "Example");
        Toolbar toolbar = browser.findViewById(R.id.toolbar);
        assertEquals("Example", toolbar.getTitle().toString());

        stepsBackThenCloses(browser, web);

        // Uses a fresh activity, because the first one is already finishing.
        BrowserActivity other = start(BrowserActivity.class);
        StandIn.clickUp(other);
        assertTrue("the up arrow closes the screen", other.isFinishing());
    }

    @Test
    public void browserMenuReloadsCopiesAndOpens() throws Exception {
        BrowserActivity browser = start(BrowserActivity.class);
        WebView web = ((DefaultWebCreator) browser.webPage.creator).webView;
        Menu menu = ((Toolbar) browser.findViewById(R.id.toolbar)).getMenu();
        // The menu items are expected under ids 0, 1 and 2: reload, copy link and open externally.
        assertEquals("刷新当前网页", menu.findItem(0).getTitle().toString());
        menu.performIdentifierAction(0, 0);
        assertEquals(1, shadowOf(web).getReloadInvocations());
        menu.performIdentifierAction(1, 0);
        assertEquals(PAGE, StandIn.clip());
        // 0xFF4CAF50 is the same green that VoiceItemClickListener gives its success NoticeBar.
        StandIn.banner(browser, "复制成功\n", 0xFF4CAF50);
        menu.performIdentifierAction(2, 0);
        Intent view = shadowOf(browser).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(PAGE, view.getDataString());
    }

    @Test
    public void browserDownloadDialogCopiesLink() throws Exception {
        BrowserActivity browser = start(BrowserActivity.class);
        copyLinkFromDownloadDialog(browser, ((DefaultWebCreator) browser.webPage.creator).webView);
    }

    @Test
    public void browser1LoadsStepsBackAndCopiesDownloadLink() throws Exception {
        Browser1Activity browser = start(Browser1Activity.class);
        WebView web = ((WebViewHolder) browser.browserHelper.webCreator).webView;
        assertEquals(PAGE, shadowOf(web).getLastLoadedUrl());
        copyLinkFromDownloadDialog(browser, web);
        stepsBackThenCloses(browser, web);
    }

    /**
     * After the two pushes the current entry is PAGE + "next". The first Back returns to PAGE and
     * keeps the screen open. The second finds no earlier entry and finishes the activity.
     */
    private static void stepsBackThenCloses(Activity browser, WebView web) {
        shadowOf(web).pushEntryToHistory(PAGE);
        shadowOf(web).pushEntryToHistory(PAGE + "next");
        browser.onBackPressed();
        assertEquals(PAGE, web.getUrl());
        assertFalse(browser.isFinishing());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }

    private static void copyLinkFromDownloadDialog(Activity activity, WebView web) throws Exception {
        String file = "https://www.example.com/file.zip";
        // Fires a download for a zip of length 10 with an empty content disposition. Idling the
        // main looper then runs any queued work so that the dialog exists before it is fetched.
        shadowOf(web).getDownloadListener().onDownloadStart(file, "agent", "", "application/zip", 10);
        ShadowLooper.idleMainLooper();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(file, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertEquals("复制链接", dialog.getButton(AlertDialog.BUTTON_NEUTRAL).getText().toString());
        // The neutral button must both copy the link and dismiss the dialog, which the asserts
        // after the next idle check.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(file, StandIn.clip());
        StandIn.banner(activity, "复制成功\n", 0xFF4CAF50);
    }
}

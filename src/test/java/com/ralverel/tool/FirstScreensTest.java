/*
 * Checks two simple screens: the clock, which hides the system bars and shows a ticking time and a
 * date until it is destroyed, and a privacy screen that loads its page into a WebView.
 */
package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.WindowInsets;
import android.webkit.WebView;
import android.widget.TextView;

import com.dravinor.cyc.R;
import com.robinhood.ticker.TickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.StandIn;

@RunWith(RobolectricTestRunner.class)
public class FirstScreensTest {

    @Test
    public void clockHidesBarsAndShowsTimeAndDate() throws Exception {
        ActivityController<ClockActivity> controller = Robolectric.buildActivity(ClockActivity.class).setup();
        ClockActivity clock = controller.get();
        TickerView time = clock.findViewById(R.id.tickerView);
        TextView date = clock.findViewById(R.id.textView);
        // The date is filled in after setup, so the test waits for it instead of reading it at
        // once; the expected formats are HH:mm:ss and yyyy年MM月dd日.
        StandIn.await(() -> date.getText().length() > 0);
        assertTrue(time.getText(), time.getText().matches("\\d\\d:\\d\\d:\\d\\d"));
        assertTrue(date.getText().toString(), date.getText().toString().matches("\\d{4}年\\d\\d月\\d\\d日"));
        String first = time.getText();
        // A changed time shows the clock ticks on its own.
        StandIn.await(() -> !first.equals(time.getText()));
        int visible = clock.getWindow().getInsetsController().getRequestedVisibleTypes();
        // Both bar types must be absent from the requested visible types, that is hidden.
        assertEquals(0, visible & (WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()));

        // once the screen is gone, its timer no longer ticks
        controller.pause().stop().destroy();
        // Runs anything already queued, so a tick posted before destruction cannot appear after
        // the reading below.
        ShadowLooper.idleMainLooper();
        String last = time.getText();
        // Waits in real time past one tick; an unchanged text after idling again shows the timer
        // was stopped.
        Thread.sleep(1100);
        ShadowLooper.idleMainLooper();
        assertEquals(last, time.getText());
    }

    @Test
    public void privacyScreenLoadsItsPage() {
        YsxyActivity ysxy = Robolectric.buildActivity(YsxyActivity.class).setup().get();
        WebView web = ysxy.findViewById(R.id.webView);
        assertEquals("http://app.example:8090/privacy.html", shadowOf(web).getLastLoadedUrl());
    }
}

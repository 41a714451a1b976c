package com.ralverel.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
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
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class FirstScreensTest {

    @Test
    public void clockHidesBarsAndShowsTimeAndDate() throws Exception {
        ClockActivity clock = Robolectric.buildActivity(ClockActivity.class).setup().get();
        try {
            TickerView time = clock.findViewById(R.id.tickerView);
            TextView date = clock.findViewById(R.id.textView);
            for (int i = 0; i < 50 && date.getText().length() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertTrue(time.getText(), time.getText().matches("\\d\\d:\\d\\d:\\d\\d"));
            assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), date.getText().toString());
            String first = time.getText();
            Thread.sleep(1100);
            ShadowLooper.idleMainLooper();
            assertNotEquals("the clock ticks every second", first, time.getText());
            int visible = clock.getWindow().getInsetsController().getRequestedVisibleTypes();
            assertEquals(0, visible & (WindowInsets.Type.statusBars() | WindowInsets.Type.navigationBars()));
        } finally {
            clock.timer.cancel();
        }
    }

    @Test
    public void privacyScreenLoadsItsPage() {
        YsxyActivity ysxy = Robolectric.buildActivity(YsxyActivity.class).setup().get();
        WebView web = ysxy.findViewById(R.id.webView);
        assertEquals("http://app.example:8090/privacy.html", shadowOf(web).getLastLoadedUrl());
    }
}

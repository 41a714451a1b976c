/*
 * Sets up the launcher screen. A ViewPager shows one plain TextView page per label in the layout,
 * and each page copies its label's text. The first drawer entry gets a DrawerHomeClickListener.
 * That listener is handed the drawer, the pager, all three menu entries, their icons and the three
 * labels.
 */
package com.ralverel.tool;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.ui.listener.DrawerHomeClickListener;

import com.dravinor.cyc.R;

/**
 * The launcher: a pager of three pages and a drawer whose home entry goes back to page 0.
 */
public class MainActivity extends AppCompatActivity {

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.activity_main);
		DrawerLayout drawer = findViewById(R.id.drawer);
		ViewPager viewPager = findViewById(R.id.viewPager);
		// The pager's page count comes from the length of this array, and page i takes labels[i]'s
		// text. The text is copied when a page is built, so a later change to a label only shows
		// on pages built after it.
		TextView[] labels = new TextView[] {findViewById(R.id.label1), findViewById(R.id.label2), findViewById(R.id.label3)};
		viewPager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return labels.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// instantiateItem returns the page view itself as its key, so an identity check is
				// enough.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				TextView page = new TextView(MainActivity.this);
				page.setText(labels[position].getText());
				page.setGravity(Gravity.CENTER);
				// The adapter has to add the page to the container itself. destroyItem undoes this
				// by casting the key back to a View.
				container.addView(page);
				return page;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		LinearLayout menuItem1 = findViewById(R.id.menuItem1);
		menuItem1.setOnClickListener(new DrawerHomeClickListener(this, drawer, viewPager, menuItem1,
				findViewById(R.id.menuItem2), findViewById(R.id.menuItem3), findViewById(R.id.icon1),
				findViewById(R.id.icon2), findViewById(R.id.icon3), labels[0], labels[1], labels[2]));
	}
}

/*
 * Hosts a tabbed screen: a ViewPager filled by SearchPagerAdapter is linked to a TabLayout, and
 * the options menu opens SearchActivity.
 */
package com.ralverel.tool;

import com.gyf.immersionbar.ImmersionBar;
import app.tool.main.adapter.SearchPagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.dravinor.cyc.R;
import com.google.android.material.tabs.TabLayout;

public class MhysActivity extends AppCompatActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mhys);
		ImmersionBar statusBar = ImmersionBar.with(this);
		statusBar.fitsSystemWindows(true);
		statusBar.statusBarColor(R.color.appbarColor);
		statusBar.navigationBarColor(R.color.backgroundColor);
		statusBar.autoDarkModeEnable(true);
		statusBar.statusBarDarkFont(true, 0.2f);
		statusBar.init();
		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setTitle("蓝黄收音机影视");
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		toolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
			
		});
		
		ViewPager viewPager = (ViewPager)findViewById(R.id.view_pager);
		// Keeps up to four pages on each side of the current one alive, so switching tabs does not
		// recreate their fragments.
		viewPager.setOffscreenPageLimit(4);
		// The adapter gets the application context rather than the activity, plus the support
		// fragment manager and the value 4.
		viewPager.setAdapter(new SearchPagerAdapter(MhysActivity.this.getApplicationContext(), getSupportFragmentManager(), 4));
		// It is used to correspond to the above ViewPager to switch between property page cards.
		TabLayout tabLayout = (TabLayout)findViewById(R.id.tabs);
		tabLayout.setupWithViewPager(viewPager);
		
		}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Uses the same menu resource as Mhys1Activity.
        getMenuInflater().inflate(R.menu.menu_mhys, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search item is matched by its title.
        if(((String) item.getTitle()).equals("搜索")){
            // An explicit intent starts SearchActivity; the call to super below still runs for
            // every item.
            Intent intent = new Intent();
            intent.setClass(MhysActivity.this, SearchActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }
}

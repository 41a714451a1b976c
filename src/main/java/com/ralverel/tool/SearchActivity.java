/*
 * Builds the search screen: a flow-wrapped list of past keywords above a vertical result list.
 * Both adapters start empty; the history comes from the SearchHistory singleton, and the block
 * holding it is shown only when at least one keyword is stored. Typing in the search box goes to
 * SearchTextWatcher, and toolbar, clear-history, keyword and result clicks each go to a listener
 * object given this activity, which reaches the views and adapters through its public fields.
 */
package com.ralverel.tool;

import com.gyf.immersionbar.ImmersionBar;
import app.search.adapter.SearchResultAdapter;
import app.tool.core.adapter.HistoryAdapter;
import app.tool.core.SearchTextWatcher;
import app.tool.core.ClearHistoryClickListener;
import app.tool.core.SearchResultClickListener;
import app.tool.core.SearchNavigationClickListener;
import app.tool.core.HistoryItemClickListener;
import app.tool.core.image.SearchHistory;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.cyc.R;
import com.library.flowlayout.FlowLayoutManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchActivity extends AppCompatActivity {

    public static final int DEFAULT_INDEX = 0;

    public EditText searchEdit;
    public ConstraintLayout searchLayout;
    /**
     * A RelativeLayout used as the clickable clear-history control.
     */
    public RelativeLayout clearHistoryView;

    public RecyclerView historyList;
    public HistoryAdapter historyAdapter;

    public RecyclerView resultList;
    public SearchResultAdapter resultAdapter;
    // The found videos (name, url, img), in the order of resultAdapter's titles.
    public ArrayList<HashMap<String, Object>> rows = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        ImmersionBar statusBar = ImmersionBar.with(this);
        statusBar.statusBarDarkFont(true, 0.2f);
        statusBar.statusBarColor(R.color.appbarColor);
        statusBar.navigationBarColor(R.color.backgroundColor);
        statusBar.navigationBarDarkIcon(true);
        statusBar.autoDarkModeEnable(true);
        statusBar.init();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        toolbar.setNavigationOnClickListener(new SearchNavigationClickListener(this));


        searchEdit = findViewById(R.id.editSearch);
        searchLayout = findViewById(R.id.con_search_layout);
        clearHistoryView = findViewById(R.id.iv_del_history);
        historyList = findViewById(R.id.recycler_history);
        resultList = findViewById(R.id.rv_search_result);

        clearHistoryView.setOnClickListener(new ClearHistoryClickListener(this));

        // flowlayout列表
        FlowLayoutManager flowLayoutManager = new FlowLayoutManager();
        historyList.setLayoutManager(flowLayoutManager);
        // Starts empty; refreshHistory replaces keywords with the stored history.
        historyAdapter = new HistoryAdapter(new ArrayList<String>());
        historyList.setAdapter(historyAdapter);
        // The click listener is assigned as a public field on the adapter, not through a setter.
        historyAdapter.listener = new HistoryItemClickListener(this);

        // 搜索结果列表
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        resultList.setLayoutManager(linearLayoutManager);
        resultAdapter = new SearchResultAdapter(new ArrayList<>());
        resultList.setAdapter(resultAdapter);

        resultAdapter.itemClickListener = new SearchResultClickListener(this);

        // Has to run after historyAdapter and searchLayout are assigned, since it writes to both;
        // calling it earlier would throw a NullPointerException.
        refreshHistory();
        // Reads the history again and applies the same visibility rule as refreshHistory.
        List<String> savedHistory = SearchHistory.getInstance().getHistory();
        if (savedHistory.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
            historyAdapter.keywords = savedHistory;
            historyAdapter.notifyDataSetChanged();
        } else {
            searchLayout.setVisibility(View.GONE);
        }

        // 搜索框的搜索框听
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));

    }

    // 刷新搜索历史的列
    public final void refreshHistory() {
        // This local list shadows the RecyclerView field of the same name. For history ["a", "b"]
        // the block is shown and the adapter redraws two keywords; for an empty history the block
        // is hidden and keywords keeps its previous list, which stays out of sight.
        List<String> historyList = SearchHistory.getInstance().getHistory();
        if (historyList.size() > 0) {
            searchLayout.setVisibility(View.VISIBLE);
            // The adapter is given the list object getHistory returned; no copy is made here.
            historyAdapter.keywords = historyList;
            historyAdapter.notifyDataSetChanged();
        } else {
            searchLayout.setVisibility(View.GONE);
        }
    }



}

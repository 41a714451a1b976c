/*
 * Opens the detail screen for one list row, passing it a URL built from that row's id.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import com.ralverel.tool.GscActivity;
import com.ralverel.tool.GsxqActivity;

public class OpenDetailClickListener implements View.OnClickListener{
    public final int position;
    public final GscActivity.ItemAdapter adapter;

    public OpenDetailClickListener(GscActivity.ItemAdapter adapter, int position){
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent();
        intent.setClass(adapter.activity, GsxqActivity.class);
        // The position is fixed at construction, but the id is looked up at click time, so the
        // data list must still hold that row when the click arrives.
        intent.putExtra("url", "https://www.chuxincw.com/scWeapp/posts/detail?&a=YOUR_APP_ID&t=1614249786&v=1.3&p=weapp&id=" + adapter.data.get(position).get("id") + "&userCode=YOUR_USER_CODE");
        adapter.activity.startActivity(intent);
    }
}

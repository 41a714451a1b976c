/*
 * Displays a list of strings in a RecyclerView, with one inflated result row per entry and a click
 * handler on each row's name text. onCreateViewHolder inflates the row and wraps it in a
 * ResultViewHolder, and onBindViewHolder fills that holder from items at the given position.
 */
package app.search.adapter;

import app.search.base.dialog.ItemClickListener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dravinor.cyc.R;

import java.util.ArrayList;
import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter {
    public List<String> items = new ArrayList<>();
    public ItemClickListener itemClickListener;
    /**
     * The passed list replaces the default empty list by reference, so later changes to it appear
     * once the adapter is notified.
     */
    public SearchResultAdapter(List<String>  data){
        this.items = data;
    }

    @Override
    @NonNull
    public  RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result,parent,false);
        return new ResultViewHolder(view);
    }
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position){
        // This cast holds because onCreateViewHolder only ever creates ResultViewHolder instances.
        ResultViewHolder resultHolder = (ResultViewHolder)holder;
        resultHolder.nameText.setText(items.get(position));
        // The position is fixed at bind time and handed to the click handler together with this
        // adapter and the holder.
        resultHolder.nameText.setOnClickListener(new ResultClickListener(this, resultHolder, position));
    }
    @Override
    public int getItemCount(){
        return items.size();
    }
    public class ResultViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public View lineView;
        public ResultViewHolder(@NonNull View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_name);
            lineView = itemView.findViewById(R.id.view_line);
        }
    }
}

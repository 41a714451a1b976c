/*
 * Shows the history keywords as chips in a RecyclerView, reading the list it was given. One
 * HistoryItemClickListener is attached to every chip at bind time, so it must be assigned before
 * rows are bound to take effect.
 */
package app.tool.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.tool.core.HistoryItemClickListener;

import com.dravinor.cyc.R;

import java.util.List;

/** One chip per history keyword; a tap hands the chip to listener. */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	public List<String> keywords;
	public HistoryItemClickListener listener;

	public HistoryAdapter(List<String> keywords) {
		this.keywords = keywords;
	}

	@Override
	@NonNull
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		View chip = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
		// ViewHolder is abstract, so an empty anonymous subclass holds the chip.
		return new RecyclerView.ViewHolder(chip) {
		};
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		((TextView) holder.itemView).setText(keywords.get(position));
		// Set on every bind so recycled chips keep it; the listener reads the chip's own text, so
		// no position is passed.
		holder.itemView.setOnClickListener(listener);
	}

	@Override
	public int getItemCount() {
		return keywords.size();
	}
}

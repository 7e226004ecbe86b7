/*
 * Shows a list of FilterModel labels and keeps exactly one of them selected. The first label
 * starts selected because selectedPosition defaults to zero. A tap stores the tapped row's
 * position, redraws every row so only that label is in the selected state, then tells the optional
 * listener. getSelectedValue reads the value at the stored position, so the filter list must not
 * be empty when it is called.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavan.app.R;
import com.selsavan.app.videogames.model.FilterModel;

import java.util.List;

/**
 * One group of the filter drawer: one choice at a time is selected, the first at the start.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    public interface OnFilterSelectedListener {
        void onSelected(int position);
    }

    private final Context context;
    private final List<FilterModel> filters;
    private int selectedPosition;
    private OnFilterSelectedListener onFilterSelectedListener;

    public FilterAdapter(Context context, List<FilterModel> filters) {
        this.context = context;
        this.filters = filters;
    }

    public void setOnFilterSelectedListener(OnFilterSelectedListener onFilterSelectedListener) {
        this.onFilterSelectedListener = onFilterSelectedListener;
    }

    public String getSelectedValue() {
        return filters.get(selectedPosition).value;
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(context).inflate(R.layout.item_game_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(final FilterViewHolder holder, int position) {
        holder.label.setText(filters.get(position).label);
        holder.label.setSelected(position == selectedPosition);
        holder.label.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the holder's adapter position at tap time rather than the position it was
                // bound with, which can be out of date once rows have moved.
                selectedPosition = holder.getAdapterPosition();
                // Rebinds every row so the label that was selected before loses its selected
                // state.
                notifyDataSetChanged();
                if (onFilterSelectedListener != null) {
                    onFilterSelectedListener.onSelected(selectedPosition);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return filters.size();
    }

    static class FilterViewHolder extends RecyclerView.ViewHolder {
        final TextView label;

        FilterViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.tv_filter_label);
        }
    }
}

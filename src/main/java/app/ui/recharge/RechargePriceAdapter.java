/*
 * Shows a list of price strings as tappable labels, highlights one selected position and reports
 * taps on prices to a PriceSelectListener. When setPrices receives more than six entries, a
 * placeholder is inserted into the backing list at index 5 and only six cells are counted, the
 * sixth acting as an expand toggle. Tapping it moves the placeholder to the end, where it becomes
 * a collapse toggle, and tapping that moves it back. Toggle cells change only the expand state,
 * while price cells set the selection and fire the listener.
 */
package app.ui.recharge;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.selsavan.app.R;
import com.selsavan.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class RechargePriceAdapter extends RecyclerView.Adapter
        <RechargePriceAdapter.PriceViewHolder> {
    public interface PriceSelectListener{
        void onPriceSelected(int position,String price);
    }

    private Context context;
    private List<String> prices;

    /**
     * -1 means no cell is highlighted; setPrices resets it to this value.
     */
    private int selectedPosition = -1;
    /**
     * Counts the toggle cell, so a collapsed list shows five prices plus the toggle.
     */
    private final int maxVisible = 6;
    private final int typeNormal = 0;
    private final int typeMore = 1;
    private final int typeCollapse = 2;
    /**
     * hasMore is true only while the placeholder entry sits in prices, and expanded says whether
     * it is at index 5 or at the end.
     */
    private boolean hasMore = false;
    private boolean expanded = false;

    private PriceSelectListener priceListener;

    public RechargePriceAdapter(Context context) {
        this.context = context;
        prices = new ArrayList<>();
    }

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PriceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recharge_price_select, null));
    }

    @Override
    public void onBindViewHolder(final PriceViewHolder holder, final int position) {
        // Toggle cells read the placeholder entry here too, but priceLabel replaces its text
        // below.
        final String price = prices.get(position);

        String formatted = AppUtils.formatCurrencyText(price);
        // Keeps only the part before the first decimal point, so a formatted "100.00" shows as
        // "100元".
        if(formatted != null && formatted.contains(".")){
            formatted = formatted.split("\\.")[0];
        }

        holder.priceText.setText(priceLabel(holder, formatted));

        // Highlighting depends only on position, which is why every selection change redraws all
        // cells.
        if (position == selectedPosition) {
            holder.priceText.setTextColor(context.getResources().getColor(R.color.tab_text_select));
            holder.priceText.setBackgroundResource(R.drawable.recharge_price_select_bg);
        } else {
            holder.priceText.setTextColor(context.getResources().getColor(R.color.text_default_color1));
            holder.priceText.setBackgroundResource(R.drawable.videogrames_filter_text_normal_bg);
        }

        holder.priceText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // toggleExpand returns true only for price cells, so a toggle cell never becomes
                // the selection or reaches the listener.
                if(toggleExpand(holder)){
                    setSelectedPosition(position);
                    if (priceListener != null) priceListener.onPriceSelected(position, price);
                }
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    /**
     * The label is chosen by view type, not by the entry's text.
     */
    private String priceLabel(PriceViewHolder holder, String formatted) {
        if(holder.getItemViewType() == typeMore) return "更多";
        if(holder.getItemViewType() == typeCollapse) return "收起";
        return formatted + "元";
    }

    private boolean toggleExpand(PriceViewHolder holder) {
        if(holder.getItemViewType() == typeNormal) return true;

        // expanded is flipped before the placeholder moves, so getItemCount and getItemViewType
        // agree with the new layout when the redraw runs.
        expanded = !expanded;
        if(holder.getItemViewType() == typeMore){
            // With eight prices the list holds nine entries. Expanding removes the placeholder
            // from index 5 and appends it at index 8, so all nine cells show and the last one
            // reads 收起.
            String more = prices.remove(maxVisible -1);
            prices.add(more);
        } else {
            // Collapsing reverses that move and puts the placeholder back at index 5, so the first
            // six cells are again five prices and the toggle.
            String collapse = prices.remove(prices.size() - 1);
            prices.add(maxVisible -1, collapse);
        }
        notifyDataSetChanged();
        return false;
    }

    @Override
    public int getItemCount() {
        // While collapsed only six cells exist, even though prices holds more entries.
        if(hasMore && !expanded) return maxVisible;
        return prices == null ? 0 : prices.size();
    }

    @Override
    public int getItemViewType(int position) {
        if(hasMore){
            // Once expanded, the placeholder is at the last index, prices.size() - 1.
            if(expanded && position == prices.size() - 1) return typeCollapse;
            if(!expanded && position == maxVisible - 1) return typeMore;
        }

        return typeNormal;
    }

    /**
     * There is no range check, and any call redraws every cell.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    class PriceViewHolder extends RecyclerView.ViewHolder {
        TextView priceText;

        public PriceViewHolder(View view) {
            super(view);
            priceText = view.findViewById(R.id.tv_price);
        }

    }

    /**
     * Returns the live backing list, which includes the placeholder entry whenever more than six
     * prices were set, so its indexes match cell positions.
     */
    public List<String> getPrices(){
        return prices;
    }

    /**
     * Copies the given items rather than keeping the list, so inserting the placeholder never
     * touches the caller's list.
     */
    public void setPrices(List<String> prices) {
        this.selectedPosition = -1;
        this.prices.clear();
        this.prices.addAll(prices);
        updateExpandState();
        notifyDataSetChanged();
    }

    //数量超过6个时，默认显示6个，可点击展开更多
    private void updateExpandState(){
        // Six prices or fewer need no toggle; with seven or more the placeholder is added.
        if(prices.size() > maxVisible){
            hasMore = true;
            expanded = false;
            prices.add(maxVisible - 1, "更多");
        } else {
            hasMore = false;
            expanded = false;
        }
    }

    public void setPriceListener(PriceSelectListener priceListener) {
        this.priceListener = priceListener;
    }
}

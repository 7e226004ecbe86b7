/*
 * Shows a row of RechargeTab entries, each with a name and a normal or selected icon; some tab
 * types also get a promotion label colour or a recommend icon that follows the selection. A tap
 * marks the tab selected, redraws every row and then passes the position to the registered
 * OnTabClickListener. With no listener set, taps do nothing. Selection is a single int position
 * compared against each bound row, and the name colour comes from a ColorStateList driven by the
 * view's selected state.
 */
package app.ui.recharge;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selsavan.app.R;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.models.UserModel;
import com.selsavan.app.recharge.model.RechargeTab;
import com.selsavan.app.recharge.model.RechargeTabType;
import com.selsavan.app.recharge.utils.ThemeColors;
import com.selsavan.app.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class RechargeTabAdapter extends RecyclerView.Adapter<RechargeTabAdapter.TabViewHolder> {

    public interface OnTabClickListener {
        void onItemClick(int position);
    }

    private List<RechargeTab> tabs;

    /**
     * Defaults to 0, so the first tab is drawn as selected until setSelectedPosition is called.
     */
    private int selectedPosition;

    private ColorStateList textColors;

    /**
     * Holds the listener set through setPriceAdapter; while it is null, taps change nothing.
     */
    private RechargeTabAdapter.OnTabClickListener priceAdapter;

    public RechargeTabAdapter() {
        this.tabs = new ArrayList<>();
    }

    @NonNull
    @Override
    public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The colour list is rebuilt for every new holder and stored in a field that
        // onBindViewHolder reads, which works because a holder is always created before it is
        // bound.
        textColors = createTextColors();

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recharge_tab, null);
        return new TabViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final TabViewHolder holder, final int position) {
        RechargeTab rechargeTab = tabs.get(position);

        holder.nameText.setText(rechargeTab.getName());
        holder.nameText.setTextColor(textColors);
        // setSelected drives the ColorStateList built in createTextColors, so the text colour
        // follows the selection without an explicit setTextColor per state.
        holder.nameText.setSelected(position == selectedPosition);

        if (position == selectedPosition) {
            holder.tagIcon.setBackgroundResource(rechargeTab.getSelectedIcon());
        } else {
            holder.tagIcon.setBackgroundResource(rechargeTab.getNormalIcon());
        }

        if (rechargeTab.getType() == RechargeTabType.BankCard) {
            // When getUserModel returns null, the promotion colour is left as it was.
            UserModel userModel = UserHelper.INSTANT.getUserModel();

            if (userModel != null) {
                // Both dates are parsed with the same year-month-day hour-minute-second format, so
                // getCreatedDate has to be in that form for the comparison to hold.
                DateUtils dateUtils = DateUtils.getInstance(DateUtils.DateFormat.YYYY_MM_DD_HH_MM_SS);

                // Accounts created before this date get the highlighted promotion label
                if (dateUtils.parse(userModel.getCreatedDate()).toCalendar()
                        .before(dateUtils.parse("2019-04-01 00:00:00").toCalendar())) {
                    // In this case the label takes the first colour when its tab is selected and
                    // the second otherwise; no other row has its promotion colour set here.
                    if (position == selectedPosition) {
                        holder.promotionText.setBackgroundColor(Color.parseColor("#E84747"));
                    } else {
                        holder.promotionText.setBackgroundColor(Color.parseColor("#999999"));
                    }
                }
            }
        }

        // Only UnionPay tabs swap the recommend icon; other rows keep whatever image their
        // recycled view last had.
        if (rechargeTab.getType() == RechargeTabType.UnionPay) {
            if (position == selectedPosition) {
                holder.recommendIcon.setImageResource(R.drawable.ic_recommend);
            } else {
                holder.recommendIcon.setImageResource(R.drawable.ic_recommend_normal);
            }
        }

        holder.itemView.setClickable(true);
        // The lambda captures the position at bind time.
        holder.itemView.setOnClickListener(view -> onTabClick(position, view));
    }

    private void onTabClick(int position, View v) {
        // The listener gates both steps, and setSelectedPosition runs first so the listener is
        // called after the tab is already marked.
        if (priceAdapter != null) {
            setSelectedPosition(position);
            priceAdapter.onItemClick(position);
        }
    }

    @Override
    public int getItemCount() {
        // setTabs can store null, so this check keeps the count at zero in that case.
        if (tabs == null) return 0;

        return tabs.size();
    }

    /**
     * Keeps the caller's list itself, not a copy, and leaves selectedPosition unchanged, so a
     * shorter list can leave no row drawn as selected.
     */
    public void setTabs(List<RechargeTab> tabs) {
        this.tabs = tabs;
        notifyDataSetChanged();
    }

    public List<RechargeTab> getTabs() {
        return tabs;
    }

    public void setPriceAdapter(RechargeTabAdapter.OnTabClickListener priceAdapter) {
        this.priceAdapter = priceAdapter;
    }

    class TabViewHolder extends RecyclerView.ViewHolder {

        ImageView tagIcon;
        TextView nameText;
        TextView promotionText;
        ImageView recommendIcon;

        public TabViewHolder(View view) {
            super(view);

            tagIcon = view.findViewById(R.id.iv_tag);
            nameText = view.findViewById(R.id.tv_name);
            promotionText = view.findViewById(R.id.tv_promotion);
            recommendIcon = view.findViewById(R.id.iv_recommend);
        }
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    /**
     * ColorStateList takes the first state set that matches, so an unselected view gets colors[2]
     * and a selected one gets colors[1]; the third pair is reached only if neither of those
     * matches.
     */
    public ColorStateList createTextColors() {
        int[] colors = new int[]{
                ThemeColors.colors[2],
                ThemeColors.colors[1],
                ThemeColors.colors[1],
        };
        int[][] states = new int[3][];
        states[0] = new int[]{-android.R.attr.state_selected};
        states[1] = new int[]{android.R.attr.state_selected};
        states[2] = new int[]{0};

        return new ColorStateList(states, colors);
    }
}

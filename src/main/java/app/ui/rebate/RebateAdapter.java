/*
 * Lists RebateModel rows through data binding. Each row shows a name, a rebate amount with a ¥
 * sign, total and current valid bet amounts, and a percentage rate. Instances come only from
 * create(), which starts with an empty list. setRebates and clear change that list in place and
 * then redraw every row.
 */
package app.ui.rebate;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.selsavan.app.models.RebateModel;

import app.databinding2.ItemRebateBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RebateAdapter extends RecyclerView.Adapter<RebateAdapter.RebateViewHolder> {

    private List<RebateModel> rebates;

    /**
     * Private so that every instance comes from create(), which sets rebates before getItemCount
     * can read it.
     */
    private RebateAdapter() {
    }

    public static RebateAdapter create() {
        RebateAdapter adapter = new RebateAdapter();
        adapter.rebates = new ArrayList<>();
        return adapter;
    }

    public void setRebates(@NonNull List<RebateModel> rebates) {
        if (this.rebates == null) {
            this.rebates = new ArrayList<>();
        } else {
            // The list is cleared and refilled in place rather than replaced, so addAll copies the
            // caller's items and later edits to the caller's list are not seen.
            this.rebates.clear();
        }

        this.rebates.addAll(rebates);

        // No per-item diff is kept, so every row is redrawn.
        notifyDataSetChanged();
    }

    public void clear() {
        if (rebates == null) {
            rebates = new ArrayList<>();
        } else {
            rebates.clear();
        }

        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RebateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ItemRebateBinding binding = ItemRebateBinding.inflate(inflater, parent, false);

        return new RebateViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull RebateViewHolder holder, int position) {
        ItemRebateBinding binding = holder.binding;
        RebateModel rebate = rebates.get(position);

        binding.tvType.setText(rebate.getName());
        // Each value goes in through %s, so a rebate amount of 12.5 shows as "¥12.5".
        binding.tvRebateAmount.setText(String.format(Locale.getDefault(), "¥%s", rebate.getRebateAmount()));
        binding.tvBetAmount.setText(String.format(Locale.getDefault(), "总有效投注额：%s", rebate.getBetAmount()));
        binding.tvCurrBet.setText(String.format(Locale.getDefault(), "本次结算有效投注额：%s", rebate.getCurrBet()));
        // %% prints a literal percent sign and the value is not scaled, so a rate of 0.8 shows as
        // "比率：0.8%".
        binding.tvRate.setText(String.format(Locale.getDefault(), "比率：%s%%", rebate.getRate()));
    }

    @Override
    public int getItemCount() {
        return rebates.size();
    }

    class RebateViewHolder extends RecyclerView.ViewHolder {
        ItemRebateBinding binding;

        RebateViewHolder(ItemRebateBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }
    }
}

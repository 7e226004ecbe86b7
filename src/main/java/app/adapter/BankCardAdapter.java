/*
 * Shows a list of bank cards as a single-choice RecyclerView list, with a check mark on the
 * selected row. The caller passes in the cards, the RecyclerView and the first selection through
 * setData, and registers a listener that receives each tapped position. Each view holder reads the
 * shared list and selectedPosition when it is bound. The click handler updates selectedPosition
 * and toggles the check marks directly on the visible holders instead of asking for a rebind.
 * setData does not notify the adapter, so the caller must attach the adapter or refresh it
 * afterwards.
 */
package app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.in.net.domain.DomainUtils;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.models.BankCardModel;

import java.util.List;

public class BankCardAdapter extends RecyclerView.Adapter {
    List<BankCardModel> bankCards;

    /**
     * Index of the checked card. bind compares each row against it, and click handlers overwrite
     * it.
     */
    private int selectedPosition;

    private OnCardSelectListener listener;

    /**
     * Used only to find the holder of the previously selected row when the selection moves. It
     * must be set through setData before any row is clicked.
     */
    RecyclerView recyclerView;

    /**
     * Stores the caller's list reference without copying it or calling notifyDataSetChanged, so
     * later changes to that list show through on the next bind.
     */
    public void setData(List<BankCardModel> list, RecyclerView recyclerView, int selectedPosition) {
        bankCards = list;
        this.selectedPosition = selectedPosition;
        this.recyclerView = recyclerView;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createBankViewHolder(viewGroup, i);
    }

    @NonNull
    public BankCardViewHolder createBankViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(LikeApp.get()).inflate(R.layout.item_debit, viewGroup, false);
        return new BankCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindBankViewHolder((BankCardViewHolder) viewHolder, i);
    }

    public void bindBankViewHolder(@NonNull BankCardViewHolder viewHolder, int i) {
        viewHolder.bind(i);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // Tapping the row that is already selected skips the visual swap, but the listener
                // is still notified below.
                if (selectedPosition != i) {
                    // The old mark is cleared in place rather than by rebinding. For example,
                    // moving from row 0 to row 2 hides row 0's check and shows row 2's.
                    BankCardViewHolder oldViewHolder = (BankCardViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                    // the previously selected row may be scrolled off screen
                    if (oldViewHolder != null) {
                        oldViewHolder.checkImage.setVisibility(View.INVISIBLE);
                    }
                    viewHolder.checkImage.setVisibility(View.VISIBLE);
                    selectedPosition = i;
                }
                // Runs on every tap, so setOnCardSelectListener must be called before rows can be
                // clicked.
                listener.onCardSelected(i);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A list that is still null because setData has not run gives zero rows.
        return bankCards == null ? 0 : bankCards.size();
    }
    public void setOnCardSelectListener(OnCardSelectListener listener) {
        this.listener = listener;
    }

    public interface OnCardSelectListener {
        void onCardSelected(int pos);
    }

    public class BankCardViewHolder extends RecyclerView.ViewHolder {
        private final ImageView bankIcon;
        private final TextView bankName;
        private final TextView bankNumber;

        public final ImageView checkImage;
        public void bind(int i) {
            // A recycled holder must have its mark reset both ways, or a reused view would keep
            // another row's check.
            if (i == selectedPosition) {
                checkImage.setVisibility(View.VISIBLE);
            } else {
                checkImage.setVisibility(View.INVISIBLE);
            }

            BankCardModel model = bankCards.get(i);
            bankName.setText(model.getBankName());
            // Joins the label and the number with one space. For example, label "Debit" and number
            // "1234" give "Debit 1234".
            bankNumber.setText(String.format("%s %s", model.getCardLabel(), model.getCardNumber()));
            // A pay type of "1" uses a bundled drawable. Every other card loads its icon from the
            // CDN base URL plus the model's icon path, with a placeholder shown while it loads.
            if ("1".equals(model.getPayType())) {
                bankIcon.setImageResource(R.drawable.byte_pay);
            } else {
                Glide.with(bankIcon.getContext()).load(DomainUtils.getCdnUrl() + model.getBankIcon()).placeholder(R.drawable.cyberbank_cancheck)
                        .into(bankIcon);
            }
        }

        public BankCardViewHolder(View itemView) {
            super(itemView);
            bankIcon = itemView.findViewById(R.id.bank_icon);
            bankName = itemView.findViewById(R.id.tv_bank_name);
            bankNumber = itemView.findViewById(R.id.tv_bank_number);
            checkImage = itemView.findViewById(R.id.image_check);
        }
    }
}

/*
 * Lists user accounts as a single-choice RecyclerView, marks the selected row with a status image
 * and reports each tap to an UnbindCallback. The selection lives in selectedPosition and starts at
 * the first row. Each holder's bind reads it, and the click handler changes it while flipping the
 * status images on the visible holders directly. setData installs the RecyclerView, the callback
 * and the list without a refresh, while setUsers swaps the list and rebinds every row.
 */
package app.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.models.UserModel;

import java.util.ArrayList;
import java.util.List;

public class UserListAdapter extends RecyclerView.Adapter {
    /**
     * Starts empty, so getItemCount returns zero before any data arrives. setData and setUsers
     * replace it by reference.
     */
    private List<UserModel> users = new ArrayList<>();
    /**
     * Defaults to the first row, so row 0 shows the status image when first bound.
     */
    private int selectedPosition = 0;
    private RecyclerView recyclerView;
    private UnbindCallback callback;

    public void setData(RecyclerView recyclerView, UnbindCallback callback,
                        List<UserModel> users) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        this.users = users;
    }

    public void setUsers(List<UserModel> userModels) {
        this.users = userModels;
        // A full refresh rebinds every row. selectedPosition is kept, so the same index stays
        // marked in the new list.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return createUserViewHolder(viewGroup, i);
    }

    @NonNull
    public UserViewHolder createUserViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(LikeApp.get()).inflate(R.layout.item_unbind, viewGroup, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        bindUserViewHolder((UserViewHolder) viewHolder, i);
    }

    public void bindUserViewHolder(@NonNull UserViewHolder viewHolder, int i) {
        viewHolder.bind(i);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSEventTraceEngine.onClickEventEnter(v, this);
                // If the old holder is still on screen it loses its image, and the tapped holder
                // gains one.
                if (selectedPosition != i) {
                    UserViewHolder oldViewHolder = (UserViewHolder) recyclerView.findViewHolderForAdapterPosition(selectedPosition);
                    // the previously selected row may be scrolled off screen
                    if (oldViewHolder != null) {
                        oldViewHolder.statusImage.setVisibility(View.INVISIBLE);
                    }
                    viewHolder.statusImage.setVisibility(View.VISIBLE);
                    selectedPosition = i;
                }
                // Fires on every tap, including a tap on the row that is already selected.
                callback.callUnbind(i);
                NBSEventTraceEngine.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public interface UnbindCallback {
        void callUnbind(int pos);
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        private final TextView userName;
        private final TextView levelText;
        public final ImageView statusImage;

        public void bind(int i) {
            UserModel userModel = users.get(i);
            userName.setText(userModel.getLoginName());
            // Formats the customer level followed by a fixed suffix. For example, level 3 becomes
            // "3" plus that suffix.
            levelText.setText(String.format("%s星级", userModel.getCustomerLevel()));

            // Visibility is set in both branches so a recycled holder never keeps another row's
            // mark.
            if (i == selectedPosition) {
                statusImage.setVisibility(View.VISIBLE);
            } else {
                statusImage.setVisibility(View.INVISIBLE);
            }
        }

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            userName = itemView.findViewById(R.id.tv_user_name);
            levelText = itemView.findViewById(R.id.custom_level);
            statusImage = itemView.findViewById(R.id.img_status);
        }
    }
}

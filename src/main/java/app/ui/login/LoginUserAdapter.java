/*
 * Shows a list of UserModel entries in a RecyclerView, one row per account, each with a login
 * name, a star-level label and a login button. Each row is inflated from item_login and filled in
 * bind. A tap on the button passes the row position to the LoginListener given at construction,
 * which does the rest of the work. The constructor keeps the caller's list reference, so changes
 * to that list show only after the adapter is notified.
 */
package app.ui.login;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.models.UserModel;

import java.util.List;

public class LoginUserAdapter extends RecyclerView.Adapter<LoginUserAdapter.UserViewHolder> {

    public interface LoginListener {
        void callLogin(int position);
    }

    private Context context;
    private LoginListener listener;

    private List<UserModel> users;

    public LoginUserAdapter(
            Context context,
            LoginListener listener,
            List<UserModel> users
    ) {
        this.context = context;
        this.listener = listener;
        this.users = users;
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates through the context from LikeApp.get(), with attachToRoot false so that the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(LikeApp.get()).inflate(R.layout.item_login, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        holder.bind(position);
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder{

        private final TextView nameText;
        private final TextView levelText;
        private final TextView loginButton;

        public UserViewHolder(View view) {
            super(view);
            nameText = view.findViewById(R.id.tv_user_name);
            levelText = view.findViewById(R.id.custom_level);
            loginButton = view.findViewById(R.id.tv_login);
        }

        public void bind(int position){
            UserModel user = users.get(position);
            // A null entry returns before any view is touched, so the row keeps whatever it showed
            // when last bound.
            if(user == null) return;

            // An empty login name skips setText, which leaves the earlier text in place.
            if(!TextUtils.isEmpty(user.getLoginName())){
                nameText.setText(user.getLoginName());
            }

            // A missing level falls back to "0": an empty level reads "0星级", and a level of "3"
            // reads "3星级".
            String level = TextUtils.isEmpty(user.getCustomerLevel()) ? "0" : user.getCustomerLevel();
            levelText.setText(String.format("%s星级", level));

            // The lambda captures the position at bind time, and callLogin receives that value.
            loginButton.setOnClickListener(v -> onLoginClicked(position, v));
        }

        private void onLoginClicked(int position, View view){
            listener.callLogin(position);
        }
    }
}

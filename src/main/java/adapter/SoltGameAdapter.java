/*
 * Feeds a list or grid view with slot game rows kept in the adapter's own list, which setData
 * replaces, appendData extends and clear empties. Each row draws its heart from isFav. A heart tap
 * goes to the FavoriteListener with the game and the row's position. addFavorite and the
 * removeFavorite overloads change a row only if that position still holds the given game id. A row
 * tap logs into the game through UserDataCache before the game screen opens.
 */
package adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.in.net.exception.NetException;
import com.selsavan.app.R;
import com.selsavan.app.activitys.OtherGameWebViewActivity;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.loginregiste.activity.LoginActivity;
import com.selsavan.app.videogames.model.SoltGameModel;
import com.valvonex.gamecache.callback.GameLoginCallback;
import com.valvonex.webview.x5.ProgressWebView;

import dialog.ProgressDialogUtils;
import game.UserDataCache;
import listener.FavoriteListener;
import toast.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Slot game rows (picture, name, heart) for the game grid and the search list. A tap on the row
 * opens its game; the heart hands the row's game to the FavoriteListener: add when it is not a
 * favorite, remove when it is.
 */
public class SoltGameAdapter extends BaseAdapter {

    /**
     * Told when removing a favorite leaves the list empty.
     */
    public interface OnFavoriteClickListener {
        void onListEmpty();
    }

    private final Context context;
    /**
     * The adapter owns this list: setData copies the caller's elements in, so later changes to the
     * caller's list do not reach the rows.
     */
    private final List<SoltGameModel> games = new ArrayList<>();
    private FavoriteListener favoriteListener;

    public SoltGameAdapter(Context context) {
        this.context = context;
    }

    public void setFavoriteListener(FavoriteListener favoriteListener) {
        this.favoriteListener = favoriteListener;
    }

    public void setData(List<SoltGameModel> list) {
        games.clear();
        // A null list just leaves the adapter empty.
        if (list != null) {
            games.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void appendData(List<SoltGameModel> list) {
        games.addAll(list);
        notifyDataSetChanged();
    }

    public void clear() {
        games.clear();
        notifyDataSetChanged();
    }

    /**
     * The game at position was added to the favorites.
     */
    public void addFavorite(String gameId, int position) {
        SoltGameModel game = gameAt(gameId, position);
        if (game != null) {
            game.isFav = 1;
            notifyDataSetChanged();
        }
    }

    /**
     * The game at position left the favorites; the row stays, with an empty heart.
     */
    public void removeFavorite(String gameId, int position) {
        SoltGameModel game = gameAt(gameId, position);
        if (game != null) {
            game.isFav = 0;
            notifyDataSetChanged();
        }
    }

    /**
     * The game at position left the favorites list: its row goes, and the listener hears when
     * none is left.
     */
    public void removeFavorite(String gameId, int position, OnFavoriteClickListener listener) {
        // Removes by position only after gameAt confirms the id. A stale position, such as 3 after
        // row 3 has already gone, removes nothing.
        if (gameAt(gameId, position) != null) {
            games.remove(position);
            notifyDataSetChanged();
        }
        // This check runs even when nothing was removed, so the listener also hears about a list
        // that was already empty.
        if (games.isEmpty() && listener != null) {
            listener.onListEmpty();
        }
    }

    /**
     * Returns the game only when the position is in range and that row's gameId equals the given
     * id. For example, position 5 in a list of 5 rows, or a row now holding another game, gives
     * null.
     */
    private SoltGameModel gameAt(String gameId, int position) {
        if (position < 0 || position >= games.size() || !games.get(position).gameId.equals(gameId)) {
            return null;
        }
        return games.get(position);
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public SoltGameModel getItem(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id does not stay with its game across setData or
        // removals.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Inflates only when the list view offers no recycled row; otherwise the holder stored in
        // the view's tag is reused.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_slot_game, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final SoltGameModel game = games.get(position);
        holder.name.setText(game.gameName);
        Glide.with(context).load(game.imageUrl).placeholder(R.drawable.img_game).into(holder.image);
        // Listeners are set on every bind because a recycled row still carries the listeners of
        // the game it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openGame(game);
            }
        });
        // An isFav of 1 marks a favorite; any other value draws the empty heart.
        holder.love.setImageResource(game.isFav == 1 ? R.drawable.videogames_love_selected : R.drawable.videogames_love_normal);
        holder.love.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (favoriteListener == null) {
                    return;
                }
                // The heart's current state picks the request: a favorite is removed and anything
                // else is added, with the row's position passed along.
                if (game.isFav == 1) {
                    favoriteListener.removeFavorite(game, position);
                } else {
                    favoriteListener.addFavorite(game, position);
                }
            }
        });
        return convertView;
    }

    /**
     * Opens the game as Home opens one: the game login of its platform and id, then the game
     * screen; logged out, the login screen.
     */
    private void openGame(final SoltGameModel game) {
        // When logged out, no request is made: a toast asks the user to log in and the login
        // screen opens.
        if (!UserHelper.INSTANT.isLoggedIn()) {
            ToastUtil.show("请登录真钱游戏账号进行游戏");
            context.startActivity(new Intent(context, LoginActivity.class));
            return;
        }
        // The progress dialog shown here is dismissed in both the success and the error callback.
        ProgressDialogUtils.show(context);
        // Only the game's platform and id come from the row; the other arguments are the same for
        // every slot game.
        UserDataCache.getInstance().requestGameLogin(game.platform, "", game.gameId, "", false, true, new GameLoginCallback() {
            @Override
            public void onGameLoginStartRequest(ProgressWebView webView) {

            }

            @Override
            public void onGameLoginSuccess(ProgressWebView webView, String url, boolean fromCache) {
                ProgressDialogUtils.dismiss();
                OtherGameWebViewActivity.toOtherGame(context, game.gameName);
            }

            @Override
            public void onGameLoginError(NetException error) {
                ProgressDialogUtils.dismiss();
                ToastUtil.show("游戏进入失败，请稍后重试");
            }
        });
    }

    /**
     * Caches the three views of a row so getView does not look them up on every bind.
     */
    static class ViewHolder {
        final ImageView image;
        final TextView name;
        final ImageView love;

        ViewHolder(View view) {
            image = view.findViewById(R.id.iv_game_image);
            name = view.findViewById(R.id.tv_game_name);
            love = view.findViewById(R.id.iv_game_love);
        }
    }
}

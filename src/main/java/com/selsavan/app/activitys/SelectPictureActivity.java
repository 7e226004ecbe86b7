/*
 * Shows the avatar resources as a grid and highlights the one picked. It saves the pick, per user,
 * only when ok is pressed. The stored value is the grid position (an index into
 * UserHelper.avatarResIds), not a resource id. Tapping a cell only moves the highlight. Back
 * leaves without storing anything.
 */
package com.selsavan.app.activitys;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.selsavan.app.R;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.utils.StorageKeys;
import com.valvonex.hybrid.ui.activitys.UIActivity;

import org.simple.eventbus.EventBus;

import app.databinding2.SelectPictureBinding;

import cache.CacheManager;

/**
 * Avatar choice: a grid of UserHelper.avatarResIds; ok stores the chosen index under
 * "customer_head" + the login name, which the home and mine tabs read, and has them redraw the user
 * ("updataLoginInfo").
 */
public class SelectPictureActivity extends UIActivity<SelectPictureBinding> {

    /**
     * Grid position of the highlighted avatar. It starts from the stored value, or 0 when none is
     * stored.
     */
    private int selected;
    private final AvatarAdapter adapter = new AvatarAdapter();

    /**
     * The key is StorageKeys.CUSTOMER_HEAD plus the current user name, so each account keeps its
     * own pick.
     */
    private static String avatarKey() {
        return StorageKeys.CUSTOMER_HEAD + UserHelper.INSTANT.getUserName();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_select_picture;
    }

    @Override
    protected void initPage() {
        immersionBar.statusBarView(binding.viewStatus).init();
        selected = CacheManager.getInstance(this).getInt(avatarKey(), 0);
        binding.selectGridView.setAdapter(adapter);
        // Only the field and the redraw change here; the cache is untouched until ok.
        binding.selectGridView.setOnItemClickListener((parent, view, position, id) -> {
            selected = position;
            adapter.notifyDataSetChanged();
        });
        binding.backButton.setOnClickListener(v -> finish());
        binding.okButton.setOnClickListener(v -> {
            CacheManager.getInstance(this).put(avatarKey(), selected);
            // The event carries the login state as its payload under the tag "updataLoginInfo".
            EventBus.getDefault().post(UserHelper.INSTANT.isLoggedIn(), "updataLoginInfo");
            setResult(RESULT_OK);
            finish();
        });
    }

    /**
     * Each cell is one ImageView, and its background marks whether it is selected.
     */
    private class AvatarAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return UserHelper.INSTANT.avatarResIds.size();
        }

        @Override
        public Integer getItem(int position) {
            // Returns the drawable resource id at that position, which getView loads.
            return UserHelper.INSTANT.avatarResIds.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only when it is already an ImageView.
            ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(SelectPictureActivity.this);
            // 64 dp converted to pixels. For example, at density 3 this is 192 px square.
            int size = (int) (64 * getResources().getDisplayMetrics().density);
            image.setLayoutParams(new AbsListView.LayoutParams(size, size));
            image.setPadding(6, 6, 6, 6);
            image.setImageResource(getItem(position));
            // Only the cell at selected gets the primary colour; every other cell is reset to
            // transparent, so recycled views lose an old highlight.
            image.setBackgroundColor(position == selected ? getResources().getColor(R.color.colorPrimary) : Color.TRANSPARENT);
            return image;
        }
    }
}

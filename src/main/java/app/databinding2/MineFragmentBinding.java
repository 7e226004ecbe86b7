/*
 * Connects the mine screen's views to typed fields and takes no data variables. The public
 * constructor calls mapBindings, which walks the inflated tree and fills a 57-slot array.
 * viewsWithIds decides which slot each view with an id goes to, and the root goes in slot 0. The
 * private constructor then casts each slot and passes it to the superclass. One dirtyFlags word,
 * guarded by synchronized(this), is shared by invalidateAll, hasPendingBindings and
 * executeBindings. executeBindings only clears that word, so a rebind pass writes nothing to the
 * views.
 */
package app.databinding2;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.selsavan.app.R;

public class MineFragmentBinding extends MineBinding {

    /**
     * No included layouts are mapped, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Keys are view resource ids and values are slots in the bindings array. The slots run 1
        // to 56 with no gaps or repeats, and the casts in the private constructor depend on that.
        // For example, R.id.all_notify lands in slot 16 and is passed as the first LinearLayout
        // argument after the field count.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.view_status, 1);
        viewsWithIds.put(R.id.mine_ic_menu, 2);
        viewsWithIds.put(R.id.user_layout, 3);
        viewsWithIds.put(R.id.user_img, 4);
        viewsWithIds.put(R.id.tv_bind_phone_msg, 5);
        viewsWithIds.put(R.id.ll_user_info, 6);
        viewsWithIds.put(R.id.user_name, 7);
        viewsWithIds.put(R.id.level_layout, 8);
        viewsWithIds.put(R.id.user_level, 9);
        viewsWithIds.put(R.id.iv_vip_level, 10);
        viewsWithIds.put(R.id.iv_bind_phone, 11);
        viewsWithIds.put(R.id.user_next_level_origin, 12);
        viewsWithIds.put(R.id.user_level_progress, 13);
        viewsWithIds.put(R.id.currentbitmax, 14);
        viewsWithIds.put(R.id.user_next_level, 15);
        viewsWithIds.put(R.id.all_notify, 16);
        viewsWithIds.put(R.id.notify_content, 17);
        viewsWithIds.put(R.id.ll_balance, 18);
        viewsWithIds.put(R.id.tv_balance, 19);
        viewsWithIds.put(R.id.v_divide, 20);
        viewsWithIds.put(R.id.ll_redeem, 21);
        viewsWithIds.put(R.id.tv_redeem, 22);
        viewsWithIds.put(R.id.recharge, 23);
        viewsWithIds.put(R.id.take_money, 24);
        viewsWithIds.put(R.id.xima, 25);
        viewsWithIds.put(R.id.pomotion, 26);
        viewsWithIds.put(R.id.my_promotion_id, 27);
        viewsWithIds.put(R.id.my_promotion, 28);
        viewsWithIds.put(R.id.qipai_pt_id, 29);
        viewsWithIds.put(R.id.qipai_pt, 30);
        viewsWithIds.put(R.id.check_his_id, 31);
        viewsWithIds.put(R.id.check_his, 32);
        viewsWithIds.put(R.id.my_partenrt_id, 33);
        viewsWithIds.put(R.id.my_partenrt, 34);
        viewsWithIds.put(R.id.my_msg_id, 35);
        viewsWithIds.put(R.id.my_msg, 36);
        viewsWithIds.put(R.id.red_point, 37);
        viewsWithIds.put(R.id.modify_password_id, 38);
        viewsWithIds.put(R.id.modify_password, 39);
        viewsWithIds.put(R.id.user_info_id, 40);
        viewsWithIds.put(R.id.user_info, 41);
        viewsWithIds.put(R.id.bank_info_id, 42);
        viewsWithIds.put(R.id.bank_info, 43);
        viewsWithIds.put(R.id.modify_limt_id, 44);
        viewsWithIds.put(R.id.modify_limt, 45);
        viewsWithIds.put(R.id.feedback_id, 46);
        viewsWithIds.put(R.id.feedback, 47);
        viewsWithIds.put(R.id.regist_nofity_id, 48);
        viewsWithIds.put(R.id.regist_nofity, 49);
        viewsWithIds.put(R.id.net_speed_check_id, 50);
        viewsWithIds.put(R.id.net_speed_check, 51);
        viewsWithIds.put(R.id.msg_hander, 52);
        viewsWithIds.put(R.id.version_check_layout, 53);
        viewsWithIds.put(R.id.version_code, 54);
        viewsWithIds.put(R.id.check_version, 55);
        viewsWithIds.put(R.id.login_out, 56);
    }
    /**
     * Starts at -1, with every bit set, so the binding counts as pending from the moment it
     * exists. The constructor's invalidateAll then narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    /**
     * 57 is the array size: slot 0 for the root plus the 56 ids registered above. Adding a mapped
     * view means changing this size, the id table and the cast list together.
     */
    public MineFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, includes, viewsWithIds));
    }
    /**
     * Arguments follow the superclass constructor's parameter order, not slot order. Each cast
     * assumes the view found for that id is that widget type, and a wrong type fails with
     * ClassCastException here. The 0 means no observable fields are tracked.
     */
    private MineFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[16]
            , (TextView) bindings[43]
            , (RelativeLayout) bindings[42]
            , (TextView) bindings[32]
            , (RelativeLayout) bindings[31]
            , (TextView) bindings[55]
            , (TextView) bindings[14]
            , (TextView) bindings[47]
            , (RelativeLayout) bindings[46]
            , (ImageView) bindings[11]
            , (ImageView) bindings[10]
            , (LinearLayout) bindings[8]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[21]
            , (LinearLayout) bindings[6]
            , (TextView) bindings[56]
            , (ImageView) bindings[2]
            , (TextView) bindings[45]
            , (RelativeLayout) bindings[44]
            , (TextView) bindings[39]
            , (RelativeLayout) bindings[38]
            , (ImageView) bindings[52]
            , (TextView) bindings[36]
            , (RelativeLayout) bindings[35]
            , (TextView) bindings[34]
            , (RelativeLayout) bindings[33]
            , (TextView) bindings[28]
            , (RelativeLayout) bindings[27]
            , (TextView) bindings[51]
            , (RelativeLayout) bindings[50]
            , (TextView) bindings[17]
            , (TextView) bindings[26]
            , (TextView) bindings[30]
            , (RelativeLayout) bindings[29]
            , (TextView) bindings[23]
            , (View) bindings[37]
            , (TextView) bindings[49]
            , (RelativeLayout) bindings[48]
            , (ScrollView) bindings[0]
            , (TextView) bindings[24]
            , (TextView) bindings[19]
            , (TextView) bindings[5]
            , (TextView) bindings[22]
            , (ImageView) bindings[4]
            , (TextView) bindings[41]
            , (RelativeLayout) bindings[40]
            , (FrameLayout) bindings[3]
            , (TextView) bindings[9]
            , (ProgressBar) bindings[13]
            , (TextView) bindings[7]
            , (TextView) bindings[15]
            , (TextView) bindings[12]
            , (View) bindings[20]
            , (RelativeLayout) bindings[53]
            , (TextView) bindings[54]
            , (View) bindings[1]
            , (TextView) bindings[25]
            );
        // Clears the view tag of the root ScrollView, which the superclass holds as contentScroll.
        // This happens before setRootTag stores this binding on root.
        this.contentScroll.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding(root) returns
        // it.
        setRootTag(root);
        // Comes after every field is assigned, so the first rebind it schedules never sees a
        // half-built binding.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1l;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that executeBindings uses to clear them, so callers
        // see true until a pass has taken them.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variableId and returns true without storing the value, because this binding has
     * no variables to hold it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * With a tracked-field count of 0 there is no case to match, so every change report returns
     * false and triggers no rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags inside the lock, so an invalidateAll arriving after this
            // point is kept for the next pass. Nothing reads the copy, because no view takes a
            // bound value.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
}

/*
 * Offers customer-service contact in a dialog: live chat, a voice call, the phone dialer, or a
 * callback request. onCreateView picks the hotline text and number from login state and level.
 * Tapping the all-day image fills the phone field via initData and switches to the callback
 * layout. A callback request validates inputPhone, checks VIP level and service hours, then posts
 * to one of two endpoints. inputPhone is shared by the text watcher, initData and requestCallBack
 * and may hold a real number while the field shows a masked one.
 */
package com.selsavan.app.widget;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.callback.NetCallback;
import app.databinding2.ServiceDialogBinding;

import cache.CacheManager;

import display.DisplayUtil;

import toast.ToastUtil;

import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.in.net.HttpClient;
import com.in.net.exception.NetException;
import com.valvonex.live800.LiveChatHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.voicecalls.VoiceCallActivity;
import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.utils.AppUtils;
import com.selsavan.app.utils.UiUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 客服
 * dialog_service.xml
 */


@NBSInstrumented
public class ServiceDialog extends DialogFragment implements View.OnClickListener {
    ServiceDialogBinding binding;

    private String inputPhone = "";
    /**
     * Must keep the "HH:mm-HH:mm" form, since isVipServiceTime splits it on "-"; it also appears
     * in the warning toast.
     */
    private String vipServiceHours = "12:00-22:00";
    /**
     * Chosen in onCreateView and dialed from the service_call branch.
     */
    private String phoneNumber;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_service, container, false);

        // Guests and levels up to 6 get the first text and number, level 7 and above the second; a
        // level that fails to parse stays 0, so "7" gives the second and "abc" the first.
        if (!UserHelper.INSTANT.isLoggedIn()) {

            binding.serviceCall.setText(Html.fromHtml(getResources().getString(R.string.service_call_1_3)));
            phoneNumber = "4000000001";

        } else {

            int level = 0;
            String levelStr = UserHelper.INSTANT.getUserLevel();
            try {
                level = Integer.parseInt(levelStr);
            } catch (Exception e) {
            }

            if (level <= 6) {
                binding.serviceCall.setText(Html.fromHtml(getResources().getString(R.string.service_call_1_3)));
                phoneNumber = "4000000001";
            } else {
                binding.serviceCall.setText(Html.fromHtml(getResources().getString(R.string.service_call_3)));
                phoneNumber = "4000000002";
            }

        }

        // All eight views share this fragment as listener and are told apart by id in onClick.
        binding.popClose.setOnClickListener(this);
        binding.supportImg.setOnClickListener(this);
        binding.allDayImg.setOnClickListener(this);
        binding.voipImg.setOnClickListener(this);
        binding.serviceCall.setOnClickListener(this);
        binding.callBack.setOnClickListener(this);
        binding.callBackCommon.setOnClickListener(this);
        binding.callBackVip.setOnClickListener(this);

        setupPhoneInput();

        return binding.getRoot();
    }

    // 处理电话号码输入
    private void setupPhoneInput() {
        binding.edInputNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Holds the trimmed current text, except after initData shows a cached number
                // masked: then it keeps the real number. requestCallBack checks this field, not
                // the EditText.
                inputPhone = binding.edInputNumber.getText().toString().trim();
            }
        });

        binding.edInputNumber.setOnFocusChangeListener(this::onPhoneFocusChanged);
    }

    /**
     * The tag is set only when initData shows a masked number; gaining focus then clears the field
     * so a full number is typed, and the watcher sets inputPhone to "". The tag is not cleared
     * here, so later focus gains clear the field too.
     */
    private void onPhoneFocusChanged(View view, boolean hasFocus) {
        String tag = (String) view.getTag();
        // hasFocus means get focus
        if (hasFocus && !TextUtils.isEmpty(tag) && tag.contains("*")) {
            binding.edInputNumber.setText("");
        }
    }

    /**
     * Prefers the member title; otherwise loads the number cached under a key ending in the user
     * id. A cached number without "*" is shown with all but the first two and last character
     * masked, so "13812345678" shows as "13********8".
     */
    private void initData() {
        inputPhone = UserHelper.INSTANT.getMemberTitle();
        if (!TextUtils.isEmpty(inputPhone)) {
            binding.edInputNumber.setText(inputPhone);
            binding.edInputNumber.setSelection(inputPhone.length());
        } else {
            inputPhone = CacheManager.getInstance(LikeApp.get()).getString(
                    "customer_input_phone" + UserHelper.INSTANT.getUserId());
            if (!TextUtils.isEmpty(inputPhone) && !inputPhone.contains("*")) {
                char[] chars = inputPhone.toCharArray();
                for (int i = 0; i < chars.length; i++) {
                    if (i > 1 && i < chars.length - 1) {
                        chars[i] = '*';
                    }
                }
                String maskedPhone = String.valueOf(chars);
                // setText fires afterTextChanged, which would set inputPhone to the masked text;
                // the real number is kept here and restored after.
                String cachedPhone = inputPhone;

                // set to the ui
                binding.edInputNumber.setText(maskedPhone);
                // The tag marks the field as masked for onPhoneFocusChanged.
                binding.edInputNumber.setTag(maskedPhone);
                binding.edInputNumber.setSelection(maskedPhone.length());
                inputPhone = cachedPhone;
            } else if (!TextUtils.isEmpty(inputPhone)) {
                binding.edInputNumber.setText(inputPhone);
                binding.edInputNumber.setSelection(inputPhone.length());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Pins the dialog 100dp from the top, with width of the screen minus 20dp.
        final Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.y = DisplayUtil.dp2px(getActivity(), 100);
        attributes.width = DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dp2px(getActivity(), 20);
        attributes.gravity = Gravity.TOP;
        window.setAttributes(attributes);
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        // Hides the keyboard on every click before the switch handles it.
        UiUtils.hideKeyboardDelayed(getActivity());
        switch (v.getId()) {
            case R.id.pop_close:
                dismissAllowingStateLoss();
                break;

            case R.id.allday_img:
                // initData runs first so the phone field is filled when the callback layout
                // appears.
                initData();
                updateVipView(UserHelper.INSTANT.isLoggedIn());
                break;

            case R.id.support_img:
                // Same user info as PromptDialog's live chat: id and a member name for logged-in
                // users, empty for guests.
                LIVUserInfo userInfo = new LIVUserInfo();
                if (UserHelper.INSTANT.isLoggedIn()) {
                    userInfo.setUserId(UserHelper.INSTANT.getUserId());
                    userInfo.setName("会员" + UserHelper.INSTANT.getUserName() + "," + UserHelper.INSTANT.getUserLevel() + "星级");
                }
                LiveChatHelper.startLiveChat(getActivity(), userInfo, "", "");
                dismissAllowingStateLoss();
                break;

            case R.id.voip_img:
                // Level 8 and above gets the second callee id, and a logged-in user's id is passed
                // as title.
                String calleid = "0000000000000001";
                String title = "00000000000";
                if (UserHelper.INSTANT.isLoggedIn()) {
                    int starslevel = Integer.parseInt(UserHelper.INSTANT.getUserLevel());
                    if (starslevel >= 8) {
                        calleid = "0000000000000002";
                    }
                    title = UserHelper.INSTANT.getUserId();
                }
                VoiceCallActivity.startCallActivity(getActivity(), calleid, title);
                dismissAllowingStateLoss();
                break;

            case R.id.service_call:
                // Falls back to the first number if none was chosen; ACTION_DIAL only opens the
                // dialer with the number filled in, it does not place the call.
                phoneNumber = TextUtils.isEmpty(phoneNumber) ? "4000000001" : phoneNumber;
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));//跳转到拨号界面，同时传递电话号码
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent); // 调用系统的拨号服务实现电话拨打功能
                dismissAllowingStateLoss();
                break;

            // Both buttons request an ordinary callback; call_back shows for guests,
            // call_back_common sits in the VIP row for logged-in users.
            case R.id.call_back:
            case R.id.call_back_common:
                requestCallBack(false);
                break;
            case R.id.call_back_vip:
                requestCallBack(true);
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    /**
     * Empty input is rejected; otherwise the number passes if it equals the member title, equals
     * the cached number, or passes either phone-format check. This is how a masked field restored
     * by initData passes: inputPhone still holds the cached real number.
     */
    private void requestCallBack(boolean isVip) {
        String inputPhoneStr = CacheManager.getInstance(LikeApp.get()).getString(
                "customer_input_phone" + UserHelper.INSTANT.getUserId());

        if (TextUtils.isEmpty(inputPhone)) {
            ToastUtil.showWarning("请输入电话号码");
            return;
        } else if (!inputPhone.equals(UserHelper.INSTANT.getMemberTitle()) &&
                !inputPhone.equals(inputPhoneStr) &&
                !AppUtils.isPhoneNumber(inputPhone) &&
                !AppUtils.isMaskedPhoneNumber(inputPhone)) {
            ToastUtil.showWarning("请输入正确的手机号码格式");
            return;
        }

        try {
            // isVIP is 1 only for logged-in users of level 8 or more; a level that fails to parse
            // jumps to the catch below and sends an ordinary callback whichever button was tapped.
            int isVIP = 0;
            if (UserHelper.INSTANT.isLoggedIn()) {
                int vipLevel = 8;
                int userLevel = Integer.parseInt(UserHelper.INSTANT.getUserLevel());
                if (userLevel >= vipLevel) {
                    isVIP = 1;
                }
            }
            // Checks run in order: a non-VIP on the VIP button is warned, then outside hours is
            // warned, otherwise the VIP call; the ordinary button always posts customCall.
            if (isVip && isVIP == 0) {
                ToastUtil.showWarning("您非VIP会员，请使用普通回电");
            } else if (isVip && !isVipServiceTime()) {
                ToastUtil.showWarning("VIP服务时间：" + vipServiceHours);
            } else if (isVip) {
                memberCall(inputPhone, true);
            } else {
                customCall(inputPhone);
            }

        } catch (NumberFormatException e) {
            customCall(inputPhone);
        }
    }

    // 普通回电
    private void customCall(String phone_number) {
        Map<String, String> params = new HashMap<>();
        params.put("phone_number", phone_number);

        HttpClient.with(getActivity())
                .post("public/phones/customCall", params, new NetCallback<Object>(false, true) {
                    @Override
                    public void handleData(Object data) {
                        UiUtils.hideKeyboardDelayed(ServiceDialog.this.getActivity());
                        ToastUtil.showSuccess("已经通知客服人员，请耐心等待回拨电话");
                        ServiceDialog.this.dismissAllowingStateLoss();
                    }

                    @Override
                    public void handleError(NetException e) {
                        super.handleError(e);

                        UiUtils.hideKeyboardDelayed(ServiceDialog.this.getActivity());
                    }
                });
    }

    // VIP回电
    private void memberCall(String phone, boolean isVip) {
        Map<String, String> params = new HashMap<>();
        params.put("phone_type", isVip ? "vipphone" : "memberphone");
        params.put("phone", phone);

        HttpClient.with(getActivity())
                .post("public/phones/memberCall", params, new NetCallback<Object>(false, true) {
                    @Override
                    public void handleData(Object data) {
                        UiUtils.hideKeyboardDelayed(ServiceDialog.this.getActivity());
                        ToastUtil.showSuccess("已经通知客服人员，请耐心等待回拨电话");
                        ServiceDialog.this.dismissAllowingStateLoss();
                    }

                    @Override
                    public void handleError(NetException e) {
                        super.handleError(e);

                        UiUtils.hideKeyboardDelayed(ServiceDialog.this.getActivity());
                    }
                });
    }

    // 是否VIP服务时间
    private boolean isVipServiceTime() {
        // Formatting now to "HH:mm" and parsing it back puts it on the same base date as start and
        // end, so only the minute of day is compared; parse errors are printed and the values stay
        // null.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        Date curDate = null;

        String[] times = vipServiceHours.split("-");
        String startTime = times[0];
        String endTime = times[1];

        Date start = null;
        Date end = null;
        try {
            curDate = sdf.parse(sdf.format(new Date()));
            start = sdf.parse(startTime);
            end = sdf.parse(endTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isBetween(curDate, start, end);
    }

    /**
     * Both ends are excluded: with 12:00-22:00, 12:00 and 22:00 return false while 12:01 and 21:59
     * return true.
     */
    private boolean isBetween(Date date, Date date1, Date date2) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        Calendar before = Calendar.getInstance();
        before.setTime(date1);
        Calendar after = Calendar.getInstance();
        after.setTime(date2);
        if (cal.after(before) && cal.before(after)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Swaps the choice layout for the callback layout; logged-in users see the VIP text and the
     * VIP and common callback row, guests see the common text and the single call_back button.
     */
    private void updateVipView(boolean isLogin) {
        binding.selectLayout.setVisibility(View.GONE);
        binding.dialogTitle.setText("24小时电话回拨");
        binding.callbackLayout.setVisibility(View.VISIBLE);

        if (isLogin) {
            binding.tvCommonContent.setVisibility(View.GONE);
            binding.tvVipContent.setVisibility(View.VISIBLE);
            binding.llVipCallback.setVisibility(View.VISIBLE);
            binding.callBack.setVisibility(View.GONE);
        } else {
            binding.tvCommonContent.setVisibility(View.VISIBLE);
            binding.tvVipContent.setVisibility(View.GONE);
            binding.llVipCallback.setVisibility(View.GONE);
            binding.callBack.setVisibility(View.VISIBLE);
        }
    }

}

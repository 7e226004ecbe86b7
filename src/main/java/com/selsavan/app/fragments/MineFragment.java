/*
 * Builds the account page shown inside MainActivity. It fills in the user's name, level, avatar,
 * balance, VIP club, unread-message badge and announcement text, and sends taps on its entries to
 * other screens, web pages and dialogs. initView fills the fixed parts once, while onResume and
 * onFragmentVisible each re-run the same set of server requests, whose callbacks write straight
 * into the binding. Most entries first pass through ensureLoggedIn and, for account and money
 * screens, checkBindPhone before opening anything. A login started here comes back through
 * onActivityResult, which may then show the VIP dialog.
 */
package com.selsavan.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import core.AppContext;

import app.device.AppInfo;
import display.DisplayUtil;

import toast.ToastUtil;

import com.in.net.HttpClient;
import com.in.net.domain.DomainUtils;
import com.in.net.exception.NetException;
import com.valvonex.autoapdate.UpgradePlugin;
import com.valvonex.gamecache.manager.AGQJCacheWebViewManager;
import com.valvonex.hybrid.core.call.BridgeCalls;
import com.valvonex.hybrid.ui.fragments.BaseFragment;
import com.valvonex.hybrid.ui.models.CommonValModel;
import com.valvonex.hybrid.ui.views.speed.CheckType;
import com.valvonex.hybrid.ui.views.speed.SpeedCheckFragment;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.activitys.AnnouncementActivity;
import com.selsavan.app.activitys.BalanceActivity;
import com.selsavan.app.activitys.BindPhoneAndSetPasswordActivity;
import com.selsavan.app.activitys.ChangeLimitActivity;
import com.selsavan.app.activitys.LogActivity;
import com.selsavan.app.activitys.MainActivity;
import com.selsavan.app.activitys.ModifyPasswordActivity;
import com.selsavan.app.activitys.PromotionListActivity;
import com.selsavan.app.activitys.SelectPictureActivity;
import com.selsavan.app.activitys.SubscriptionActivity;
import com.selsavan.app.activitys.SuggestActivity;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.loginregiste.activity.LoginActivity;
import com.selsavan.app.models.ADInfo;
import com.selsavan.app.models.BitAmountModel2;
import com.selsavan.app.models.HonorMember;
import com.selsavan.app.models.UserModel;
import com.selsavan.app.models.VipDialogModel;
import com.selsavan.app.rebate.activity.RebateActivity;
import com.selsavan.app.recharge.activity.RechargeActivity;
import com.selsavan.app.takemoney.activity.BankManagerActivity;
import com.selsavan.app.takemoney.activity.CompleterUserInforActivity;
import com.selsavan.app.takemoney.activity.GetMoneyActivity;
import com.selsavan.app.takemoney.activity.PersonActivity;
import com.selsavan.app.utils.AppUtils;
import com.selsavan.app.utils.PushNotificationManager;
import com.selsavan.app.utils.UiUtils;
import com.selsavan.app.utils.ViewUtils;
import com.selsavan.app.widget.AllNotifyDialog;
import com.selsavan.app.widget.LevelProgressDialog;
import com.selsavan.app.widget.ServiceDialog;
import com.selsavan.app.widget.VipDialog;

import app.callback.NetCallback;
import app.databinding2.MineBinding;

import cache.CacheManager;

import lifecycle.ActivityUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

@NBSInstrumented
public class MineFragment extends BaseFragment<MineBinding> implements View.OnClickListener {

	/**
	 * Request code for the login screen started by ensureLoggedIn; onActivityResult acts only on
	 * results that carry this code.
	 */
	private final int REQUEST_LOGIN = 1001;
	/**
	 * Null until the first non-empty announcement list arrives, then replaced by a new dialog on
	 * each later non-empty list, so the notice entry shows the latest list and does nothing before
	 * any load.
	 */
	private  AllNotifyDialog notifyDialog;
	/**
	 * Push-setting helper built from the application context when the fragment is constructed; its
	 * state drives the message toggle icon.
	 */
	private  PushNotificationManager msgSwitch = PushNotificationManager.create(AppContext.getApplication());
	/**
	 * Created lazily by showVipDialog and reused afterwards.
	 */
	private VipDialog vipDialog;
	/**
	 * Set in onAttach and null-checked at each use; it receives the unread count so the host can
	 * update its own message icon.
	 */
	private MainActivity mainActivity;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast makes MainActivity a precondition: attaching this fragment to any other
		// activity throws ClassCastException.
		this.mainActivity = ((MainActivity) context);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.fragment_mine;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initView() {
		// Html.fromHtml renders the label underlined so it reads as a link.
		this.binding.checkVersion.setText(Html.fromHtml("<u>立即更新<u/>"));
		// The label ends up visible and clickable only while an update is known to be available.
		refreshUpdateLabel();
		if (!msgSwitch.isPushEnabled()) {
			msgSwitch.setPushEnabled(false);
		}
		// The icon shows the setting as read back from the helper, not an assumed default.
		setMsgToggleIcon(msgSwitch.isPushEnabled());
		// When the installed version name matches the fixed string, only that is shown; otherwise
		// both appear, e.g. an installed "3.0.46" gives "版本号：3.0.45(3.0.46)".
		if (AppInfo.getVersionName(AppContext.getContext()).equals("3.0.45")) {
			this.binding.versionCode.setText("版本号：3.0.45");
		} else {
			this.binding.versionCode.setText(String.format("版本号：%s" + "(%s)", new Object[] { "3.0.45", AppInfo.getVersionName(AppContext.getContext()) }));
		}
		// Fills the header from the current login state before any network data arrives.
		this.updateUserInfo(UserHelper.INSTANT.isLoggedIn());
		setupClickListeners();
		// Deferred so the scroll runs after the view has been laid out.
		postScrollToTop();
	}

	@Override
	public void onResume() {
		// Every resume refreshes balance, level, announcements, unread badge, phone hint and club
		// info; the requests run independently and their callbacks may finish in any order.
		super.onResume();
		this.loadBalance();
		this.loadLevelInfo();
		this.loadAnnouncements();
		refreshMsgBadge();
		refreshBindPhoneHint();
		this.loadClubInfo();
	}

	@Override
	protected void onFragmentVisible() {
		super.onFragmentVisible();
		// immersionBar comes from BaseFragment; the status bar is set up 50 ms later through the
		// status view's message queue, and only when that helper exists.
		if (this.immersionBar != null) {
			this.binding.viewStatus.postDelayed(() -> this.initStatusBar(), 50L);
		}
		// Same refresh set as onResume, so a fragment that becomes visible without being resumed
		// still shows current data.
		loadBalance();
		loadAnnouncements();
		loadLevelInfo();
		refreshMsgBadge();
		refreshBindPhoneHint();
		this.loadClubInfo();
	}

	private void initStatusBar() {
		// Light status-bar text, with view_status used as the status-bar strip.
		this.immersionBar.statusBarDarkFont(false).statusBarView(this.binding.viewStatus).init();
	}

	/**
	 * The dialog instance is created once and reused; each showing carries the current "point".
	 */
	private void showVipDialog(int point) {
		if (this.vipDialog == null) {
			this.vipDialog = new VipDialog();
			this.vipDialog.setArguments(new Bundle());
		}
		// The isAdded check keeps a second call from showing a dialog that is already on screen,
		// which FragmentManager would reject; the point value is written into the reused arguments
		// bundle just before showing.
		if (!this.vipDialog.isAdded()) {
			this.vipDialog.getArguments().putInt("point", point);
			this.vipDialog.show(this.getChildFragmentManager(), MineFragment.class.getSimpleName());
		}
	}

	/**
	 * Club info is fetched only for a logged-in user. Level 0 hides the VIP icon, the VIP club
	 * entry and its divider. Any higher level shows them with the score and the level icon.
	 */
	private void loadClubInfo() {
		if (!UserHelper.INSTANT.isLoggedIn()) {
			return;
		}
		HttpClient.with(this).post("A05/honouredClubNew/getCustomerClubInfo", null, new NetCallback<HonorMember>() {
			@Override
			public void handleData(HonorMember o) {
				// A null response leaves the club views as they were.
				if (o != null) {
					if (o.getLevel() == 0) {
						MineFragment.this.binding.ivVipLevel.setVisibility(View.GONE);
						MineFragment.this.binding.llRedeem.setVisibility(View.GONE);
						MineFragment.this.binding.vDivide.setVisibility(View.GONE);
					} else {
						MineFragment.this.binding.llRedeem.setVisibility(View.VISIBLE);
						MineFragment.this.binding.vDivide.setVisibility(View.VISIBLE);
						MineFragment.this.binding.ivVipLevel.setVisibility(View.VISIBLE);
						// The score is shown as plain text through string concatenation, e.g. a
						// score of 1200 shows "1200".
						MineFragment.this.binding.tvRedeem.setText("" + o.getScore());
						MineFragment.this.binding.ivVipLevel.setImageResource(UserHelper.INSTANT.getVipIcon(o.getLevel()));
					}
				}
			}
		});
	}

	private void refreshBindPhoneHint() {
		// Hidden first, so a logged-out user or a bound phone always ends with the hint gone; it
		// is shown only when logged in and the bound-phone flag is not true.
		this.binding.ivBindPhone.setVisibility(View.GONE);
		if (UserHelper.INSTANT.isLoggedIn() && !Boolean.valueOf(UserHelper.INSTANT.getBoundPhone())) {
			this.binding.ivBindPhone.setVisibility(View.VISIBLE);
		}
	}

	private boolean hasPhoneNumber() {
		// Reads the phone from the cached user model; an empty or null phone counts as none.
		return !TextUtils.isEmpty(UserHelper.INSTANT.getUserModel().getPhone());
	}

	private boolean checkBindPhone() {
		// Returns true, after opening the bind-phone screen, only when a phone number exists but
		// is not bound; callers then stop. A user with no phone at all passes, and the caller
		// continues.
		if (this.hasPhoneNumber() && !Boolean.valueOf(UserHelper.INSTANT.getBoundPhone())) {
			this.startActivity(new Intent(this.getActivity(), BindPhoneAndSetPasswordActivity.class));
			return true;
		}
		return false;
	}

	private void loadLevelInfo() {
		// The request is sent even when logged out; handleData then drops the result.
		HttpClient.with(this).post("A05/lifelongLevel/getUserLevelInfo", null, new NetCallback<BitAmountModel2>(false, true) {
			@Override
			public void handleData(BitAmountModel2 o) {
				if (o == null) {
					return;
				}
				if (!UserHelper.INSTANT.isLoggedIn()) {
					return;
				}
				MineFragment.this.binding.currentbitmax.setText(o.getTotalBetAmountTxt());
				// A max of 100 makes the server's progress a percentage, e.g. 37 fills 37% of the
				// bar.
				MineFragment.this.binding.userLevelProgress.setMax(100);
				MineFragment.this.binding.userLevelProgress.setProgress(o.getProgress());
			}
		});
	}

	private void postScrollToTop() {
		if (this.binding.contentScroll != null) {
			this.binding.contentScroll.post(() -> this.smoothScrollToTop());
		}
	}

	private void smoothScrollToTop() {
		this.binding.contentScroll.smoothScrollTo(0, 0);
	}

	private void loadAnnouncements() {
		// An empty params map is sent here, while the other requests pass null.
		HashMap<String, String> params = new HashMap<String, String>();
		HttpClient.with(this).post("public/wms/getAnnouments", params, new NetCallback<List<ADInfo>>(true) {
			@Override
			public void handleData(List<ADInfo> list) {
				// An empty or missing list leaves the previous dialog and notice text unchanged.
				if (AppUtils.isListEmpty(list)) {
					return;
				}
				MineFragment.this.notifyDialog = new AllNotifyDialog();
				MineFragment.this.notifyDialog.setData(list);
				StringBuilder noticeText = new StringBuilder();
				// Each entry is followed by four spaces, e.g. "A" and "B" give "A    B    ", so
				// items stay apart within the single notice text.
				for (int i = 0; i < list.size(); ++i) {
					noticeText.append(list.get(i).getContent() + "    ");
				}
				MineFragment.this.binding.notifyContent.requestFocus();
				MineFragment.this.binding.notifyContent.setText(noticeText.toString());
			}
		});
	}

	private void loadBalance() {
		// Logged-out users keep the "¥ 0.00" set by updateUserInfo.
		if (!UserHelper.INSTANT.isLoggedIn()) {
			return;
		}
		HttpClient.with(this).post("public/credits/local", null, new NetCallback<CommonValModel>(false, true) {
			@Override
			public void handleData(CommonValModel m) {
				if (m == null) {
					return;
				}
				// The server value is parsed exactly as a BigDecimal and formatted to two decimals
				// with DecimalFormat's default HALF_EVEN rounding, e.g. "1234.5" becomes "1234.50"
				// and "12.345" becomes "12.34"; text that is not a number throws
				// NumberFormatException.
				String balance = new DecimalFormat("0.00").format(new BigDecimal(m.getValue()));
				MineFragment.this.binding.tvBalance.setText("¥ " + balance);
			}
		});
	}

	private void refreshMsgBadge() {
		if (!UserHelper.INSTANT.isLoggedIn()) {
			return;
		}
		HttpClient.with(this).post("public/letter/isUnviewed", null, new NetCallback<CommonValModel>() {
			@Override
			public void handleData(CommonValModel m) {
				if (m == null) {
					return;
				}
				// The value is parsed as an integer count and the host is told first; then any
				// count above 0 shows the red point, while 0 or less hides it with INVISIBLE,
				// which keeps its layout space.
				int hasUnviewed = Integer.parseInt(m.getValue());
				if (MineFragment.this.mainActivity != null) {
					MineFragment.this.mainActivity.updateMsgIcon(hasUnviewed);
				}
				if (hasUnviewed > 0) {
					MineFragment.this.binding.redPoint.setVisibility(View.VISIBLE);
				} else {
					MineFragment.this.binding.redPoint.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	private void setupClickListeners() {
		// Every view listed here routes to onClick; ivBindPhone is left out and handled by the
		// touch listener below.
		ViewUtils.setClickListeners(this, this.binding.llBalance, this.binding.llRedeem, this.binding.checkVersion, this.binding.mineIcMenu, this.binding.userImg, this.binding.allNotify, this.binding.recharge, this.binding.takeMoney, this.binding.xima, this.binding.userLevelProgress, this.binding.netSpeedCheckId, this.binding.pomotion, this.binding.myPromotionId, this.binding.qipaiPtId, this.binding.checkHisId, this.binding.myPartenrtId, this.binding.myMsgId, this.binding.modifyPasswordId, this.binding.userInfoId, this.binding.bankInfoId, this.binding.modifyLimtId,
				this.binding.feedbackId, this.binding.registNofityId, this.binding.msgHander, this.binding.loginOut, this.binding.userName);
		this.binding.ivBindPhone.setOnTouchListener((v, event) -> this.handleTouchHighlight(v, event));
	}

	// Shows the pressed overlay while the hint is held down.
	private boolean handleTouchHighlight(View v, MotionEvent event) {
		// The overlay shows while pressed and hides on release or cancel, and only release counts
		// as a click.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.binding.tvBindPhoneMsg.setVisibility(View.VISIBLE);
			break;
		case MotionEvent.ACTION_UP:
			this.binding.tvBindPhoneMsg.setVisibility(View.GONE);
			v.performClick();
			break;
		case MotionEvent.ACTION_CANCEL:
			this.binding.tvBindPhoneMsg.setVisibility(View.GONE);
		}
		// Returning true consumes the whole gesture, so the view's own press and click handling
		// never runs and ACTION_UP is the only way a click is raised.
		return true;
	}

	@Override
	public void onClick(View v) {
		// Every exit from onClick, early returns included, calls onClickEventExit so it pairs with
		// this enter call.
		NBSEventTraceEngine.onClickEventEnter(v, this);
		// Taps that UiUtils treats as too soon after the previous one are dropped.
		if (UiUtils.isFastClick()) {
			NBSEventTraceEngine.onClickEventExit();
			return;
		}
        // Arrow cases do not fall through; after any case, control reaches the exit call at the
        // end unless that case returns early.
        switch (v.getId()) {
            // Manual update check, passing the logo resource to the upgrade plugin.
            case R.id.check_version -> UpgradePlugin.INSTANT.checkForUpdateManually(this.getActivity(), R.mipmap.logo_ll);

            case R.id.login_out -> {

                ToastUtil.show("退出登录");

                // The toast shows at once, and the logout itself runs 500 ms later on the view's
                // message queue.
                this.binding.loginOut.postDelayed(() -> {
                    logout();
                }, 500);

                NBSEventTraceEngine.onClickEventExit();
                return;
            }

            case R.id.pomotion ->
                    this.startActivity(new Intent(this.getActivity(), PromotionListActivity.class));

            case R.id.all_notify -> {
                // Nothing happens until announcements have loaded, and a dialog that is already
                // added is not shown again.
                if (notifyDialog != null && !notifyDialog.isAdded()) {
                    notifyDialog.show(getChildFragmentManager(), "nofity_dialog");
                }
            }

            case R.id.user_level_progress ->
                    new LevelProgressDialog().show(this.getChildFragmentManager(), "levelprogress_dialog");

            case R.id.net_speed_check_id ->
            {
                SpeedCheckFragment speedCheckFragment = new SpeedCheckFragment();
                // The speed check targets the gateway value held by the cache WebView manager.
                speedCheckFragment.setCheckParams(CheckType.GATEWAY_TORVARO, AGQJCacheWebViewManager.getInstance().getTorvaRo());
                speedCheckFragment.show(this.getChildFragmentManager(), "net_check");
            }

            case R.id.msg_hander ->
            {
                // setPushEnabled returns the resulting state, which the icon then shows.
                if (msgSwitch.isPushEnabled()) {
                    setMsgToggleIcon(msgSwitch.setPushEnabled(false));
                } else {
                    setMsgToggleIcon(msgSwitch.setPushEnabled(true));
                }
            }

            case R.id.mine_ic_menu ->
                    new ServiceDialog().show(this.getChildFragmentManager(), "serviceDialog");

            case R.id.user_info_id -> {
                // ensureLoggedIn returns true when it has started the login screen, which means
                // this click is finished.
                if (ensureLoggedIn()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Account and money screens also require a bound phone whenever a phone number
                // exists.
                if (checkBindPhone()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                startActivity(new Intent(getActivity(), PersonActivity.class));
            }

            case R.id.bank_info_id -> {
                if (ensureLoggedIn()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (checkBindPhone()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                startActivity(new Intent(getActivity(), BankManagerActivity.class));
            }

            case R.id.modify_password_id -> {
                if (ensureLoggedIn()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (checkBindPhone()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                startActivity(new Intent(getActivity(), ModifyPasswordActivity.class));
            }

            case R.id.check_his_id -> {
                if (ensureLoggedIn()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                startActivity(new Intent(getActivity(), LogActivity.class));
            }

            case R.id.xima -> {
                if (ensureLoggedIn()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                startActivity(new Intent(getActivity(), RebateActivity.class));
            }

            case R.id.regist_nofity_id -> {
                if (ensureLoggedIn()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                startActivity(new Intent(getActivity(), SubscriptionActivity.class));
            }

            case R.id.my_msg_id -> {
                if (ensureLoggedIn()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                startActivity(new Intent(getActivity(), AnnouncementActivity.class));
            }

            case R.id.feedback_id -> {
                if (ensureLoggedIn()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                startActivity(new Intent(getActivity(), SuggestActivity.class));
            }

            case R.id.modify_limt_id -> {
                if (ensureLoggedIn()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                startActivity(new Intent(getActivity(), ChangeLimitActivity.class));
            }

            case R.id.qipai_pt_id -> {
                if (ensureLoggedIn()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                BridgeCalls.openInside("customer/transferPoker.htm", "棋牌转账", 3);
            }

            case R.id.take_money -> {
                if (ensureLoggedIn()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (checkBindPhone()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                startActivity(new Intent(getActivity(), GetMoneyActivity.class));
            }

            case R.id.my_partenrt_id -> {
                if (ensureLoggedIn()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                if (checkBindPhone()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // The partner page opens only for a completed profile; otherwise the profile
                // completion screen opens instead.
                if (UserHelper.INSTANT.isProfileComplete()) {
                    BridgeCalls.openOutsideWithTitle(
                            AppUtils.joinUrl(DomainUtils.getDomain(), "dlgl-overview.htm"),
                            "利来合伙人"
                    );
                } else {
                    startActivity(new Intent(getActivity(), CompleterUserInforActivity.class));
                }
            }

            case R.id.recharge -> {
                if (ensureLoggedIn()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                // Recharge goes through a server pre-check rather than opening the recharge screen
                // directly.
                startRecharge();
            }

            case R.id.my_promotion_id -> {
                if (ensureLoggedIn()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                BridgeCalls.openInsideWithTitle(
                        AppUtils.joinUrl(DomainUtils.getDomain(), "missioncenter.htm"),
                        "任务中心"
                );
            }

            // No login check here; the entry is made visible only by loadClubInfo, which runs for
            // logged-in users and shows it for a nonzero club level.
            case R.id.ll_redeem ->
                BridgeCalls.openInsideWithTitle(
                        AppUtils.joinUrl(DomainUtils.getDomain(), "honouredClubNew.htm"),
                        "VIP贵宾会"
                );

            case R.id.ll_balance -> {
                if (ensureLoggedIn()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                startActivity(new Intent(getActivity(), BalanceActivity.class));
            }

            case R.id.user_img -> {
                if (ensureLoggedIn()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
                startActivity(new Intent(getActivity(), SelectPictureActivity.class));
            }

            // For a logged-in user, a tap on the name does nothing.
            case R.id.user_name -> {
                if (ensureLoggedIn()) {
                    NBSEventTraceEngine.onClickEventExit();
                    return;
                }
            }

            default -> {

            }
		}
		NBSEventTraceEngine.onClickEventExit();
	}

	private static void logout() {
		// Delegates entirely to UserHelper; this fragment's views are not reset here.
		UserHelper.INSTANT.logout();
	}

	private void setMsgToggleIcon(boolean pushOn) {
		if (pushOn) {
			this.binding.msgHander.setImageResource(R.drawable.msg_open);
		} else {
			this.binding.msgHander.setImageResource(R.drawable.msg_close);
		}
	}

	private boolean ensureLoggedIn() {
		// Started with REQUEST_LOGIN so onActivityResult can tell this login apart from other
		// results.
		if (!UserHelper.INSTANT.isLoggedIn()) {
			this.startActivityForResult(new Intent(this.getActivity(), LoginActivity.class), REQUEST_LOGIN);
			return true;
		}
		return false;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// resultCode is not checked; only the presence of the returned intent matters.
		if (requestCode == REQUEST_LOGIN && data != null) {
			VipDialogModel model = (VipDialogModel) data.getSerializableExtra("vipDialogModel");
			// The VIP dialog shows only when the returned model asks for it, and its dialog-times
			// value is passed as the "point" argument.
			if (model != null && model.getShowDialog()) {
				this.showVipDialog(model.getDialogTimes());
			}
		}
	}

	public void updateUserInfo(boolean isLoggedIn) {
		try {
			// The avatar index is cached per user under "customer_head" plus the user name and
			// defaults to 0; any exception while reading or looking it up leaves the current image
			// unchanged.
			int headIdx = CacheManager.getInstance(LikeApp.get())
					.getInt("customer_head" + UserHelper.INSTANT.getUserName(), 0);
			this.binding.userImg
					.setImageResource(UserHelper.INSTANT.avatarResIds.get(headIdx));
		} catch (Exception ignored) {
		}

		if (isLoggedIn) {
			this.binding.loginOut.setVisibility(View.VISIBLE);
			this.binding.levelLayout.setVisibility(View.VISIBLE);
			UserModel user = UserHelper.INSTANT.getUserModel();
			// With no cached user model, the logout button and level area stay visible, but the
			// name and levels keep their previous text.
			if (user == null) {
				return;
			}
			this.binding.userName
					.setText(user.getLoginName());
			// Integer.parseInt expects numeric level text. The next level is shown, e.g. level 12
			// shows "Lv.13"; level 50 gives 51, so the label is set but made invisible while still
			// taking space.
			int nextLevel = Integer.parseInt(user.getCustomerLevel()) + 1;
			this.binding.userNextLevel.setText("Lv." + nextLevel);
			if (nextLevel <= 50) {
				this.binding.userNextLevel.setVisibility(View.VISIBLE);
			} else {
				this.binding.userNextLevel.setVisibility(View.INVISIBLE);
			}
			this.binding.userLevel
					.setText("Lv." + user.getCustomerLevel());
			this.binding.llBalance
					.setMinimumWidth(DisplayUtil.getScreenWidth(this.getContext()) / 2 - DisplayUtil.dp2px(this.getContext(), 20));
		} else {
			// The logged-out state resets every user-specific view to placeholders, including
			// clearing the host's message icon and hiding the red point.
			this.binding.loginOut.setVisibility(View.GONE);
			this.binding.levelLayout.setVisibility(View.GONE);
			this.binding.userNextLevel.setVisibility(View.GONE);
			this.binding.userName.setText("请先登录");
			this.binding.tvBalance.setText("¥ 0.00");
			this.binding.userLevelProgress.setMax(100);
			this.binding.userLevelProgress.setProgress(0);
			this.binding.currentbitmax.setText("0 万");
			if (this.mainActivity != null) {
				this.mainActivity.updateMsgIcon(0);
			}
			this.binding.redPoint.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Guards startRecharge against overlapping requests; it is set before the request and cleared
	 * in both callbacks.
	 */
	private boolean rechargePending = false;

	private void startRecharge() {
		if (!ActivityUtils.isAlive(getActivity())) return;
		if (rechargePending) return;
		rechargePending = true;
		// This request is bound to the activity rather than the fragment and shows loading UI
		// while it runs.
		HttpClient.with(getActivity()).showLoading().post("A05/payment/depositPretreatment", null, new NetCallback<Object>() {

			@Override
			public void handleData(Object model) {
				// The activity may have closed before the reply arrives; starting a screen is then
				// skipped.
				if (!ActivityUtils.isAlive(getActivity())) return;
				startActivity(new Intent(getActivity(), RechargeActivity.class));
				rechargePending = false;
			}

			@Override
			public void handleError(NetException netException) {
				if (!ActivityUtils.isAlive(getActivity())) return;
				// Any error sends the user to the bind-phone and password screen, tagged with type
				// "recharge".
				startActivity(new Intent(getActivity(), BindPhoneAndSetPasswordActivity.class).putExtra("type", "recharge"));
				rechargePending = false;
			}
		});
	}

	private void refreshUpdateLabel() {
		if (UpgradePlugin.INSTANT.isUpdateAvailable()) {
			this.binding.checkVersion.setVisibility(View.VISIBLE);
			this.binding.checkVersion.setClickable(true);
		} else {
			// INVISIBLE and not clickable, so the label keeps its space but cannot be tapped.
			this.binding.checkVersion.setVisibility(View.INVISIBLE);
			this.binding.checkVersion.setClickable(false);
		}
	}
}

/*
 * Drives the home tab. It sizes the game tiles to the screen width, loads banner, promotion,
 * recommendation, reward-log and balance data through HttpClient, and fills the matching views as
 * each response arrives. A pull-to-refresh reloads those sections, and onResume reloads the
 * balance and checks the timed red-packet event again. Taps go through onClick to a tab switch, a
 * web page opened via BridgeCalls, or a game launcher; a launcher shows a progress dialog,
 * requests a game login and then starts a game WebView activity. Some launchers need a logged-in
 * user and otherwise open LoginActivity under loginRequestCode, and that login result may carry a
 * VIP dialog to show.
 */
package com.selsavan.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import display.DisplayUtil;

import com.andview.refreshview.XRefreshView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.in.net.HttpClient;
import com.in.net.domain.DomainUtils;
import com.in.net.exception.NetException;
import com.valvonex.gamecache.callback.GameLoginCallback;
import com.valvonex.gamecache.manager.AGINCacheWebViewManager;
import com.valvonex.hybrid.core.call.BridgeCalls;
import com.valvonex.hybrid.ui.fragments.BaseFragment;
import com.valvonex.hybrid.ui.models.CommonValModel;
import com.valvonex.webview.x5.ProgressWebView;
import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tendcloud.tenddata.TCAgent;
import com.tendcloud.tenddata.TDAccount;
import com.selsavan.app.LikeApp;
import com.selsavan.app.R;
import com.selsavan.app.activitys.AGINGameWebViewActivity;
import com.selsavan.app.activitys.BindPhoneAndSetPasswordActivity;
import com.selsavan.app.activitys.MainActivity;
import com.selsavan.app.activitys.OtherGameWebViewActivity;
import com.selsavan.app.activitys.ProcessActivity;
import com.selsavan.app.activitys.PromotionListActivity;
import com.selsavan.app.event.EventElevenDialog;
import com.selsavan.app.event.EventElevenHelper;
import com.selsavan.app.event.OnCloseListener;
import com.selsavan.app.helper.AppResHelper;
import com.selsavan.app.helper.UserHelper;
import com.selsavan.app.loginregiste.activity.LoginActivity;
import com.selsavan.app.loginregiste.activity.RegisterActivity;
import com.selsavan.app.models.BannBaseModel;
import com.selsavan.app.models.PromotionModel;
import com.selsavan.app.models.RewardModel;
import com.selsavan.app.models.UserModel;
import com.selsavan.app.models.VipDialogModel;
import com.selsavan.app.recharge.activity.RechargeActivity;
import com.selsavan.app.utils.AppUtils;
import com.selsavan.app.utils.UiUtils;
import com.selsavan.app.utils.ViewUtils;
import com.selsavan.app.widget.GlideImageLoader;
import com.selsavan.app.widget.LoadingDialog;
import com.selsavan.app.widget.ServiceDialog;
import com.selsavan.app.widget.VipDialog;
import com.selsavan.app.widget.refreshhreader.AdHeader;
import com.youth.banner.listener.OnBannerListener;

import app.ui.BaseRecyclerAdapter;
import app.ui.LinearDividerDecoration;
import app.ui.RecyclerViewHolder;

import app.databinding2.HomeBinding;

import app.callback.NetCallback;
import cache.CacheManager;
import toast.ToastUtil;
import dialog.ProgressDialogUtils;
import lifecycle.ActivityUtils;
import game.UserDataCache;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fragment is the click listener for every tile registered in initView and the OnCloseListener
 * of the event dialog, so onClick and onClose below receive those callbacks.
 */
@NBSInstrumented
public class HomeFragment extends BaseFragment<HomeBinding> implements View.OnClickListener,
        OnCloseListener {
    /**
     * Set in onAttach by casting the host context, so attaching to any other activity throws
     * ClassCastException. It is used for tab switches, the floating ad and the shown-page check in
     * checkEventDialogs.
     */
    private MainActivity mainActivity;
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_home;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored for the fragment's lifetime; the null checks before selectTab guard against the
        // case where this assignment has not yet run.
        mainActivity = (MainActivity) context;
    }

    private int pageIndex;
    private io.reactivex.disposables.Disposable disposable;

    //首次登陆赠送彩金提示是否已关闭
    private boolean firstPromotionClosed = false;

    //用于双击的时候只打开一次存款页面
    private boolean depositInProgress = false;

    /**
     * Used only by the two AGIN launchers; the other launchers use the static ProgressDialogUtils
     * dialog instead.
     */
    private LoadingDialog loadingDialog;

    /**
     * Created once in initData and reused, so onClick and checkEventDialogs rely on initData
     * having run before any tap or resume reaches them.
     */
    private EventElevenDialog eventElevenDialog;//活动弹窗
    /**
     * eventCountDown waits until the next event window opens; packetCountDown ticks down the rest
     * of the current window and drives the packet countdown text. Each start method cancels the
     * previous timer of its kind, and onPause cancels both.
     */
    private CountDownTimer eventCountDown, packetCountDown;
    /**
     * Created lazily by showVipDialog and then kept, so its arguments Bundle is reused across
     * showings.
     */
    private VipDialog vipDialog;

    @Override
    protected void initView() {
        // Every view listed here must have a matching case in onClick; a view added here without a
        // case reaches the default branch and does nothing.
        ViewUtils.setClickListeners(this, binding.tvGameTeach, binding.lottery, binding.gameIntro, binding.sportBc,
                binding.baozhuoBjl, binding.homeIcMenu, binding.login, binding.as, binding.classicBjl,
                binding.topSuppert, binding.recomendMore, binding.balance, binding.userName, binding.go,
                binding.userAdd, binding.gameMore, binding.close, binding.aggj, binding.register,
                binding.flLottery, binding.eventElevenPackets);
        // Tile sizes are set before any data loads, so the grid keeps its final proportions while
        // images are still placeholders.
        setupLayoutParams();
        loadingDialog = new LoadingDialog(getActivity());
        //设置登录样式
        //更新头像
        updateLoginState(UserHelper.INSTANT.isLoggedIn());
        //添加用于统计登录成功的用户信息
        if (UserHelper.INSTANT.isLoggedIn()) {
            // Runs only when a session already exists at view creation; the third argument is
            // passed as an empty string.
            TCAgent.onLogin(UserHelper.INSTANT.getUserName(), TDAccount.AccountType.TYPE1, "");
        }

        //下拉刷新
        binding.refreshView.setAutoRefresh(true);
        binding.refreshView.setCustomHeaderView(new AdHeader(getContext()));
        binding.refreshView.setMoveForHorizontal(true);
        // Keeps the custom AdHeader pinned for 1000 ms after refresh ends.
        binding.refreshView.setPinnedTime(1000);
        // Only pull-down refresh is enabled; there is no pull-up paging on this screen.
        binding.refreshView.setPullLoadEnable(false);
        binding.refreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                super.onRefresh(isPullDown);
                // The refresh indicator stops after a fixed 1000 ms, whether or not the requests
                // started below have returned; their callbacks fill the views later on their own.
                binding.refreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        binding.refreshView.stopRefresh();
                        // Scrolling back to the top comes after stopRefresh so the header has
                        // collapsed first.
                        scrollToTop();
                    }
                }, 1000);
                //首页Banner
                loadIndexBanner();
                //优惠活动
                loadPromotionList();
                //推荐
                loadPromotionBanner();
                //加载中奖信息
                loadRewardLogs();
                //首次优惠
                if (!firstPromotionClosed && UserHelper.INSTANT.isLoggedIn()) {
                    checkFirstPromotion();
                }
            }
        });
    }

    /**
     * Builds both URLs from the current domain plus a resource name from AppResHelper. The
     * getActivity check skips the loads once the fragment is detached, because Glide cannot start
     * a load for a detached fragment.
     */
    public void loadGameImages() {
        if (getActivity() != null) {
            String url = AppUtils.joinUrl(DomainUtils.getDomain(),
                    AppResHelper.getResName(AppResHelper.AppRes.CLASSIC));
            // Loaded as an animated GIF with DiskCacheStrategy.ALL, so later visits use the disk
            // cache; the bundled drawable shows until it arrives.
            Glide.with(this).load(url).asGif()
                    .placeholder(R.drawable.classic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(binding.classicImage);
            String f1Url = AppUtils.joinUrl(DomainUtils.getDomain(),
                    AppResHelper.getResName(AppResHelper.AppRes.F1_LOGO_2018));
            // Decoded at a fixed 260 by 50 pixels, whatever the size of the target view.
            Glide.with(this).load(f1Url).asGif()
                    .placeholder(R.drawable.f1_logo_2018)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(260, 50)
                    .into(binding.topSuppert);
        }
    }

    private void scrollToTop(){
        // Posting defers the scroll until after the pending layout pass, so it measures the
        // refreshed content.
        if (binding.scrollView!=null){
            binding.scrollView.post(new Runnable() {
                @Override
                public void run() {
                    binding.scrollView.smoothScrollTo(0,0);
                }
            });
        }
    }

    /**
     * 检查是否是第一次首存，首存赠送彩金
     */
    private void checkFirstPromotion() {
        // Asks the server whether the account still qualifies for the first-deposit bonus. Only
        // the value "1" shows the layout; any other value hides it.
        HttpClient.with(this).post("A05/apply/isFirstPromotion", null, new NetCallback<CommonValModel>() {
            @Override
            public void handleData(CommonValModel model) {
                if ("1".equals(model.getValue())) {
                    binding.firstPromotionLayout.setVisibility(View.VISIBLE);
                } else {
                    binding.firstPromotionLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void loadRewardLogs() {
        // An empty or null list returns early, so the reward view keeps whatever data it showed
        // before.
        HttpClient.with(this).post("A05/app/indexLogs", null, new NetCallback<List<RewardModel>>(true) {
            @Override
            public void handleData(List<RewardModel> data) {
                if (AppUtils.isListEmpty(data)) {
                    return;
                }
                showRewardLogs(data);
            }
        });
    }

    /**
     * 推荐游戏
     */
    private void loadPromotionBanner() {
        // The recommendation row is replaced only when the server returns at least one item; an
        // empty reply leaves the old adapter in place.
        HttpClient.with(this).post("A05/apply/getPromotionBanner", null, new NetCallback<List<PromotionModel>>(true) {
            @Override
            public void handleData(List<PromotionModel> data) {

                if (AppUtils.isListEmpty(data)){
                	return;
                }

                showRecommendList(data);
            }
        });
    }

    /**
     * 获取优惠活动
     */
    private void loadPromotionList() {
        Map<String, String> params = new HashMap<>();
        // The type key selects which promotion set the server returns for the home page.
        params.put("type", "index_f12019");
        HttpClient.with(this).post("public/wms/promotionByType", params, new NetCallback<List<PromotionModel>>(true) {
            @Override
            public void handleData(List<PromotionModel> data) {
                if (AppUtils.isListEmpty(data)) {
                    return;
                }
                // Reversed in place before display. Combined with the scroll to the last index in
                // showHistoryList, the server's first item ends up in view: server order [A, B, C]
                // becomes [C, B, A], and the scroll to index 2 brings A on screen.
                Collections.reverse(data);

                showHistoryList(data);
            }
        });
    }

    private void loadIndexBanner() {
        // Like the other loaders, an empty reply leaves the previous banner running.
        HttpClient.with(this).post("public/wms/indexBanner", null, new NetCallback<List<BannBaseModel>>(true) {
            @Override
            public void handleData(List<BannBaseModel> data) {
                if (AppUtils.isListEmpty(data)) {
                    return;
                }
                showBanner(data);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        // The base class sets up immersionBar first; the status-bar view is then bound 50 ms later
        // by posting to a view, and any exception from posting is swallowed.
        super.initImmersionBar();
        try {
            //设置状态栏文字 字体颜色
            binding.sportBc.postDelayed(()-> setupStatusBar(),50);
        }catch (Exception e){

        }
        // The balance is refreshed here as well as in onResume, so it is requested again each time
        // the immersion bar is set up.
        loadBalance();
    }

    private void setupStatusBar() {
        // Draws dark status-bar text over binding.statusBarView.
        immersionBar.statusBarView(binding.statusBarView)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 显示最新的游戏记录
     */
    private void showHistoryList(final List<PromotionModel> list) {
        // Each call installs a new adapter over the given list, replacing the previous list.
        binding.historyList.setAdapter(new BaseRecyclerAdapter<PromotionModel>(getActivity(), R.layout.item_game_history, list) {
            @Override
            public void bindItem(RecyclerViewHolder h, final PromotionModel data, int position) {
                ImageView gameImage = (ImageView) h.findView(R.id.game_img);
                TextView gameTitle = (TextView) h.findView(R.id.game_title);
                LinearLayout llItem = (LinearLayout) h.findView(R.id.llt_game_item);
                // A single item takes the full row width through a weighted LinearLayout param;
                // with two or more items each card gets a fixed computed width so that the next
                // one peeks in from the side.
                if (list.size() == 1) {
                    llItem.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT
                            , ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                } else {
                    ViewGroup.LayoutParams para = gameImage.getLayoutParams();
                    // Width is two thirds of the screen minus 10 dp, and height is 0.347 of that
                    // width. On a 1080 px screen at density 3: 0.667 × (1080 − 30) = 700.35, cast
                    // to 700, then height 0.347 × 700 = 242.9, cast to 242.
                    para.width = ((int) (0.667f * (DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dp2px(getActivity(), 10))));
                    para.height = ((int) (0.347f * para.width));
                    gameImage.setLayoutParams(para);

                    ViewGroup.LayoutParams pP = gameTitle.getLayoutParams();
                    // The title gets the same width as the image, so long titles wrap under their
                    // own card.
                    pP.width = (int) (0.667f * (DisplayUtil.getScreenWidth(getActivity()) - DisplayUtil.dp2px(getActivity(), 10)));
                    gameTitle.setLayoutParams(pP);
                }
                // Skips the image load while the fragment is detached, because
                // Glide.with(fragment) needs an attached fragment.
                if (getActivity() != null) {
                    String url = AppUtils.joinUrl(DomainUtils.getCdnUrl(), data.getImageUrl());
                    Glide.with(HomeFragment.this).load(url).placeholder(R.drawable.defult_home3).into(gameImage);
                }
                gameTitle.setText(data.getTitle());
                // A tap on the image opens the promotion's link URL joined to the current domain
                // in an outside page; the title itself has no click handler.
                gameImage.setOnClickListener((v) -> openPromotion(data,v));
            }

            private static void openPromotion(PromotionModel item,View view) {
                BridgeCalls.openOutside(AppUtils.joinUrl(DomainUtils.getDomain(),item.getLinkUrl()));
            }
        });
        final int lastIndex = list.size() - 1;
        // Scrolls only when there are at least two items; with one item lastIndex is 0 and there
        // is nothing to scroll. The 100 ms delay lets the new adapter lay out first.
        if (lastIndex > 0) {
            binding.historyList.postDelayed(new Runnable() {
                @Override
                public void run() {
                    binding.historyList.smoothScrollToPosition(lastIndex);
                }
            }, 100);
        }
    }

    /**
     * 游戏推荐
     */
    private void showRecommendList(List<PromotionModel> list) {
        binding.recommendList.setAdapter(new BaseRecyclerAdapter<PromotionModel>(getActivity(), R.layout.item_hori_recommend, list) {
            @Override
            public void bindItem(RecyclerViewHolder h, final PromotionModel data, int position) {
                ImageView gameImage = (ImageView) h.findView(R.id.recommend_img);
                ImageView flag = (ImageView) h.findView(R.id.flag);
                ViewGroup.LayoutParams pp = gameImage.getLayoutParams();
                // Width is derived from the layout's height at a 1.529 ratio; for a 100 px tall
                // image that gives 152 px.
                pp.width = (int) (1.529 * pp.height);
                gameImage.setLayoutParams(pp);
                // Only a hot flag of "1" shows the badge. INVISIBLE, not GONE, keeps the badge's
                // space so that every card lines up.
                if ("1".equals(data.getHotFlag())) {
                    flag.setVisibility(View.VISIBLE);
                } else {
                    flag.setVisibility(View.INVISIBLE);
                }

                if (getActivity() != null) {
                    String url = AppUtils.joinUrl(DomainUtils.getCdnUrl(), data.getImageUrl());
                    Glide.with(HomeFragment.this).load(url).placeholder(R.drawable.defult_home1).into(gameImage);
                }

                gameImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The NBS enter and exit calls wrap the handler so the tap is recorded as
                        // one traced event.
                        NBSEventTraceEngine.onClickEventEnter(v, this);
                        BridgeCalls.openOutside(AppUtils.joinUrl(DomainUtils.getDomain(), data.getLinkUrl()));
                        NBSEventTraceEngine.onClickEventExit();
                    }
                });
            }
        });
    }

    /**
     * 轮播图
     */
    private void showBanner(final List<BannBaseModel> list) {
        ViewGroup.LayoutParams lp = binding.banner.getLayoutParams();
        // The banner spans the screen width with a height of 0.374 times that; on 1080 px that is
        // 403.92, cast to 403.
        lp.width = DisplayUtil.getScreenWidth((Context) getActivity());
        lp.height = (int) (0.374 * lp.width);
        binding.banner.setLayoutParams(lp);
        // GlideImageLoader turns each BannBaseModel into an image; the same list object is read
        // again by index in the click handler.
        binding.banner.setImages(list);
        binding.banner.setImageLoader(new GlideImageLoader());
        // Slides advance every 4000 ms.
        binding.banner.setDelayTime(4000);
        binding.banner.setIndicatorGravity(7);
        binding.banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int i) {
                BannBaseModel item = list.get(i);
                // Items without an action are not clickable.
                if (item == null || item.getAction() == null) {
                    return;
                }
                BannBaseModel.ActionBean action = item.getAction();
                // The lottery detail is matched with contains() before the type switch, so it
                // opens the KENO game for any action type, including an empty one.
                if (action != null && action.getDetail() != null && action.getDetail().contains("javascript:openAGLottery")){
                    //进入彩票游戏
                    openKenoGame();
                    return;
                }

                if (action == null || TextUtils.isEmpty(action.getType())) {
                    return;
                }
                // Types "1" and "2" map known detail strings to native launchers and send any
                // other detail to a web page; type "3" always goes to a web page; any other type
                // does nothing.
                switch (action.getType()) {
                    case "1":
                    case "2":
                        if (TextUtils.isEmpty(action.getDetail())) {
                            return;
                        }
                        // These cases need an exact string match, including the trailing "();", so
                        // a detail that differs in any character falls through to the default
                        // web-page branch.
                        switch (action.getDetail()) {
                            case "javascript:openAGQJRace();":
                                //打开将点足球
                                //需要在首页登陆真钱账号
                                if (!UserHelper.INSTANT.isLoggedIn()) {
                                    ToastUtil.show("请登录真钱游戏账号进行游戏");
                                    binding.scrollView.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            startActivityForResult(new Intent(getActivity(), LoginActivity.class), loginRequestCode);
                                        }
                                    }, 500);
                                    return;
                                }
                                if (mainActivity != null) {
                                    // Tab 1 is selected before the floating ad is shown; the
                                    // chess-game case below switches the tab without the ad.
                                    mainActivity.selectTab(1);
                                    mainActivity.showFloatAd();
                                }
                                break;
                            case "javascript:openAGQJ();":
                                //打开AG棋牌游戏
                                if (mainActivity != null) {
                                    mainActivity.selectTab(1);
                                }

                                break;
                            case "javascript:openAGFISH();":
                                //打开AG捕鱼游戏
                                openAGINFishGame();
                                break;
                            case "javascript:openSB();":
                                //打开SB体育
                                openSabaGame();
                                break;

                            case "javascript:openAGGAMEPOP('agin');":
                                //打开AG视讯
                                openAGINGame();
                                break;
                            default:
                                //其他的按链接处理
                                BridgeCalls.openOutside(AppUtils.joinUrl(DomainUtils.getDomain(),action.getDetail()));
                                break;
                        }
                        break;

                    case "3":
                        //单纯的内链或外链处理
                        BridgeCalls.openOutside(AppUtils.joinUrl(DomainUtils.getDomain(),action.getDetail()));

                        break;
                    default:
                        break;
                }
            }
        });
        // Starting here, after images, loader and listener are all set, makes the first slide
        // render with the new data.
        binding.banner.start();
    }

    /**
     * 显示中奖记录
     */
    private void showRewardLogs(List<RewardModel> data) {
        binding.rewardView.setData(data);
        // The auto-scroll is restarted from onResume and stopped in onPause, so the rolling list
        // only moves while the fragment is in the foreground.
        binding.rewardView.startAutoScrollDelayed();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The view is restarted only when it already holds data, so a resume before the first
        // reward-log response does not start an empty scroll.
        if (binding != null
                && binding.rewardView != null
                && !AppUtils.isListEmpty(binding.rewardView.getData())) {
            binding.rewardView.startAutoScrollDelayed();
        }
        loadBalance();
        // The event check runs only while the inherited visible flag is set, so a hidden home tab
        // starts no timers.
        if (visible) {
            checkEventDialogs();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (binding != null && binding.rewardView != null) {
            binding.rewardView.stopAutoScroll();
        }
        // Both timers are cancelled but not nulled; the next checkEventDialogs replaces them
        // through the start methods, which cancel again harmlessly.
        if (eventCountDown != null) {
            eventCountDown.cancel();
        }
        if (packetCountDown != null) {
            packetCountDown.cancel();
        }
    }

    private void setupLayoutParams() {
        ViewGroup.LayoutParams para = binding.classicBjl.getLayoutParams();
        // Classic tile: two thirds of the screen minus 30 dp, with height at 0.534 of the width.
        // At 1080 px and density 3: 0.667 × 990 = 660.33, cast to 660, then height 352.
        para.width = (int) (0.667 * (DisplayUtil.getScreenWidth((Context) getActivity()) - DisplayUtil.dp2px(getActivity(), 30)));
        para.height = (int) (0.534 * para.width);
        binding.classicBjl.setLayoutParams(para);

        ViewGroup.LayoutParams gP = binding.baozhuoBjl.getLayoutParams();
        gP.width = (int) (0.333 * (DisplayUtil.getScreenWidth((Context) getActivity()) - DisplayUtil.dp2px(getActivity(), 40)));
        // The baozhuo tile copies the classic tile's height so that the two sit level in one row;
        // its width is one third of the screen minus 40 dp, 319 px in the same example.
        gP.height = para.height;
        binding.baozhuoBjl.setLayoutParams(gP);

        ViewGroup.LayoutParams aP = binding.as.getLayoutParams();
        aP.width = (int) (0.333 * (DisplayUtil.getScreenWidth((Context) getActivity()) - DisplayUtil.dp2px(getActivity(), 36)));
        // One third of the screen minus 36 dp at a 0.885 ratio: at 1080 px, 0.333 × 972 = 323.68,
        // cast to 323, then height 285.
        aP.height = (int) (0.885 * aP.width);
        binding.as.setLayoutParams(aP);
        // The same LayoutParams instance goes on three views, so any later change to one of them
        // resizes all three.
        binding.aggj.setLayoutParams(aP);
        binding.gameIntro.setLayoutParams(aP);

        ViewGroup.LayoutParams sP = binding.sportBc.getLayoutParams();
        // Half the screen minus 26 dp with height at 0.501 of the width; at 1080 px that is 501 by
        // 251. flLottery shares this instance too.
        sP.width = (int) (0.5f * (DisplayUtil.getScreenWidth((Context) getActivity()) - DisplayUtil.dp2px(getActivity(), 26)));
        sP.height = (int) (0.501 * sP.width);
        binding.sportBc.setLayoutParams(sP);
        binding.flLottery.setLayoutParams(sP);

        // 首页游戏推荐列表
        binding.recommendList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Both horizontal lists get their manager and divider here once; the show methods only
        // swap adapters, so no decoration is added twice.
        binding.recommendList.addItemDecoration(new LinearDividerDecoration(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.divider_bg));
        //游戏历史记录
        binding.historyList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        binding.historyList.addItemDecoration(new LinearDividerDecoration(getActivity(), LinearLayoutManager.HORIZONTAL, R.drawable.divider_bg));
    }

    @Override
    protected void initData() {
        //添加滚动中奖信息
        binding.rewardView.bindRefreshViews(binding.scrollView, binding.refreshView);
        eventElevenDialog = new EventElevenDialog();
        // The dialog reports its closing to onClose below, which may reveal the packet button.
        eventElevenDialog.setListener(this);
    }


    /**
     * Called with the session state at creation and whenever that state changes. It also reloads
     * the recommendation row, which is requested on every call whether logged in or not.
     */
    public void updateLoginState(boolean isLogin) {
        if (!isLogin) {
            // A logged-out user never sees the packet button; a login does not bring it back here,
            // only checkEventDialogs or onClose do.
            binding.eventElevenPackets.setVisibility(View.GONE);
        }
        loadPromotionBanner();
        // 切换账号同步头像
        try {
            String domain = "customer_head" + UserHelper.INSTANT.getUserName();
            // The avatar index is stored per user name under "customer_head" plus the name,
            // defaulting to 0. An index outside avatarResIds, or any other failure, is swallowed,
            // and the previous image stays.
            int headPortraitPosition = CacheManager.getInstance(LikeApp.get()).getInt(domain, 0);
            int position = UserHelper.INSTANT.avatarResIds.get(headPortraitPosition);
            binding.userHead.setImageResource(position);
        } catch (Exception e) {
        }

        if (isLogin) {
            UserModel user = UserHelper.INSTANT.getUserModel();
            // Without a cached user model the method stops before switching layouts, so the
            // logged-out layout stays visible.
            if (user == null){
            	return;
            }

            binding.loginRegisterLayout.setVisibility(View.GONE);
            binding.userInfoLayout.setVisibility(View.VISIBLE);
            binding.userName.setText(user.getLoginName());
            // Shown as "LV" followed by the level, for example "LV3".
            binding.userLevel.setText("LV" + user.getCustomerLevel());
            // Requested on every login update, so the bonus banner can show even when
            // firstPromotionClosed is still true from before.
            checkFirstPromotion();
            // The deposit shortcut shows only for levels 0 and 1; getUserLevel must hold an
            // integer string, otherwise parseInt throws NumberFormatException here.
            binding.userAdd.setVisibility(Integer.parseInt(UserHelper.INSTANT.getUserLevel()) < 2 ? View.VISIBLE : View.GONE);
        } else {
            binding.loginRegisterLayout.setVisibility(View.VISIBLE);
            binding.firstPromotionLayout.setVisibility(View.GONE);
            binding.userInfoLayout.setVisibility(View.GONE);
            binding.balance.setText("...");//未登录的情况下显示....
            // Logging out resets the closed flag, so the next account sees the first-deposit
            // banner again.
            firstPromotionClosed = false;
            binding.userAdd.setVisibility(View.VISIBLE);
        }
    }

    private void loadBalance() {
        // Logged-out users keep the "..." placeholder set by updateLoginState.
        if (!UserHelper.INSTANT.isLoggedIn()) {
            return;
        }
        HttpClient.with(this).post("public/credits/totalAvailable", null, new NetCallback<CommonValModel>(false, true) {
            @Override
            public void handleData(CommonValModel data) {
                if (data == null){
                	return;
                }

                // The value is parsed as a BigDecimal and printed with exactly two decimals and no
                // grouping: "1234.5" becomes "¥ 1234.50". A non-numeric value throws
                // NumberFormatException from BigDecimal.
                binding.balance.setText("¥ " + new DecimalFormat("0.00").format(new BigDecimal(data.getValue())));
            }
        });
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v,this);
        // Rapid repeat taps are dropped; the trace exit call comes before returning so that every
        // enter call is paired with an exit.
        if (UiUtils.isFastClick()) {
            NBSEventTraceEngine.onClickEventExit();
            return;
        }
        switch (v.getId()) {
            case R.id.user_add://充值或余额点击事件
            case R.id.balance:
                // The deposit shortcut and the balance text both lead to goToRecharge.
                goToRecharge();
                break;
            case R.id.user_name://打开我的页面
                if (mainActivity != null) {
                    // Tab 3 is the page opened from the user name; tab 1 is the game tab used by
                    // the classic tiles below.
                    mainActivity.selectTab(3);
                }
                break;
            case R.id.lottery://打开ag 彩票
                openKenoGame();
                break;
            case R.id.tv_game_teach://游戏教学
                // Opens the player guide page on the current domain with a fixed title.
                BridgeCalls.openOutsideWithTitle(AppUtils.joinUrl(DomainUtils.getDomain(),"player_guide.htm"),"新手教学");
                break;
            case R.id.fl_lottery://打开ag 彩票

                openKenoGame();
                break;
            case R.id.sport_bc:
                openSabaGame();
                break;
            case R.id.aggj:
                openAGINGame();
                break;
            case R.id.as:
                openASGame();
                break;
            case R.id.classic_bjl:
                //进入可以玩原来游戏的地方
                if (mainActivity != null) {
                    mainActivity.selectTab(1);
                }
                break;
            case R.id.baozhuo_bjl:
                //进入可以玩原来游戏的地方
                if (mainActivity != null) {
                    mainActivity.selectTab(1);
                }
                break;
            case R.id.game_intro:
                //QG刮刮彩
                openQGGame();
                break;
            case R.id.game_more:
                startActivity(new Intent(getActivity(), ProcessActivity.class));
                break;
            case R.id.recomend_more:
                startActivity(new Intent(getActivity(), PromotionListActivity.class));
                break;
            case R.id.top_suppert:
                // The link comes from a string resource, not from the current domain, and opens
                // through openInside rather than openOutside.
                BridgeCalls.openInside(getString(R.string.f1_href), "", 3);
                break;
            case R.id.register:
                TCAgent.onEvent(LikeApp.get(), "register_click", "register_click");//注册点击
                startActivity(new Intent(getActivity(), RegisterActivity.class));
                break;
            case R.id.login://这个是登陆点击事件
                // Uses loginRequestCode so that onActivityResult can pick up a VIP dialog model
                // from the login screen.
                startActivityForResult(new Intent(getActivity(), LoginActivity.class), loginRequestCode);
                break;
            case R.id.close://关闭首存送彩金
                binding.firstPromotionLayout.setVisibility(View.GONE);
                // Closing the banner in either case sets the flag, which stops the refresh
                // listener from asking the server again until logout.
                firstPromotionClosed = true;
                break;
            case R.id.go://查看首存送彩金
                BridgeCalls.openOutside(AppUtils.joinUrl(DomainUtils.getDomain(), "bonusapply.htm"));
                binding.firstPromotionLayout.setVisibility(View.GONE);
                firstPromotionClosed = true;
                break;
            case R.id.event_eleven_packets:
                // The button is hidden before the dialog opens; onClose shows it again if the
                // event window is still running.
                binding.eventElevenPackets.setVisibility(View.GONE);//隐藏按钮
                // The isAdded check stops a second tap from showing the same dialog instance
                // twice.
                if (!eventElevenDialog.isAdded()){
                	eventElevenDialog.show(getChildFragmentManager(), "eventElevenDialog");
                }
                break;
            case R.id.home_ic_menu:
                // A new ServiceDialog is built on each tap.
                new ServiceDialog().show(getChildFragmentManager(),"serviceDialog");
                break;

            default:
                break;
        }
        NBSEventTraceEngine.onClickEventExit();
    }

    private void goToRecharge() {
        // Nothing starts when the host activity is no longer alive.
        if (!ActivityUtils.isAlive(getActivity())){
        	return;
        }

        // Set before the request and cleared in each callback that reaches startActivity, so a
        // second tap during the request is ignored and only one screen opens.
        if (depositInProgress) {
            return;
        }
        depositInProgress = true;

        // The pretreatment call decides the route: success opens the native RechargeActivity, and
        // a network error opens the phone-binding and password screen with type "recharge".
        HttpClient.with(this).post("A05/payment/depositPretreatment", null, new NetCallback<Object>() {
            @Override
            public void handleData(Object data) {
                // 页面已销毁则不再处理
                if (!ActivityUtils.isAlive(getActivity())) {
                    return;
                }
                //Native充值
                startActivity(new Intent(getActivity(), RechargeActivity.class));
                depositInProgress = false;
            }

            @Override
            public void handleError(NetException error) {
                if (!ActivityUtils.isAlive(getActivity())) {
                    return;
                }
                startActivity(new Intent(getActivity(), BindPhoneAndSetPasswordActivity.class)
                        .putExtra("type", "recharge"));
                depositInProgress = false;
            }
        });
    }

    /**
     * Unlike the SHABA, KENO and QG launchers, this one does not check the login state before
     * requesting the game login.
     */
    private void openASGame() {
        ProgressDialogUtils.show(getActivity());
        // The string arguments and flags passed to requestGameLogin follow the same shape as in
        // the other launchers; only the game code and the title passed on success change.
        UserDataCache.getInstance().requestGameLogin("AS", "", "", "", false, true, new GameLoginCallback() {
            @Override
            public void onGameLoginStartRequest(ProgressWebView webView) {

            }

            @Override
            public void onGameLoginSuccess(ProgressWebView webView, String url, boolean fromCache) {
                ProgressDialogUtils.dismiss();
                OtherGameWebViewActivity.toOtherGame(getActivity(), "AS真人棋牌");
            }

            @Override
            public void onGameLoginError(NetException error) {
                ProgressDialogUtils.dismiss();
                ToastUtil.show("游戏进入失败，请稍后重试");
            }
        });
    }

    private void openSabaGame() {
        //需要在首页登陆真钱账号
        if (!UserHelper.INSTANT.isLoggedIn()) {
            ToastUtil.show("请登录真钱游戏账号进行游戏");
            // The login screen opens 500 ms after the toast so that the message is seen first; it
            // is posted on the scroll view's handler.
            binding.scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), loginRequestCode);
                }
            }, 500);
            return;
        }
        ProgressDialogUtils.show(getActivity());
        UserDataCache.getInstance().requestGameLogin("SHABA", "", "", "", false, true, new GameLoginCallback() {
            @Override
            public void onGameLoginStartRequest(ProgressWebView webView) {

            }

            @Override
            public void onGameLoginSuccess(ProgressWebView webView, String url, boolean fromCache) {
                ProgressDialogUtils.dismiss();
                // On success a game WebView activity opens with a display title; on error only a
                // retry toast appears.
                OtherGameWebViewActivity.toOtherGame(getContext(), "沙巴体育");
            }

            @Override
            public void onGameLoginError(NetException error) {
                ProgressDialogUtils.dismiss();
                ToastUtil.show("游戏进入失败，请稍后重试");
            }
        });
    }

    /**
     * Shared by the lottery tiles and the banner's lottery detail; the same login guard applies to
     * all of them.
     */
    private void openKenoGame() {
        if (!UserHelper.INSTANT.isLoggedIn()) {
            ToastUtil.show("请登录真钱游戏账号进行游戏");
            binding.scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), loginRequestCode);
                }
            }, 500);
            return;
        }
        ProgressDialogUtils.show(getActivity());
        UserDataCache.getInstance().requestGameLogin("KENO", "", "", "", false, true, new GameLoginCallback() {
            @Override
            public void onGameLoginStartRequest(ProgressWebView webView) {

            }

            @Override
            public void onGameLoginSuccess(ProgressWebView webView, String url, boolean fromCache) {
                ProgressDialogUtils.dismiss();
                OtherGameWebViewActivity.toOtherGame(getActivity(), "AG彩票");
            }

            @Override
            public void onGameLoginError(NetException error) {
                ProgressDialogUtils.dismiss();
                ToastUtil.show("游戏进入失败，请稍后重试");
            }
        });
    }

    /**
     * Reached from the game intro tile.
     */
    private void openQGGame() {
        if (!UserHelper.INSTANT.isLoggedIn()) {
            ToastUtil.show("请登录真钱游戏账号进行游戏");
            binding.scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    startActivityForResult(new Intent(getActivity(), LoginActivity.class), loginRequestCode);
                }
            }, 500);
            return;
        }
        ProgressDialogUtils.show(getActivity());
        UserDataCache.getInstance().requestGameLogin("QG", "", "", "", false, true, new GameLoginCallback() {
            @Override
            public void onGameLoginStartRequest(ProgressWebView webView) {

            }

            @Override
            public void onGameLoginSuccess(ProgressWebView webView, String url, boolean fromCache) {
                ProgressDialogUtils.dismiss();
                OtherGameWebViewActivity.toOtherGame(getActivity(), "QG刮刮彩");
            }

            @Override
            public void onGameLoginError(NetException error) {
                ProgressDialogUtils.dismiss();
                ToastUtil.show("游戏进入失败，请稍后重试");
            }
        });
    }

    private void openAGINFishGame() {
        // Shows the fragment's own LoadingDialog instead of ProgressDialogUtils; its error path
        // dismisses the dialog without a toast.
        loadingDialog.show();
        // Same game code as the AGIN live game but with a different fourth argument; the success
        // title names this game.
        UserDataCache.getInstance().requestGameLogin("AGIN", "", "", "6", false, true, new GameLoginCallback() {
            @Override
            public void onGameLoginStartRequest(ProgressWebView webView) {

            }

            @Override
            public void onGameLoginSuccess(ProgressWebView webView, String url, boolean fromCache) {
                loadingDialog.dismiss();
                OtherGameWebViewActivity.toOtherGame(getActivity(), "捕鱼王");
            }

            @Override
            public void onGameLoginError(NetException error) {
                loadingDialog.dismiss();
            }
        });
    }

    private boolean ensureLoggedIn() {
        if (UserHelper.INSTANT.isLoggedIn()) {
            return false;
        }

        startActivityForResult(new Intent(getActivity(), LoginActivity.class), loginRequestCode);
        return true;
    }

    private final boolean isRefreshable = true;
    /**
     * The request code tying the login screen launches to onActivityResult.
     */
    private final int loginRequestCode = 1002;

    private void openAGINGame(){
        loadingDialog.show();
        // The AGIN live game logs in through AGINCacheWebViewManager rather than UserDataCache and
        // opens its own AGINGameWebViewActivity.
        AGINCacheWebViewManager.requestGameUrl().requestLogin(new GameLoginCallback() {
            @Override
            public void onGameLoginStartRequest(ProgressWebView webView) {
            }
            @Override
            public void onGameLoginSuccess(ProgressWebView webView, String url, boolean fromCache) {
                loadingDialog.dismiss();
                AGINGameWebViewActivity.toAGINGame(getActivity());
            }
            @Override
            public void onGameLoginError(NetException error) {
                loadingDialog.dismiss();
                ToastUtil.show("游戏进入失败，请稍后重试");
            }
        });
    }


    /**
     * 当切换到首页的时候，检测是否需要显示红包，活动
     */
    public void checkEventDialogs() {
        // Nothing happens unless MainActivity reports page 0 as shown, so timers that finish while
        // another tab is shown do not show the dialog there.
        if (mainActivity.getShowPage() != 0) {
            return;
        }
        // The packet button is hidden first and shown again below only when the event conditions
        // allow it.
        binding.eventElevenPackets.setVisibility(View.GONE);

        if (!UserHelper.INSTANT.isLoggedIn()) {
            //未登录
            return;
        }
        // A promotion flag of "-5" excludes the user from the event entirely.
        String userPoint = UserHelper.INSTANT.getUserModel().getPromotionFlag();
        if ("-5".equals(userPoint)) {
            //无优惠
            return;
        }

        boolean reachEvent = EventElevenHelper.isInEventDate();
        boolean reachTime = EventElevenHelper.isInEventTime();
        // The dialog-allowed check must pass for the packet to exist at all; the can-show check
        // then decides whether to open the dialog itself or only reveal the packet button.
        boolean checkEventAndStatus = EventElevenHelper.isEventDialogAllowed(getContext());//用于确定有红包活动
        boolean checkEventAndDialog = EventElevenHelper.canShowDialog(getContext());//用于确定是否显示活动弹窗

        if (reachEvent && reachTime) {//活动期间
            // Inside the window, the dialog opens when both checks pass; when only the first
            // passes, the button shows instead. When neither passes, nothing is shown but the
            // countdown still starts.
            if (checkEventAndStatus && checkEventAndDialog && !eventElevenDialog.isAdded()) {
                eventElevenDialog.show(getChildFragmentManager(), "eventElevenDialog");
            }
            if (checkEventAndStatus && !checkEventAndDialog) {
                binding.eventElevenPackets.setVisibility(View.VISIBLE);
            }
            long eventEndRest = EventElevenHelper.getMillisUntilWindowEnd();
            // -1 from the helper means no end time is known, and no packet countdown is started.
            if (eventEndRest != -1L) {
                startPacketCountDown(eventEndRest);
            }
        }

        // On an event date before the window opens, the wait timer is started; when it finishes,
        // this method runs again and takes the in-window branch.
        if (reachEvent && !reachTime) {//活动未开始
            long eventRest = EventElevenHelper.getMillisUntilNextWindow();
            if (eventRest != -1L) {
                startEventCountDown(eventRest);
            }
        }
    }

    private void startPacketCountDown(long interval) {
        if (packetCountDown != null) {
            packetCountDown.cancel();
        }
        // Ticks once per second until the current window ends.
        packetCountDown = new CountDownTimer(interval, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                if (EventElevenHelper.isEventDialogAllowed(getContext())) {
                    // Remaining milliseconds become zero-padded minutes and seconds: 754000 gives
                    // 754 s, then 12 min and 34 s, shown as "12 : 34"; 65000 shows as "01 : 05".
                    int second = (int) (millisUntilFinished / 1000);
                    int minute = second / 60;
                    second = second % 60;

                    String text = (minute > 9 ? minute : "0" + minute) + " : " +
                            (second > 9 ? second : "0" + second);
                    binding.eventCountDownText.setText(text);
                } else {
                    // When the helper no longer allows the dialog during the window, the button is
                    // hidden on the next tick while the timer keeps running.
                    binding.eventElevenPackets.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFinish() {
                //活动结束关闭红包，打开下一次活动的时间
                binding.eventElevenPackets.setVisibility(View.GONE);
                // Re-checking at the end lets the helper schedule the next window through
                // startEventCountDown.
                checkEventDialogs();
            }
        };
        packetCountDown.start();
    }

    private void startEventCountDown(long interval) {
        if (eventCountDown != null) {
            eventCountDown.cancel();
        }
        // The ticks only log; the real work is the re-check in onFinish.
        eventCountDown = new CountDownTimer(interval, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                Log.d("startEventCountDown", "onTick: " + millisUntilFinished);
            }

            @Override
            public void onFinish() {
                //活动开始，打开活动弹窗或者本次活动结束 再次打开下一次活动
                checkEventDialogs();
            }
        };
        eventCountDown.start();
    }

    /**
     * Called by EventElevenDialog when it closes. The button reappears only while the current time
     * is inside the event window.
     */
    @Override
    public void onClose() {
        //活动弹窗关闭后回调该方法

        if (EventElevenHelper.isInEventTime()) {
            //红包显示
            binding.eventElevenPackets.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult( int requestCode,  int resultCode,  Intent data) {
        // The login screen may return a VIP dialog model to show after login.
        if (requestCode==loginRequestCode){
            // A null result Intent or a missing or false showDialog flag shows nothing.
            if (data!=null){
                VipDialogModel vipModel = (VipDialogModel) data.getSerializableExtra("vipDialogModel");
                if (vipModel!=null&&vipModel.getShowDialog()){
                    showVipDialog(vipModel.getDialogTimes());
                }
            }
        }
    }

    private void showVipDialog(int point) {
        // The dialog is created once and reused; each showing carries the current "point".
        if (vipDialog == null) {
            vipDialog = new VipDialog();
            vipDialog.setArguments(new Bundle());
        }

        // Only the point value changes between showings; the isAdded check prevents showing the
        // same instance twice, and it is shown under MineFragment's simple class name as its tag.
        if (!vipDialog.isAdded()) {
            vipDialog.getArguments().putInt("point", point);
            vipDialog.show(getChildFragmentManager(), MineFragment.class.getSimpleName());
        }
    }
}

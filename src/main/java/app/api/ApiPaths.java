/*
 * Holds request paths and page addresses as public static final String constants, grouped by
 * feature with short comments: favourites, deposits, withdrawals, phone verification, user info,
 * registration, activity pages, bank-card matching, suggestions, letters, credits and games. Most
 * values are relative paths with no host and no leading slash. chatUrl and chatPayUrl are full
 * https addresses, and three entries in the activity block are .htm page names. The class has no
 * state and no methods. Because each value is a compile-time constant, Java inlines it into every
 * class that reads it, so changing one means recompiling those classes too.
 */
package app.api;

public class ApiPaths {
    /**
     * 游戏收藏相关接口
     */
    public static final String addFavorites = "public/game/addFavorites";
    /**
     * Add and cancel share the public/game/ segment with favoriteList near the end of the class,
     * which holds the list path for the same feature.
     */
    public static final String cancelFavorites = "public/game/cancelFavorites";

    /**
     * 充值
     */
    public static final String isShutdown = "A05/payment/isShutdown";                      //检查在线关闭总开关
    /**
     * Paths in this block use two prefixes, A05/ and public/. The prefix is part of each literal,
     * so moving an endpoint from one to the other means editing the value itself.
     */
    public static final String paymentDomainList = "A05/payment/paymentDomainList";        //获取充值地址域名
    public static final String onlinePay = "public/payment/onlinePay";       //点击充值接口
    public static final String btcPay = "public/payment/btcPay";             //btc 点击充值接口

    public static final String quickBankList = "A05/payment/quickBankList";                //快钱支持的列表
    public static final String quickBankPay = "A05/payment/quickBankPay";                  //快钱充值
    /**
     * The field name leaves out the get of the path's last segment, getManualDeposit, so search by
     * value rather than by field name when tracing a call.
     */
    public static final String manualDeposit = "A05/deposit/getManualDeposit";             //获取人工存款的银行卡

    /**
     * Uses A05/payment/, unlike the A05/deposit/ paths on either side of it.
     */
    public static final String quickBankDeposit = "A05/payment/getQuickBankDeposit";       //获取快速银行存款银行卡

    public static final String enableBank = "A05/deposit/getEnableBank";                   //获取可用银行卡

    public static final String createManual = "A05/deposit/createManual";                  //提交人工存款

    /**
     * 提款
     */
    public static final String bankcardList = "public/bankcard/getList";      //绑卡列表
    /**
     * Filed under withdrawals, but its path uses public/payment/, like btcPay above.
     */
    public static final String btcRate = "public/payment/btcRate";             //btc 汇率
    public static final String newWithdraw = "public/withdraws/newCreate";     //提款
    public static final String btcWithdraw = "public/withdraws/btc";           //btc提款

    /**
     * 手机号码验证
     */
    public static final String visitorIsBind = "public/otherVerify/visitorIsBind";    // 游客绑定
    public static final String isBind       = "public/verify/isBind";          //判断有没有绑定过手机号码
    public static final String sendVerify   = "public/verify/send";            //发送消息
    public static final String checkVerify  = "public/verify/check";           //验证手机号码
    public static final String isUnviewedLetter = "public/letter/isUnviewed";  //判断站内信消息是否已读状态

    /**
     * 用户信息
     */
    public static final String completeInfoPhone = "public/users/completeInfoPhone";          //完善手机信息
    public static final String userInfo = "public/users/userInfo";
    public static final String updatePassword = "public/users/updatePassword";


    /**
     * Unlike the path constants, this is a complete https address with its query string already in
     * place.
     */
    public static final String chatUrl =
            "https://www.chat.example/chat/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&&pagereferrer=app&enterurl=app&k=1";

    /**
     * Same page as chatUrl, but it adds a configID parameter, sets enterurl to pay instead of app,
     * and has no k parameter.
     */
    public static final String chatPayUrl =
            "https://www.chat.example/chat/chatClient/chatbox.jsp?companyID=YOUR_COMPANY_ID&&configID=158&&pagereferrer=app&&enterurl=pay";
    public static final String loginV2 = "public/users/loginV2";

    public static final String billout = "A05/xm/billout";
    public static final String updateExpirePassword = "public/users/updateExpirePassword";
    public static final String getPuppets = "public/app/getPuppets";

    /*充值待付款*/
    public static final String cancelOrder = "A05/payment/cancelOrder";
    public static final String areditAppeal = "A05/payment/areditAppeal";
    public static final String createBillAgain = "A05/payment/createBillAgain";

    /*注册&登录*/
    public static final String uuidRegister= "users/uuidRegister";
    public static final String uuidLogin= "users/uuidLogin";

    public static final String setPassword = "public/users/setPassword";

    public static final String getFromByName = "public/wms/getFromByName";

    /*活动中心*/
    public static final String honouredClubPage = "honouredClubNew.htm";
    public static final String missionCenterPage = "missioncenter.htm";
    public static final String playerGuidePage = "player_guide.htm";
    public static final String depositPretreatment = "A05/payment/depositPretreatment";
    public static final String verifyVipLine = "public/phones/verifyVipLine";
    public static final String customerClubInfo = "A05/honouredClubNew/getCustomerClubInfo";
    public static final String customerForBox = "A05/honouredClubNew/getCustomerForBox";
    public static final String completeInfo = "public/users/completeInfo";

    /* 自动匹配银行卡*/
    public static final String bankMatch = "public/bankmatch/match";
    public static final String addBankcardAuto = "public/bankcard/addAuto";
    public static final String addBtcBankcardAuto = "public/bankcard/addBtcAuto";
    public static final String delBankcardAuto = "public/bankcard/delAuto";

    public static final String bindPhone = "A05/verify/bindPhone";
    public static final String bondCount = "public/users/bondCount";
    public static final String isNewBind = "public/verify/isNewBind";

    /**
     * These three values carry their step order, stepOne to stepThree; a separate set of forgot
     * paths keyed by name appears further down.
     */
    public static final String forgotSendCode = "public/forgot/stepOneSendCode";
    public static final String forgotCheckCode = "public/forgot/stepTwoCheckCode";
    public static final String forgotUpdatePassword = "public/forgot/stepThreeUpdatePassword";

    public static final String unBindAndBindPhone = "A05/users/unBindAndBindPhone";
    public static final String isActivityPeriod = "A05/activity/isActivityPeriod";

    public static final String isOtherApplied = "public/apply/isOtherApplied";
    public static final String betLimit = "public/apply/betLimit";

    //短信
    public static final String smsList = "subscription/smsList";
    public static final String smsOrder = "subscription/smsOrder";

    /*建议*/
    public static final String sendSuggest = "public/suggest/send";
    public static final String suggestList = "public/suggest/getList";
    /*账户*/
    public static final String creditsGame = "public/credits/game";
    public static final String switchLog = "A05/logs/switchLog";
    /*日志删除*/
    public static final String deleteLog = "public/logs/del";
    /*站内信*/
    public static final String letterList = "public/letter/getList";
    public static final String deleteLetter = "public/letter/delete";
    public static final String viewedLetter = "public/letter/viewed";

    public static final String xmQuery = "A05/xm/query";

    /**
     * Prefixes change from line to line here, so read each value rather than inferring it from its
     * neighbours.
     */
    public static final String createUser = "public/users/create";
    public static final String sendOtherVerify = "public/otherVerify/send";
    public static final String unBindPhone = "public/users/unBindPhone";
    public static final String fastRegister = "A05/users/fastRegister";
    public static final String checkParentCode = "A05/otherVerify/checkParentCode";
    public static final String forgotCustomerByName = "public/forgot/customerByName";
    public static final String forgotSendMobileCode = "public/forgot/sendMobileCode";
    public static final String forgotUpdatePwdByUsername = "public/forgot/updatePwdByUsername";
    public static final String captcha = "public/otherVerify/captcha";
    public static final String validateCaptcha = "public/otherVerify/validateCaptcha";
    public static final String indexBanner = "public/wms/indexBanner";
    public static final String promotionByType = "public/wms/promotionByType";
    public static final String announcements = "public/wms/getAnnouments";
    public static final String promotionBanner = "A05/apply/getPromotionBanner";
    public static final String indexLogs = "A05/app/indexLogs";

    public static final String lastGame = "A05/bet/getLastGame";

    public static final String customCall = "public/phones/customCall";
    public static final String memberCall = "public/phones/memberCall";

    public static final String creditsTotalAvailable = "public/credits/totalAvailable";
    public static final String creditsLocal = "public/credits/local";

    public static final String userLevelInfo = "A05/lifelongLevel/getUserLevelInfo";
    public static final String isFirstPromotion = "A05/apply/isFirstPromotion";

    public static final String favoriteList = "public/game/getFavoriteList";
    /**
     * jackpot starts at game/, while the favourite paths use public/game/ and slotGame uses
     * A05/game/.
     */
    public static final String jackpot = "game/jackpot";

    public static final String slotGame = "A05/game/slotGame";
}

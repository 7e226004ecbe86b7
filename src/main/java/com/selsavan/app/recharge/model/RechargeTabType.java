package com.selsavan.app.recharge.model;

//快充分类
public enum RechargeTabType {
    //银行
    BankCard,
    //银行快充
    QuikPay,
    //微信支付
    Wechat,
    //微信二维码支付
    Wechat_Code,
    //支付宝支付
    AliPay,
    //支付宝二维码
    AliPay_Code,
    //支付宝扫二维
    AliPay_Code_W,
    //支付宝快充
    AliPay_Quick_Code,
    //QQ支付
    QqPay,
    //QQ二维码
    QqPay_Code,
    //京东支付
    JingDong,
    //京东二维码
    JingDong_Code,
    //银联支付
    UnionPay,
    UnionQuickPass,
    //比特币
    BitCoin,
    //在线支付
    Online,
    //服务器支付
    ServerPay
}

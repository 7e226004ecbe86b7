package com.valvonex.gamecache.callback;

/**
 * 过滤请求游戏参数
 */
public interface GameValueFilter {

    /**
     * 过滤参数方法
     *
     * @param value 游戏SP中存储的key
     * @return true:接受此value为有效值 false:不认口此透传入的value为有效值（那你要自己传一个有效值喽）
     */
    boolean accept(String value);

}

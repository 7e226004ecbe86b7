package com.lornetec.live800lib.live800sdk.db.bean;

/**
 * 数据库基类
 */
public abstract class LIVDataBaseBean {
}

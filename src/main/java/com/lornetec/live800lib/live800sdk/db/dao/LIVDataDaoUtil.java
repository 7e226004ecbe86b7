/*
 * Static helpers over ORMLite DAOs for the SDK's bean tables: insert, delete by id, update, fetch
 * all, a few single-field queries, and a paged message query joined against conversations. Each
 * method gets a fresh DAO for the given class from LIVDataHelper.getHelper(context), catches
 * SQLException, prints the stack trace and returns a fallback. That fallback is an empty list for
 * getMessage and null for the other returning methods. Callers can pass those possibly-null lists
 * to isExistence for a null-safe non-empty test.
 */
package com.lornetec.live800lib.live800sdk.db.dao;

import android.content.Context;

import com.lornetec.live800lib.live800sdk.db.bean.LIVConversationBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVDataBaseBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.bean.LIVTargetConnectionBean;
import com.lornetec.live800lib.live800sdk.db.helper.LIVDataHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class LIVDataDaoUtil {
    private static final String TAG = "TAG";

    /**
     * Pages backward through the messages whose conversation has the given target connection, and
     * returns them oldest first. Example: stored ids 1..10, messageId 8, limitnum 3 gives a
     * descending query of 7,6,5, which is returned as 5,6,7. limitnum is unboxed, so it must not
     * be null.
     */
    public static List<LIVMessage> getMessage(Context context, LIVTargetConnectionBean targetConnection, int messageId, Long limitnum) {
        List<LIVMessage> list = new ArrayList<>();
        Dao messageDao;
        try {
            messageDao = LIVDataHelper.getHelper(context).getDao(LIVMessage.class);
            //这里处理都在一个定义查询器中
            QueryBuilder<LIVMessage, Integer> messageQueryBuilder = messageDao.queryBuilder();
            QueryBuilder<LIVConversationBean, Integer> conversationQueryBuilder = LIVDataHelper.getHelper(context).getDao(LIVConversationBean.class).queryBuilder();

            //传入查询的条件
            //先将message的查询结果进行降序
            Where<LIVMessage, Integer> messageWhere;
            Where<LIVConversationBean, Integer> conversationWhere;
            // A limit of zero or less means no limit, so the whole matching history is returned.
            if (limitnum <= 0) {
                messageWhere = messageQueryBuilder.orderBy("id", false).where();

            } else {
                messageWhere = messageQueryBuilder.limit(limitnum).orderBy("id", false).where();

            }
            conversationWhere = conversationQueryBuilder.where();
            // With messageId 8, only rows with id below 8 are read. A messageId of zero or less
            // starts from the newest message.
            if (messageId > 0) {
                messageWhere.lt("id", messageId);
            } else {
                // This gives the where clause a condition that every non-negative id meets, so
                // nothing is filtered out.
                messageWhere.ge("id", -1);
            }
            // The join applies this conversation filter on top of the message filter, so only
            // messages tied to that target connection are returned.
            conversationWhere.eq("target_connection_id", targetConnection);

            List<LIVMessage> list1 = messageQueryBuilder.join(conversationQueryBuilder).query();
            //倒序插入，使结果按id升序排列
            for (int i = 0; i < list1.size(); i++) {
                list.add(0, list1.get(i));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return list;
    }

    //数据增加
    public static void add(Context context, Class clazz, LIVDataBaseBean bean) {
        try {
            Dao dao = LIVDataHelper.getHelper(context).getDao(clazz);
            dao.create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //数据删除（按id）
    public static void delete(Context context, Class clazz, int beanId) {
        try {
            Dao dao = LIVDataHelper.getHelper(context).getDao(clazz);
            dao.deleteById(beanId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //数据更新（按修改后的bean对象）
    public static void update(Context context, Class clazz, LIVDataBaseBean bean) {
        try {
            Dao dao = LIVDataHelper.getHelper(context).getDao(clazz);
            dao.update(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    //数据查询表中全部的数据
    public static List<LIVDataBaseBean> allQuery(Context context, Class clazz) {
        List list = null;
        try {
            Dao dao = LIVDataHelper.getHelper(context).getDao(clazz);
            list = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    //输入查询的list条件列表，如果存在该条件则返回true。
    public static boolean isExistence(List list) {
        if (list == null) {
            return false;
        }
        return list.size() > 0;
    }

    // 根据字段等于条件 查询对象集合
    public static List queryForEqualsField(Context context, Class clazz, String fieldName, Object fieldValue) {
        List list = null;
        try {
            Dao dao = LIVDataHelper.getHelper(context).getDao(clazz);
            list = dao.queryBuilder().where().eq(fieldName, fieldValue).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    // 根据字段id 查询对象
    public static LIVDataBaseBean queryForIdField(Context context, Class clazz, Object filedValue) {
        LIVDataBaseBean bean = null;
        try {
            Dao dao = LIVDataHelper.getHelper(context).getDao(clazz);
            bean = (LIVDataBaseBean) dao.queryForId(filedValue);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return bean;
    }

    // 根据两个字段同时等于条件 查询对象集合
    public static List queryForEqualsField(Context context, Class clazz, String fieldName1, Object fieldValue1, String fieldName2, Object fieldValue2) {
        List list = null;
        try {
            Dao dao = LIVDataHelper.getHelper(context).getDao(clazz);
            list = dao.queryBuilder().where().eq(fieldName1, fieldValue1).and().eq(fieldName2, fieldValue2).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    // 根据字段不等于条件 查询对象集合
    public static List queryForNotEqualsField(Context context, Class clazz, String fieldName, Object fieldValue) {
        List list = null;
        try {
            Dao dao = LIVDataHelper.getHelper(context).getDao(clazz);
            list = dao.queryBuilder().where().ne(fieldName, fieldValue).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 根据字段非空，查询对象
     */
    public static List queryForNotNullField(Context context, Class clazz, String fieldName) {
        List list = null;
        try {
            Dao dao = LIVDataHelper.getHelper(context).getDao(clazz);
            list = dao.queryBuilder().where().isNotNull(fieldName).query();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return list;
    }

}

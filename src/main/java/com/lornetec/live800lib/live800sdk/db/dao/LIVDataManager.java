/*
 * Keeps the SDK's chat state in a local database through LIVDataDaoUtil, covering user info, SDK
 * settings, connections and their tokens, target connections, operators, conversations and
 * messages. Most writers first look up an existing row by a key column, then either update that
 * row or add a new one. The tables link by bean references: a connection points to a user, a
 * target connection to a connection, a conversation to a target connection, and a message to a
 * conversation. Several methods take the current connection, target connection or conversation
 * from the LIVDataForDB singleton instead of an argument, so that cache must be filled first, as
 * switchUser does. Writes to one table are serialized by synchronizing on that table's string
 * constant.
 */
package com.lornetec.live800lib.live800sdk.db.dao;

import android.content.Context;

import com.lornetec.live800lib.live800sdk.db.bean.LIVConnectionBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVConversationBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVDataBaseBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVMessage;
import com.lornetec.live800lib.live800sdk.db.bean.LIVOperatorBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVSdkSettingBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVTargetConnectionBean;
import com.lornetec.live800lib.live800sdk.db.bean.LIVUserInfoBean;
import com.lornetec.live800lib.live800sdk.message.LIVMessageContent;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatImageMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatLocationMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatSystemMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatTextMessage;
import com.lornetec.live800lib.live800sdk.message.chat.LIVChatVoiceMessage;
import com.lornetec.live800lib.live800sdk.request.LIVUserInfo;
import com.lornetec.live800lib.live800sdk.response.LIVConnectResponse;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库交互类，操作数据库时必须用synchronized将表名包裹,防止操作数据库时出错
 */
@NBSInstrumented
public class LIVDataManager {

    private Context context;

    /**
     * Each tag is a string literal and literals are interned, so every synchronized block on the
     * same constant shares one monitor across the process; code that touches a table must lock the
     * same constant to be serialized with these methods.
     */
    public static final String CONNECTION_TAG = "connection";

    public static final String TARGET_CONNECTION_TAG = "TargetConnection";

    public static final String CONVERSATION_TAG = "Conversation";

    public static final String OPERATOR_TAG = "Operator";

    public static final String USER_INFO_TAG = "user_info_tag";

    public static final String SDK_SETTING_TAG = "sdk_setting";

    public static final String MESSAGE_TAG = "message";

    /**
     * The only target id this class writes; upDateTargetConnection treats a stored row with any
     * other target id as if no row existed.
     */
    private static final String TARGET_ID = "live800";

    private static String TAG = "TAG";


    /**
     * 更新数据
     *
     * @param context
     * @param userLoginOnly
     */
    public static LIVUserInfoBean upDataUserInfo(Context context, LIVUserInfo userLoginOnly) {
        // The lookup and the add or update run under one lock, so two calls made here for the same
        // user id cannot both see no row and both insert.
        synchronized (USER_INFO_TAG) {

            // Rows are matched on user_account, which userInfoToUserInfoBean fills from getUserId,
            // so the same user id always maps to the same row.
            List<LIVUserInfoBean> livUserInfoBeans = LIVDataDaoUtil.queryForEqualsField(context, LIVUserInfoBean.class, "user_account", userLoginOnly.getUserId());

            // A fresh bean is built on every call, so the returned bean holds only values copied
            // from userLoginOnly, plus the stored id when a row already exists.
            LIVUserInfoBean livUserInfoBean = userInfoToUserInfoBean(userLoginOnly);
            if (LIVDataDaoUtil.isExistence(livUserInfoBeans)) {
                // Taking the first match's id makes update write to that stored row instead of a
                // new one; any later matches are left as they are.
                livUserInfoBean.setId(livUserInfoBeans.get(0).getId());
                LIVDataDaoUtil.update(context, LIVUserInfoBean.class, livUserInfoBean);
            } else {
                LIVDataDaoUtil.add(context, LIVUserInfoBean.class, livUserInfoBean);
            }
            return livUserInfoBean;
        }
    }

    /**
     * 只能创建一次，存在时就不创建了
     *
     * @param context
     */
    public static void upDateSettingForAnonymousVisitorId(Context context, String userAccount) {
        synchronized (SDK_SETTING_TAG) {
            // Any existing setting row makes this a no-op, whether or not it holds a visitor, so
            // the anonymous visitor is fixed by the first call that creates the row.
            List<LIVDataBaseBean> livSdkSettingBeans = LIVDataDaoUtil.allQuery(context, LIVSdkSettingBean.class);
            if (livSdkSettingBeans != null && livSdkSettingBeans.size() > 0) {
                return;
            }

            LIVSdkSettingBean livSdkSettingBean = new LIVSdkSettingBean();
            // If no user with this account is stored yet, the setting row is still added with no
            // visitor, and the early return above keeps later calls from filling it in.
            LIVUserInfoBean livUserInfoBeanForUserAccount = getLivUserInfoBeanForUserAccount(context, userAccount);
            if (livUserInfoBeanForUserAccount != null) {
                livSdkSettingBean.setAnonymousVisitorId(livUserInfoBeanForUserAccount);
            }

            LIVDataDaoUtil.add(context, LIVSdkSettingBean.class, livSdkSettingBean);

        }
    }

    /**
     * 从数据库中找到匿名用户的userBean
     *
     * @return
     */
    public static LIVUserInfoBean getSettingForAnonymousVisitorId(Context context) {
        synchronized (SDK_SETTING_TAG) {
            LIVSdkSettingBean livSdkSettingBean = getLIVSdkSettingBean(context);
            if (livSdkSettingBean != null && livSdkSettingBean.getAnonymousVisitorId() != null) {
                // Only the stored reference's id is used, and the full user row is read again by
                // that id; null comes back when there is no setting row, no visitor, or no user
                // with that id.
                return (LIVUserInfoBean) LIVDataDaoUtil.queryForIdField(context, LIVUserInfoBean.class, livSdkSettingBean.getAnonymousVisitorId().getId());
            }
        }
        return null;
    }


    /**
     * 从数据库中获取对应客服的本地头像url，不存在时返回空字符串
     *
     * @param context
     * @param operatorServerId
     */
    public static String getPhotoLocalUrl(Context context, LIVOperatorBean operatorServerId) {
        // The row is found by the bean's database id, not by its operator server id, and no table
        // lock is taken for this read.
        LIVDataBaseBean livDataBaseBear = LIVDataDaoUtil.queryForIdField(context, LIVOperatorBean.class, operatorServerId.getId());
        if (livDataBaseBear != null) {
            return ((LIVOperatorBean) livDataBaseBear).getPhotoLocalUrl();
        }
        return "";
    }

    /**
     * 更新连接表
     *
     * @param context
     * @param livUserInfoBean
     * @param token
     */
    public static LIVConnectionBean updateConnect(Context context, LIVUserInfoBean livUserInfoBean, String token) {
        synchronized (CONNECTION_TAG) {
            // The connection is found through the user_info_id column; a user has at most one
            // connection as long as rows are added only here.
            LIVConnectionBean livConnectionBean = getLIVConnectionBeanForLIVUserInfoBean(context, livUserInfoBean);

            if (livConnectionBean == null) {

                // A new connection starts with last access time 0 until SetLastMessageTime writes
                // a real time.
                livConnectionBean = new LIVConnectionBean();
                livConnectionBean.setToken(token);
                livConnectionBean.setUserInfoId(livUserInfoBean);
                livConnectionBean.setLastAccessTime(0L);
                LIVDataDaoUtil.add(context, LIVConnectionBean.class, livConnectionBean);
            } else {
                // For an existing row only the token is replaced, so the last access time already
                // stored is kept.
                livConnectionBean.setToken(token);
                LIVDataDaoUtil.update(context, LIVConnectionBean.class, livConnectionBean);
            }
            return livConnectionBean;
        }
    }

    /**
     * 设置最后会话的时间
     *
     * @param context
     * @param time
     */
    public static void SetLastMessageTime(Context context, Long time) {
        synchronized (CONNECTION_TAG) {
            // Works on the cached connection, not a fresh query, so it updates whichever
            // connection was cached last; with nothing cached it writes nothing.
            LIVConnectionBean livConnectionBean = LIVDataForDB.getInstance().getConnectionBean();
            if (livConnectionBean == null) {
                return;
            }
            livConnectionBean.setLastAccessTime(time);
            LIVDataDaoUtil.update(context, LIVConnectionBean.class, livConnectionBean);
        }
    }


    /**
     * 更新targetConnectionId表
     *
     * @param context
     * @param connectionId
     * @param content
     */
    public static LIVTargetConnectionBean upDateTargetConnection(Context context, LIVConnectionBean connectionId, LIVConnectResponse.Content content) {
        synchronized (TARGET_CONNECTION_TAG) {
            LIVTargetConnectionBean targetConnectionId = null;
            // Only the first target connection stored for this connection is considered.
            List<LIVTargetConnectionBean> livTargetConnectionBeanForLIVConnectionBean = getLIVTargetConnectionBeanForLIVConnectionBean(context, connectionId);
            if (!(livTargetConnectionBeanForLIVConnectionBean == null || livTargetConnectionBeanForLIVConnectionBean.size() == 0)) {
                targetConnectionId = livTargetConnectionBeanForLIVConnectionBean.get(0);
            }

            // A stored row is reused only when its target id equals TARGET_ID; otherwise a second
            // row is added next to it, for example when the first row carries another target id.
            if (targetConnectionId == null || !targetConnectionId.getTargetId().equals(TARGET_ID)) {
                targetConnectionId = new LIVTargetConnectionBean();
                targetConnectionId.setTargetId(TARGET_ID);
                targetConnectionId.setConnectionId(connectionId);

                // The response fields are applied on both paths, so an update overwrites all five
                // fields with the latest server values.
                TargertConnectSetInit(content, targetConnectionId);
                LIVDataDaoUtil.add(context, LIVTargetConnectionBean.class, targetConnectionId);
            } else {
                TargertConnectSetInit(content, targetConnectionId);
                LIVDataDaoUtil.update(
                        context,
                        LIVTargetConnectionBean.class,
                        targetConnectionId);
            }
            return targetConnectionId;
        }
    }

    /**
     * 创建或更改operator表 当operator表被创建时,说明正在聊天
     *
     * @param context
     * @param operatorServerId
     * @param operatorUrlOfPhoto
     */
    public static LIVOperatorBean updataOperatorForChatting(Context context, String operatorServerId, String operatorUrlOfPhoto) {
        synchronized (OPERATOR_TAG) {
            // Operators are keyed by their server id, so each server id should map to one row.
            LIVOperatorBean livOperatorBean = getLIVOperatorBean(context,
                    operatorServerId);

            if (livOperatorBean == null) {
                livOperatorBean = new LIVOperatorBean();
                livOperatorBean.setOperatorServerId(operatorServerId);
                livOperatorBean.setPhotoLocalUrl(operatorUrlOfPhoto);

                LIVDataDaoUtil.add(context, LIVOperatorBean.class, livOperatorBean);
            } else if (!livOperatorBean.getPhotoLocalUrl().equals(operatorUrlOfPhoto)) {
                livOperatorBean.setPhotoLocalUrl(operatorUrlOfPhoto);
                LIVDataDaoUtil.update(context, LIVOperatorBean.class,
                        livOperatorBean);
            }
            return livOperatorBean;
        }
    }

    /**
     * 更新conversation表的聊天信息
     *
     * @param context
     * @param targetConnectionId 客服模式
     * @param msgId              消息id
     * @param operatorId         operator id
     * @param label              被分配的技能组id
     * @param invokePageUrl      被分配的客服id
     */
    public static LIVConversationBean updataConversationBeanForChattingMessage(Context context, LIVConversationBean livConversationBean, int targetConnectionId, String msgId, LIVOperatorBean operatorId, String label, String invokePageUrl) {
        synchronized (CONVERSATION_TAG) {

            // Only update is called here, so the bean must already be stored, for example one from
            // newConversationBeanForBegin. The init step also resets hasEvaluated and hasSentMsg
            // to false, so each new routing clears both flags.
            converstationBeanInit(targetConnectionId, msgId, operatorId, label, invokePageUrl, livConversationBean);
            LIVDataDaoUtil.update(context, LIVConversationBean.class, livConversationBean);
            return livConversationBean;
        }
    }

    /**
     * 创建对应的新的会话
     *
     * @param context
     * @param livTargetConnectionBean
     * @return
     */
    public static LIVConversationBean newConversationBeanForBegin(Context context, LIVTargetConnectionBean livTargetConnectionBean) {
        synchronized (CONVERSATION_TAG) {
            // Each call adds a separate row that starts not chatting, and
            // getLIVConversationBeanForLIVTargetConnectionBean returns the last row, so the newest
            // conversation becomes the current one.
            LIVConversationBean livConversationBean = new LIVConversationBean();
            livConversationBean.setTargetConnectionId(livTargetConnectionBean);
            livConversationBean.setChatting(false);

            LIVDataDaoUtil.add(context, LIVConversationBean.class, livConversationBean);
            return livConversationBean;
        }
    }


    public static LIVConversationBean updataConversationForIsBegin(Context context, LIVConversationBean livConversationBean) {
            if (livConversationBean != null) {
                livConversationBean.setChatting(true);
                LIVDataDaoUtil.update(context, LIVConversationBean.class, livConversationBean);
            }
        return null;
    }

    /**
     * 更改会话的状态
     *
     * @param context
     */
    public static void updataConversationBeanForEnd(Context context) {
        synchronized (CONVERSATION_TAG) {

            // Works on the cached conversation, which must be set first; a null cache throws a
            // NullPointerException before any write.
            LIVConversationBean livConversationBean = LIVDataForDB.getInstance().getConversationBean();
            livConversationBean.setChatting(false);

            LIVDataDaoUtil.update(context, LIVConversationBean.class, livConversationBean);
        }
    }

    /**
     * 更改是否被评价的状态
     *
     * @param context
     */
    public static void updataConversationBeanForEvaluated(Context context) {
        synchronized (CONVERSATION_TAG) {

            LIVConversationBean livConversationBean = LIVDataForDB.getInstance().getConversationBean();
            // The flag stays true until converstationBeanInit resets it for the next routing.
            livConversationBean.setHasEvaluated(true);

            LIVDataDaoUtil.update(context, LIVConversationBean.class, livConversationBean);
        }
    }

    /**
     * 更改发过消息的状态
     *
     * @param context
     */
    public static void updataConversationBeanForSentMsg(Context context) {
        synchronized (CONVERSATION_TAG) {

            LIVConversationBean livConversationBean = LIVDataForDB.getInstance().getConversationBean();
            // Like the evaluated flag, this is cleared again by converstationBeanInit.
            livConversationBean.setHasSentMsg(true);

            LIVDataDaoUtil.update(context, LIVConversationBean.class, livConversationBean);
        }
    }

    /**
     * 当创建message表时，说明已经正常分配客服，可以聊天
     *
     * @param context
     * @param livMessageContent
     */
    public static void addMessageForCreat(Context context, LIVMessage livMessageContent, String operatorServerId) {
        synchronized (MESSAGE_TAG) {

            // The message is tied to the conversation and target connection cached at insert time,
            // so the cache must hold the current session before this call.
            livMessageContent.setConversationId(LIVDataForDB.getInstance().getConversationBean());
            livMessageContent.setTargetConnectionBean(LIVDataForDB.getInstance().getTargetConnectionBean());
            livMessageContent.setOperatorServerId(operatorServerId);
            // Content is turned into JSON before add, so the stored column matches the message
            // content object held in memory.
            livMessageContent.setContent(messageCntentInit(livMessageContent));

            LIVDataDaoUtil.add(context, LIVMessage.class, livMessageContent);
        }
    }

    /**
     * 更新消息表
     *
     * @param context
     * @param livMessageContent
     */
    public static void updataMessageForChange(Context context, LIVMessage livMessageContent) {
        synchronized (MESSAGE_TAG) {

            // The content object is turned into JSON again, so changes made to it since insert
            // reach the stored column.
            livMessageContent.setContent(messageCntentInit(livMessageContent));
            LIVDataDaoUtil.update(context, LIVMessage.class, livMessageContent);
        }
    }

    public static LIVMessage updataMessageForSend() {
        return null;
    }

    /**
     * 拉取聊天记录
     *
     * @param context
     * @param count
     * @param id
     * @return
     */
    public static ArrayList<LIVMessage> pullMessage(Context context, LIVTargetConnectionBean targetConnectionBean, int count, Long id) {
        // The result is cast, so the list returned by getMessage must be an ArrayList.
        return (ArrayList<LIVMessage>) LIVDataDaoUtil.getMessage(context, targetConnectionBean, count, id);
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化方法
    ///////////////////////////////////////////////////////////////////////////


    /**
     * 将消息内容序列化为json字符串
     *
     * @param livMessageContent
     * @return
     */
    private static String messageCntentInit(LIVMessage livMessageContent) {
        Gson gson = new Gson();
        LIVMessageContent messageContent = livMessageContent.getMessageContent();
        // gson is a newly built Gson, so the instanceof test is true and serialization always goes
        // through NBSGsonInstrumentation.toJson.
        return !(gson instanceof Gson) ? gson.toJson(messageContent)
                : NBSGsonInstrumentation.toJson(gson, messageContent);
    }


    /**
     * 初始化LIVConversationBean的几个变量
     *
     * @param targetConnectionId
     * @param msgId
     * @param operatorId
     * @param label
     * @param invokePageUrl
     * @param livConversationBean
     */
    private static void converstationBeanInit(int targetConnectionId, String msgId, LIVOperatorBean operatorId, String label, String invokePageUrl, LIVConversationBean livConversationBean) {
        // Fields are stored as the code maps them: targetConnectionId becomes the cs mode, label
        // the routing skill id and invokePageUrl the routing operator id.
        livConversationBean.setCsMode(targetConnectionId);
        livConversationBean.setRoutingSkillId(label);
        livConversationBean.setRoutingOperatorId(invokePageUrl);
        livConversationBean.setMsgId(msgId);
        livConversationBean.setHasEvaluated(false);
        livConversationBean.setHasSentMsg(false);
        livConversationBean.setOperatorId(operatorId);
    }

    /**
     * targetConnectionId表创建时必要的设置
     *
     * @param content
     * @param targetConnectionBean
     */
    private static void TargertConnectSetInit(LIVConnectResponse.Content content, LIVTargetConnectionBean targetConnectionBean) {
        targetConnectionBean.setFileServerUrl(content.getFileServerUrl());
        // The service status arrives as a string and goes through Integer.parseInt, so a null or
        // non-numeric value throws NumberFormatException before the caller adds or updates, and no
        // row is written.
        targetConnectionBean.setServiceStatus(Integer.parseInt(content.getServiceStatus()));
        // The mcode value is stored as the map extra info, and the response url is stored as the
        // survey url.
        targetConnectionBean.setMapExtraInfo(content.getMcode());
        targetConnectionBean.setSurveyUrl(content.getUrl());
        targetConnectionBean.setMapKey(content.getMapKey());
    }

    /**
     * 讲LIVUserInfo转成数据库表对应的LIVUserInfoBean
     *
     * @param userLoginOnly
     * @return
     */
    public static LIVUserInfoBean userInfoToUserInfoBean(LIVUserInfo userLoginOnly) {
        // The bean gets no id, so it is unsaved until a caller copies an id into it or adds it.
        LIVUserInfoBean livUserInfoBean = new LIVUserInfoBean();
        livUserInfoBean.setGender(userLoginOnly.getGender());
        livUserInfoBean.setName(userLoginOnly.getName());
        livUserInfoBean.setMemo(userLoginOnly.getMemo());
        livUserInfoBean.setLoginName(userLoginOnly.getLoginName());
        livUserInfoBean.setMobileNo(userLoginOnly.getMobileNo());
        livUserInfoBean.setGrade(userLoginOnly.getGrade());
        // The user id becomes the user account, which is the column that upDataUserInfo and
        // getLivUserInfoBeanForUserAccount match on.
        livUserInfoBean.setUserAccount(userLoginOnly.getUserId());
        return livUserInfoBean;
    }

    ///////////////////////////////////////////////////////////////////////////
    // 传一个参数返回一个对象的方法
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 通过livUserInfoBean返回对应的LIVConnectionBean
     *
     * @param context
     * @param livUserInfoBean
     * @return
     */
    public static LIVConnectionBean getLIVConnectionBeanForLIVUserInfoBean(Context context, LIVUserInfoBean livUserInfoBean) {
        // The bean itself is passed as the value for the user_info_id column. No lock is taken
        // here; updateConnect calls this while holding CONNECTION_TAG.
        List<LIVConnectionBean> livDataBaseBears = LIVDataDaoUtil.queryForEqualsField(context, LIVConnectionBean.class, "user_info_id", livUserInfoBean);
        if (livDataBaseBears == null || livDataBaseBears.size() == 0) {
            return null;
        } else {
            return (LIVConnectionBean) livDataBaseBears.get(0);
        }
    }

    /**
     * 通过对应的liveUserBeanId返回token的值
     *
     * @param context
     * @param livUserInfoBean
     * @return
     */
    public static String getToken(Context context, LIVUserInfoBean livUserInfoBean) {
        LIVConnectionBean connectionBeanForLIVUserInfoBean = getLIVConnectionBeanForLIVUserInfoBean(context, livUserInfoBean);
        if (connectionBeanForLIVUserInfoBean == null) {
            return "";
        }
        // After the connection row is found it is read again by its id; both a missing connection
        // and a failed second read give an empty string.
        LIVConnectionBean livConnectionBean = (LIVConnectionBean) LIVDataDaoUtil.queryForIdField(context, LIVConnectionBean.class, connectionBeanForLIVUserInfoBean.getId());
        if (livConnectionBean == null) {
            return "";
        } else {
            return livConnectionBean.getToken();
        }
    }


    /**
     * 通过userAccount返回对应用户的livUserInfoBean
     *
     * @param context
     * @param userAccount
     * @return
     */
    public static LIVUserInfoBean getLivUserInfoBeanForUserAccount(
            Context context, String userAccount) {
        // Only the first row with this account is returned; null means no user is stored under it.
        List<LIVUserInfoBean> livDataBaseBears = LIVDataDaoUtil.queryForEqualsField(context, LIVUserInfoBean.class, "user_account", userAccount);
        if (livDataBaseBears == null || livDataBaseBears.size() == 0)
            return null;
        return (LIVUserInfoBean) livDataBaseBears.get(0);
    }

    /**
     * 通过connectionId返回targetConnectionId的值
     *
     * @param context
     * @param livConnectionBean
     * @return
     */
    public static List<LIVTargetConnectionBean> getLIVTargetConnectionBeanForLIVConnectionBean(
            Context context, LIVConnectionBean livConnectionBean) {
        List<LIVTargetConnectionBean> livTargetConnectionBeanList = LIVDataDaoUtil.queryForEqualsField(context, LIVTargetConnectionBean.class, "connection_id", livConnectionBean);

        // An empty result becomes null instead of an empty list, so callers check for null as well
        // as size.
        if (livTargetConnectionBeanList == null || livTargetConnectionBeanList.size() == 0) {
            return null;
        } else {
            return livTargetConnectionBeanList;
        }
    }

    /**
     * 通过operatorServerId返回对应Operator对象
     *
     * @param context
     * @param operatorServerId
     * @return
     */
    public static LIVOperatorBean getLIVOperatorBean(Context context,
                                                     String operatorServerId) {

        List<LIVOperatorBean> livDataBaseBears = LIVDataDaoUtil.queryForEqualsField(context, LIVOperatorBean.class, "operator_server_id", operatorServerId);
        if (livDataBaseBears == null || livDataBaseBears.size() == 0) {
            return null;
        } else {
            return (LIVOperatorBean) livDataBaseBears.get(0);
        }
    }

    /**
     * 通过context 获取sdksettingBean
     *
     * @param context
     * @return
     */
    private static LIVSdkSettingBean getLIVSdkSettingBean(Context context) {
        // Only the first setting row is used, and upDateSettingForAnonymousVisitorId adds a row
        // only when none exists.
        List<LIVDataBaseBean> livDataBaseBears = LIVDataDaoUtil.allQuery(context, LIVSdkSettingBean.class);

        if (livDataBaseBears == null || livDataBaseBears.size() == 0) {
            return null;
        } else {
            return (LIVSdkSettingBean) livDataBaseBears.get(0);
        }
    }


    /**
     * 切换用户时更新LIVDataForDB中缓存的connection、targetConnection与conversation
     *
     * @param context
     * @param livUserInfoBean
     */
    public static void switchUser(Context context, LIVUserInfoBean livUserInfoBean) {
        LIVConnectionBean livConnectionBean;
        synchronized (CONVERSATION_TAG) {
            // The three lookups must run in this order because each one is keyed on the result of
            // the one before it, and a null result is passed on to the next lookup.
            livConnectionBean = getLIVConnectionBeanForLIVUserInfoBean(context, livUserInfoBean);
            // The result, null included, is handed to the cache setter, so the cached connection
            // follows the new user.
            LIVDataForDB.getInstance().setConnectionBean(livConnectionBean);
        }


        LIVTargetConnectionBean targetConnectionId = null;
        synchronized (TARGET_CONNECTION_TAG) {
            List<LIVTargetConnectionBean> livTargetConnectionBeanForLIVConnectionBean = getLIVTargetConnectionBeanForLIVConnectionBean(context, livConnectionBean);
            if (!(livTargetConnectionBeanForLIVConnectionBean == null || livTargetConnectionBeanForLIVConnectionBean.size() == 0)) {
                targetConnectionId = livTargetConnectionBeanForLIVConnectionBean.get(0);

            }
            // Stays null when the connection has no target connection, and that null is also used
            // as the conversation lookup key below.
            LIVDataForDB.getInstance().setTargetConnectionBean(targetConnectionId);
        }

        synchronized (CONVERSATION_TAG) {
            LIVConversationBean livConversationBean = getLIVConversationBeanForLIVTargetConnectionBean(context, targetConnectionId);
            LIVDataForDB.getInstance().setConversationBean(livConversationBean);

        }
    }

    /**
     * 通过context与targetConnectionId获取ConversationBean
     *
     * @param context
     * @param targetConnectionId
     * @return
     */
    public static LIVConversationBean getLIVConversationBeanForLIVTargetConnectionBean(
            Context context, LIVTargetConnectionBean targetConnectionId) {
        synchronized (CONVERSATION_TAG) {
            List<LIVConversationBean> livConversationBeanList = LIVDataDaoUtil.queryForEqualsField(context, LIVConversationBean.class, "target_connection_id", targetConnectionId);

            if (livConversationBeanList == null || livConversationBeanList.size() == 0) {
                return null;
            } else {
                // The last row of the result list is taken as the current conversation, since
                // newConversationBeanForBegin adds a new row for each session.
                LIVConversationBean livConversationBean = livConversationBeanList.get(livConversationBeanList.size() - 1);
                return livConversationBean;
            }
        }
    }

    /**
     * Returns true for text, image, voice, location and system content; any other content type,
     * and null content, gives false.
     */
    public static boolean isUserMessage(LIVMessage livMessage) {
        LIVMessageContent messageContent = livMessage.getMessageContent();
        if (messageContent instanceof LIVChatTextMessage
                || messageContent instanceof LIVChatImageMessage
                || messageContent instanceof LIVChatVoiceMessage
                || messageContent instanceof LIVChatLocationMessage
                || messageContent instanceof LIVChatSystemMessage) {
            return true;
        } else {
            return false;
        }
    }
}

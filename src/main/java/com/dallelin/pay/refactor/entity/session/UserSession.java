/*
 * Keeps the logged-in user's Loginfo as a process-wide singleton, cached in memory and stored as
 * JSON in shared preferences under the key "userCardInfo". Every getter goes through getLoginfo,
 * which loads the stored JSON on first use and returns the cached object afterwards. Saves run up
 * a fixed chain: saveCardInfo sets the card on the current UserInfo, saveUserInfo sets that on the
 * DataBean, saveLoginfoData sets that on the Loginfo, and saveLoginfo serializes and commits the
 * whole object. Each step returns false if its parent object is absent, for example after logout.
 */
package com.dallelin.pay.refactor.entity.session;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.dallelin.pay.network.entity.Loginfo;
import com.dallelin.pay.network.entity.baseBean.CardInfo;
import com.dallelin.pay.network.entity.baseBean.UserInfo;
import com.dallelin.pay.refactor.picker.PrefsUtil;
import com.dallelin.pay.util.PrefsStore;

/**
 * 用户登录信息
 */

public class UserSession {

    /**
     * volatile makes the double-checked locking in getInstance work: other threads see a fully
     * constructed object, or null.
     */
    private static volatile UserSession instance = null;

    private UserSession() {}

    public static UserSession getInstance() {
        if (instance == null) {
            synchronized (UserSession.class) {
                // Checked again under the lock, so two threads that both saw null still create
                // only one instance.
                if (instance == null) {
                    instance = new UserSession();
                }
            }
        }
        return instance;
    }

    /**
     * Null means nothing is loaded yet or the user logged out. getLoginfo fills it lazily.
     */
    private Loginfo loginfo = null;

    private String toJson(Loginfo loginfo) {
        // Returning null for a null Loginfo lets saveLoginfo's isEmpty check reject it.
        return loginfo != null ? JSON.toJSONString(loginfo) : null;
    }

    /**
     * 保存 Loginfo 信息
     */
    public boolean saveLoginfo(Loginfo loginfo) {
        // The cache is replaced only after the JSON is non-empty and the commit succeeds. A null
        // argument or a failed write returns false and leaves the previous cached value in place.
        if(!TextUtils.isEmpty(toJson(loginfo)) &&
                PrefsUtil.saveValue("userCardInfo",toJson(loginfo))) {
            this.loginfo = loginfo;
            return true;
        } else {
            return false;
        }
    }

    /**
     * 保存 Loginfo.data 部分信息
     */
    public boolean saveLoginfoData(Loginfo.DataBean data) {
        boolean save ;
        // The object returned is the cached instance, so setData changes it in memory before it is
        // re-serialized.
        if(getLoginfo() != null) {
            Loginfo loginfo = getLoginfo();
            loginfo.setData(data);
            save =  saveLoginfo(loginfo);
        }else {
            save = false;
        }

        return save;
    }

    /**
     * 保存 UserInfo 信息
     */
    public boolean saveUserInfo(UserInfo userInfo) {
        boolean save ;
        if(getLoginfoData() != null) {
            Loginfo.DataBean data = getLoginfoData();
            data.setUserInfo(userInfo);
            save =  saveLoginfoData(data);
        }else {
            save = false;
        }

        return save;
    }

    /**
     * 保存 cardInfo 信息
     */
    public boolean saveCardInfo(CardInfo cardInfo) {
        boolean save ;
        if(getUserInfo() != null) {
            UserInfo userInfo = getUserInfo();
            userInfo.setCardInfo(cardInfo);
            save =  saveUserInfo(userInfo);
        }else {
            save = false;
        }

        return save;
    }

    /**
     * 获取 Loginfo 信息
     */
    public Loginfo getLoginfo() {
        // getValue returns "" for a missing key, so an absent entry skips parsing and the method
        // returns null.
        if(loginfo == null && !TextUtils.isEmpty(PrefsUtil.<String>getValue("userCardInfo",String.class))){
            loginfo = JSON.parseObject(PrefsStore.getString("userCardInfo"),Loginfo.class);
        }
        return loginfo;
    }

    /**
     * 获取 Loginfo.data 信息
     */
    public Loginfo.DataBean getLoginfoData() {
        return getLoginfo()!=null?getLoginfo().getData():null;
    }

    /**
     * 获取用户基本信息
     */
    public UserInfo getUserInfo() {
        return getLoginfoData()!=null?getLoginfoData().getUserInfo():null;
    }

    /**
     * 获取 CardInfo 信息
     */
    public CardInfo getCardInfo() {
        return getUserInfo()!=null?getUserInfo().getCardInfo():null;
    }

    /**
     * user_id
     */
    public String getUserId() {
        // The numeric id is turned into text, for example 42 becomes "42". Returns null when no
        // user is present.
        return getUserInfo()!=null?String.valueOf(getUserInfo().getId()):null;
    }

    /**
     * Ticket
     */
    public String getTicket() {
        // A missing ticket comes back as "", not null, because of getValue's String default.
        return PrefsUtil.<String>getValue("ticket",String.class);
    }

    /**
     * 登出,清除当前数据,并清除文件中数据
     */
    public void logout(){
        // Clearing the cache as well as the stored key means the next getLoginfo finds nothing and
        // returns null.
        loginfo = null;
        PrefsUtil.delete("userCardInfo");
        PrefsUtil.delete("ticket");
    }

    /**
     * 更新 contactCardShow
     */
    public boolean updateUserInfo_ContactCardShow(int contactCardShow) {
        // The update methods follow one pattern: change one field on the cached UserInfo, then
        // persist the whole Loginfo through saveUserInfo. They return false when no user is
        // loaded.
        UserInfo info = getUserInfo();
        if(info != null){
            info.setContactCardShow(contactCardShow);
            return saveUserInfo(info);
        }else {
            return false;
        }
    }

    /**
     * 更新 contactCost
     */
    public boolean updateUserInfo_ContactCost(double contactCost) {
        UserInfo info = getUserInfo();
        if(info != null){
            info.setContactCost(contactCost);
            return saveUserInfo(info);
        }else {
            return false;
        }
    }

    /**
     * 更新邀请码绑定状态
     */
    public boolean updateUserInfo_InviteCode(boolean bind) {
        UserInfo info = getUserInfo();
        if(info != null){
            info.setBind(bind);
            return saveUserInfo(info);
        }else {
            return false;
        }
    }

    /**
     * 更新会员等级
     */
    public boolean updateUserInfo_UserLevel(int userLevel) {
        UserInfo info = getUserInfo();
        if(info != null){
            info.setUserLevel(userLevel);
            return saveUserInfo(info);
        }else {
            return false;
        }
    }

}

/*
 * Serializable form state: a count and a money amount with their list positions, a total, and
 * several choices (sex, scope, age, industry, reliable value), each kept as a label and an id,
 * plus the stick and popularize ints. Only the count and money getters transform anything; every
 * other accessor reads or writes its field directly.
 */
package com.dallelin.pay.ui.release.model;

import android.text.TextUtils;

import java.io.Serializable;

public class WelfareBean2 implements Serializable {
    private int numberPosition = -1;//人数位置，-1表示未设置
    /**
     * Starts at -1 like numberPosition, so 0 is a real position and can't mean unset.
     */
    private int moneyPosition = -1;
    /**
     * An int, so totals are whole numbers; it is stored as set and not derived here from number or
     * money.
     */
    private int totalMoney = 0;
    /**
     * Kept as text; null or empty reads back as "0" through getNumber.
     */
    private String number;
    private String money;
    private String sex;//性别
    /**
     * Each label has its own id field set by its own setter; unset ids read 0 and unset labels
     * read null.
     */
    private int sexId;//性别Id
    private String scope;//红包指向区域
    private int scopeId;
    private String age;//年龄段
    private int ageId;
    private String industry;//所属行业
    private int industryId;
    private String reliableValue;//可信值
    private int reliableValueId;
    /**
     * stick and popularize default to 0 until set.
     */
    private int stick;
    private int popularize;

    public WelfareBean2() {
    }

    public String getNumber() {
        // TextUtils.isEmpty is true for null and for an empty string, so this always returns
        // non-empty text: "12" stays "12", and null or "" becomes "0".
        return TextUtils.isEmpty(number ) ? "0" : number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getNumberPosition() {
        return numberPosition;
    }

    public void setNumberPosition(int numberPosition) {
        this.numberPosition = numberPosition;
    }

    public String getMoney() {
        // Same fallback as getNumber: an unset or empty money string reads as "0".
        return TextUtils.isEmpty(money ) ? "0" : money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public int getMoneyPosition() {
        return moneyPosition;
    }

    public void setMoneyPosition(int moneyPosition) {
        this.moneyPosition = moneyPosition;
    }

    public int getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(int totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public int getSexId() {
        return sexId;
    }

    public void setSexId(int sexId) {
        this.sexId = sexId;
    }

    public String getScope() {
        return scope;
    }

    public void setScope(String scope) {
        this.scope = scope;
    }

    public int getScopeId() {
        return scopeId;
    }

    public void setScopeId(int scopeId) {
        this.scopeId = scopeId;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getAgeId() {
        return ageId;
    }

    public void setAgeId(int ageId) {
        this.ageId = ageId;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public int getIndustryId() {
        return industryId;
    }

    public void setIndustryId(int industryId) {
        this.industryId = industryId;
    }

    public String getReliableValue() {
        return reliableValue;
    }

    public void setReliableValue(String reliableValue) {
        this.reliableValue = reliableValue;
    }

    public int getReliableValueId() {
        return reliableValueId;
    }

    public void setReliableValueId(int reliableValueId) {
        this.reliableValueId = reliableValueId;
    }

    public int getStick() {
        return stick;
    }

    public void setStick(int stick) {
        this.stick = stick;
    }

    public int getPopularize() {
        return popularize;
    }

    public void setPopularize(int popularize) {
        this.popularize = popularize;
    }
}

/*
 * Holds one configuration response: a status code with its message, a map of string settings in
 * obj, and two int flags, closeAd and vacation. It only stores values through getters and setters
 * and does no checks.
 */
package com.branonix.photo.bianji.entity;

import java.util.Map;

public class AdConfigModel {

    private int closeAd;
    private int code;
    private String msg;
    /**
     * The setter stores the caller's map itself, so later changes to that map show through getObj;
     * an unset obj stays null.
     */
    private Map<String, String> obj;
    private int vacation;

    /**
     * These are possible values for code, but nothing here compares code against them, so any int
     * is accepted.
     */
    public static final int SUCCESSCODE = 200;
    public static final int ERRORCODE = 0;
    public static final int USEREXISTCODE = 1;

    public int getCloseAd() {
        return closeAd;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Map<String, String> getObj() {
        return obj;
    }

    public int getVacation() {
        return vacation;
    }

    public void setCloseAd(int closeAd) {
        this.closeAd = closeAd;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setObj(Map<String, String> obj) {
        this.obj = obj;
    }

    public void setVacation(int vacation) {
        this.vacation = vacation;
    }


}

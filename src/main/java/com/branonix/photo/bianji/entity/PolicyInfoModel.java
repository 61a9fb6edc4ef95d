/*
 * Holds a response made of a code, a message and a nested PolicyInfoObjModel. The field defaults
 * make a new instance start with an empty msg and a fresh obj, so neither is null until a setter
 * passes null.
 */
package com.branonix.photo.bianji.entity;

public final class PolicyInfoModel {

    private int code;

    private String msg = "";

    private PolicyInfoObjModel obj;

    public PolicyInfoModel() {
        obj = new PolicyInfoObjModel();
    }

    public final int getCode() {
        return this.code;
    }

    public final void setCode(int code) {
        this.code = code;
    }

    public final String getMsg() {
        return this.msg;
    }

    public final void setMsg(String msg) {
        this.msg = msg;
    }

    public final PolicyInfoObjModel getObj() {
        return this.obj;
    }

    public final void setObj(PolicyInfoObjModel obj) {
        this.obj = obj;
    }

    @Override
    public String toString() {
        // The text includes obj's own toString output, so the result depends on
        // PolicyInfoObjModel; a null obj prints as "null".
        return "PolicyInfoModel(code=" + this.code + ", msg='" + this.msg + "', obj=" + this.obj + ")";
    }

}

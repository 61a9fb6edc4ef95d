package com.branonix.photo.bianji.entity;

/**
 * The page the policy service names for a policy.
 */
public final class PolicyInfoObjModel {
    private String pageUrl = "";

    public final String getPageUrl() {
        return pageUrl;
    }

    @Override
    public String toString() {
        return "PolicyInfoObjModel(pageUrl='" + pageUrl + "')";
    }
}

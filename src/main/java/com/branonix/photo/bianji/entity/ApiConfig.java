/*
 * String constants for one base address and two endpoint paths; each path has no leading slash,
 * and baseUrl ends with one, so plain concatenation joins them.
 */
package com.branonix.photo.bianji.entity;

public class ApiConfig {
    public static final String baseUrl = "http://api.example/m/";

    public static final String getPolicyInfo = "api/getPolicyInfo";

    public static final String queryConfigByKey = "api/queryConfigByKey";

}

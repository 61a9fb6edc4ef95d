package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK (not served; ads are not rebuilt here): it starts, and every load
 * answers that no ad is available.
 */
public enum TTAdLoadType { LOAD }

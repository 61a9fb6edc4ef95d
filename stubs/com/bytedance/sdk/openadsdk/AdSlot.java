package com.bytedance.sdk.openadsdk;

/**
 * Stand-in for the ad SDK (not served; ads are not rebuilt here): it starts, and every load
 * answers that no ad is available.
 */
public final class AdSlot {
    private String codeId;

    public static final class Builder {
        private final AdSlot slot = new AdSlot();

        public Builder setCodeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }
}

// Plain stand-in for the iQiyi ad SDK (com.mcto.sspsdk): the ad request.
package com.mcto.sspsdk;

public class QyAdSlot {
    public String codeId;

    public static Builder newQyAwardAdSlot() {
        return new Builder();
    }

    public static Builder newQyAdSlot() {
        return new Builder();
    }

    public static class Builder {
        private final QyAdSlot slot = new QyAdSlot();

        public Builder codeId(String codeId) {
            slot.codeId = codeId;
            return this;
        }

        public Builder rewardVideoAdOrientation(int orientation) {
            return this;
        }

        public QyAdSlot build() {
            return slot;
        }
    }
}

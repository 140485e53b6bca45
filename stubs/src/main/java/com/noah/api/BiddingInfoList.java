// Plain stand-in for the Noah ad SDK (com.noah.api): the bidding results sent with a win/loss notice.
package com.noah.api;

import java.util.ArrayList;
import java.util.List;

public class BiddingInfoList {
    public final List<BiddingInfo> infos = new ArrayList<>();

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        private final BiddingInfoList list = new BiddingInfoList();

        public Builder add(BiddingInfo info) {
            list.infos.add(info);
            return this;
        }

        public BiddingInfoList build() {
            return list;
        }
    }
}

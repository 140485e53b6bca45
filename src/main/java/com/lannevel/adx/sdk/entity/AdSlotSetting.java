package com.lannevel.adx.sdk.entity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The unit-slot config JSON: {"data": {...}}: the unit ids, their error controls and the pause rules. */
public class AdSlotSetting {
    public Data data;

    public static class Data {
        public List<String> unitIds;
        public Map<String, ErrControl> errControl = new HashMap<>();
        public long pauseTime = 1800;
        public int reqLimit = 100;
        public PauseTj pauseTj;

        public static class ErrControl {
        }

        public static class PauseTj {
            public List<ErrPause> errPause;

            public static class ErrPause {
            }
        }
    }
}

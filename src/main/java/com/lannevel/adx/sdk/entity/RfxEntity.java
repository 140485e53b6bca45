/*
 * Maps a config block to two sets of field-name chains, one for the tt network and one for gdt,
 * plus a top-level boolean sh. The tt side uses OjsBean chains of up to three names for its sh,
 * fl, rd and nfd keys and borrows GdtBean.CnBean for content names. The gdt side uses LBean chains
 * of up to seven names through four empty subclasses. All values are plain strings or ints taken
 * from the JSON, and nothing is computed here.
 */
package com.lannevel.adx.sdk.entity;

/**
 * Field names (from the config) under which the networks' ad objects keep their data; the union SDK
 * reads those fields by reflection (ad/AdDataReflector, ad/AdInfoExtractor).
 */
public class RfxEntity {
    public TtBean tt;
    public GdtBean gdt;
    /**
     * A boolean, unlike the sh inside TtBean and GdtBean, which hold name chains.
     */
    public boolean sh;

    public TtBean getTt() {
        return tt;
    }

    public GdtBean getGdt() {
        return gdt;
    }

    public boolean isSh() {
        return sh;
    }

    public static class TtBean {
        /**
         * Typed as GdtBean.CnBean, so both networks share one layout for their content field
         * names.
         */
        public GdtBean.CnBean cn;
        public OjsBean sh;
        public OjsBean fl;
        public OjsBean rd;
        public OjsBean nfd;

        public GdtBean.CnBean getCn() {
            return cn;
        }

        public OjsBean getSh() {
            return sh;
        }

        public OjsBean getFl() {
            return fl;
        }

        public OjsBean getRd() {
            return rd;
        }

        public OjsBean getNfd() {
            return nfd;
        }

        /** A chain of up to three field names, each with its nesting level. */
        public static class OjsBean {
            public String oj;
            public String oj2;
            public String oj3;
            /**
             * Each level pairs with the name of the same number and is 0 when absent, while an
             * absent name is null.
             */
            public int oj_l;
            public int oj2_l;
            public int oj3_l;
        }
    }

    public static class GdtBean {
        public CnBean cn;
        public FlBean fl;
        public RdBean rd;
        public ShBean sh;
        public EfdBean efd;

        public CnBean getCn() {
            return cn;
        }

        public FlBean getFl() {
            return fl;
        }

        public RdBean getRd() {
            return rd;
        }

        public ShBean getSh() {
            return sh;
        }

        public EfdBean getEfd() {
            return efd;
        }

        /** The content field names; the tt part reads them as fields, the gdt part through getters. */
        public static class CnBean {
            /**
             * cio, igo, ino and vo share CnBean.OjBean, while ao has its own AoBean layout.
             */
            public AoBean ao;
            public OjBean cio;
            public OjBean igo;
            public OjBean ino;
            public OjBean vo;
            /**
             * Each of these strings is a single field name with no level attached, unlike the
             * OjsBean and LBean chains.
             */
            public String ac;
            public String ace;
            public String dc;
            public String dn;
            public String dul;
            public String ig;
            public String igl;
            public String rae;
            public String te;
            public String vul;

            public AoBean getAo() {
                return ao;
            }

            public String getAc() {
                return ac;
            }

            public String getAce() {
                return ace;
            }

            public String getDc() {
                return dc;
            }

            public String getDn() {
                return dn;
            }

            public String getDul() {
                return dul;
            }

            public String getIg() {
                return ig;
            }

            public String getIgl() {
                return igl;
            }

            public String getRae() {
                return rae;
            }

            public String getTe() {
                return te;
            }

            public String getVul() {
                return vul;
            }

            /**
             * oj, pe, ae and lk are four names with no levels.
             */
            public static class AoBean {
                public String oj;
                public String pe;
                public String ae;
                public String lk;

                public String getOj() {
                    return oj;
                }

                public String getPe() {
                    return pe;
                }

                public String getAe() {
                    return ae;
                }

                public String getLk() {
                    return lk;
                }
            }

            /**
             * Not the same class as LBean.OjBean: this one holds oj, oj2 and named content fields,
             * while that one holds l1 to l7.
             */
            public static class OjBean {
                public String oj;
                public String oj2;
                public String ac;
                public String av;
                public String igl;
                public String iul;
                public String dn;
                public String dul;
                public String vul;
            }
        }

        /** A chain of field names l1..l7, with the nesting levels of the first four. */
        public static class LBean {
            public OjBean oj;

            public OjBean getOj() {
                return oj;
            }

            public static class OjBean {
                public String l1;
                public String l2;
                public String l3;
                public String l4;
                public String l5;
                public String l6;
                public String l7;
                /**
                 * Only l1 to l4 have a level; l5 to l7 are names alone.
                 */
                public int l1_l;
                public int l2_l;
                public int l3_l;
                public int l4_l;

                public String getL1() {
                    return l1;
                }

                public String getL2() {
                    return l2;
                }

                public String getL3() {
                    return l3;
                }

                public String getL4() {
                    return l4;
                }

                public String getL5() {
                    return l5;
                }

                public String getL6() {
                    return l6;
                }

                public String getL7() {
                    return l7;
                }

                public int getL1_l() {
                    return l1_l;
                }

                public int getL2_l() {
                    return l2_l;
                }

                public int getL3_l() {
                    return l3_l;
                }

                public int getL4_l() {
                    return l4_l;
                }
            }
        }

        /**
         * FlBean, RdBean, ShBean and EfdBean add nothing to LBean, so gdt's fl, rd, sh and efd
         * keys all parse to the same layout under distinct types.
         */
        public static class FlBean extends LBean {
        }

        public static class RdBean extends LBean {
        }

        public static class ShBean extends LBean {
        }

        public static class EfdBean extends LBean {
        }
    }
}

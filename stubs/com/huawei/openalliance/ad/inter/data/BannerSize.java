// Stand-in for the PPS ad SDK (no registry serves it).
package com.huawei.openalliance.ad.inter.data;

public class BannerSize {
    public static final BannerSize BANNER = new BannerSize();
}

// Stand-in for the PPS ad SDK (no registry serves it): a native ad; appPackage is null when it is
// not for an app.
package com.huawei.openalliance.ad.inter.data;

import java.util.List;

public class INativeAd {
    private final String title;
    private final String label;
    private final List<ImageInfo> imageInfos;
    private final String appPackage;
    private boolean clicked;

    public INativeAd(String title, String label, List<ImageInfo> imageInfos, String appPackage) {
        this.title = title;
        this.label = label;
        this.imageInfos = imageInfos;
        this.appPackage = appPackage;
    }

    public String getTitle() {
        return title;
    }

    public String getLabel() {
        return label;
    }

    public List<ImageInfo> getImageInfos() {
        return imageInfos;
    }

    public String getAppPackage() {
        return appPackage;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void onClick() {
        clicked = true;
    }
}

// Stand-in for HMS Core (no registry serves it).
package com.huawei.hms.support.hwid.result;

import java.io.Serializable;

public class AuthHuaweiId implements Serializable {
    public final String openId;
    public final String displayName;
    public final boolean realName;
    public final boolean adult;

    public AuthHuaweiId(String openId, String displayName, boolean realName, boolean adult) {
        this.openId = openId;
        this.displayName = displayName;
        this.realName = realName;
        this.adult = adult;
    }
}

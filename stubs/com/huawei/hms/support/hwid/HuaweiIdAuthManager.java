// Stand-in for HMS Core's sign-in (no registry serves it); signInResult() is the sign-in screen's.
package com.huawei.hms.support.hwid;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {
    private static final String EXTRA_ACCOUNT = "huawei_id";
    private static final int SIGN_IN_FAILED = 2002;

    /**
     * Activity and params are ignored here; the real call uses the params to choose what sign-in
     * requests.
     */
    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }

    public static Intent signInResult(AuthHuaweiId account) {
        return new Intent().putExtra(EXTRA_ACCOUNT, account);
    }

    public static Task<AuthHuaweiId> parseAuthResultFromIntent(Intent data) {
        AuthHuaweiId account = (AuthHuaweiId) data.getSerializableExtra(EXTRA_ACCOUNT);
        if (account == null)
            return Task.failed(new ApiException(new Status(SIGN_IN_FAILED, null)));
        return Task.succeeded(account);
    }
}

/*
 * Connects the game's channel interface to Huawei Mobile Services: app init and update check,
 * Huawei ID sign-in, player session reporting, the floating buoy and in-app purchases. Sign-in and
 * purchase each start a Huawei screen and finish in onActivityResult, which routes by request code
 * back into this class. After a successful sign-in, currentPlayerInfo calls begin and begin calls
 * update, leaving the player, players client and sessionId that exitGame uses later. A purchase is
 * tracked by curPayCallback and curPaymentId, which payItem sets and the purchase result clears,
 * so only one payment can be pending.
 */
package com.quavoto.plugin.plat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.util.Log;
import android.widget.Toast;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.iap.Iap;
import com.huawei.hms.iap.IapApiException;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParamsHelper;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.quavoto.plugin.helper.AppConfig;
import com.quavoto.plugin.helper.GlobalHandler;
import com.quavoto.plugin.inf.AbstractChannel;
import com.quavoto.plugin.inf.ChannelBase;
import com.quavoto.plugin.pay.PayHelper;
import com.quavoto.plugin.pay.PayInfo;
import com.quavoto.plugin.util.LogHelper;
import com.quavoto.plugins.callbacks.BooleanResultCB;
import com.quavoto.plugins.callbacks.PayCallback;
import com.quavoto.plugins.callbacks.StringResultCB;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelHUAWEI extends AbstractChannel {
    /**
     * Transaction id returned by the GAMEBEGIN event in begin. It stays empty until that call
     * succeeds, and it is sent to getPlayerExtraInfo and to the GAMEEND event.
     */
    private String sessionId = "";

    private static ChannelHUAWEI _instance = null;

    private ChannelHUAWEI() {
    }

    /**
     * Returns the single instance, creating it on the first call; the private constructor forces
     * callers through here.
     */
    public static ChannelBase getInstance() {
        if (null == _instance) {
            _instance = new ChannelHUAWEI();
        }
        return _instance;
    }

    /**
     * Set once getCurrentPlayer succeeds after sign-in; exitGame returns false while it is still
     * null.
     */
    private Player currentPlayer;
    /**
     * Created in currentPlayerInfo from the signed-in id and reused by update, begin and exitGame.
     */
    private PlayersClient playersClient;
    /**
     * Created in onCreate; onGamePause and onGameResume hide and show its floating window, so they
     * need onCreate to have run first.
     */
    private BuoyClient buoyClient;

    /**
     * Fallback for the status and failcause extras in checkUpdate when the update intent lacks
     * them, so the log shows this value instead of a real code.
     */
    public static final int DEFAULT_VALUE = 110;
    // request code to get sign in user's information
    public static final int SIGN_IN_INTENT = 123;

    /**
     * Request codes passed with the payment screens; onActivityResult switches on them, so they
     * must differ from each other and from SIGN_IN_INTENT.
     */
    public static final int PAY_NOLOGIN_INTENT = 6666;
    public static final int PAY_INTENT = 6667;

    @Override
    public void onApplicationStart(Context applicationContext) {
        LogHelper.printI("onApplicationStart HW 1");
        // The cast requires the context passed in here to be the Application itself, not an
        // Activity.
        HuaweiMobileServicesUtil.setApplication((Application) applicationContext);
        LogHelper.printI("onApplicationStart HW 2");
    }

    @Override
    public void onCreate(final Activity activity) {
        LogHelper.printI("onCreate HW 3");
        // Initialises the Huawei game services client before the buoy client is taken and the
        // update check starts.
        JosApps.getJosAppsClient(activity, null).init();
        buoyClient = Games.getBuoyClient(activity);

        checkUpdate(activity);
    }

    /**
     * Asks the Huawei update service whether a newer build exists and shows its update dialog if
     * one is reported; every other callback only logs.
     */
    public void checkUpdate(Activity activity) {
        final AppUpdateClient mClient = JosApps.getAppUpdateClient(activity);
        CheckUpdateCallBack mCallBack = new CheckUpdateCallBack() {
            @Override
            public void onUpdateInfo(final Intent intent) {
                if (intent != null) {
                    int status = intent.getIntExtra("status", DEFAULT_VALUE);
                    int rtnCode = intent.getIntExtra("failcause", DEFAULT_VALUE);
                    String rtnMessage = intent.getStringExtra("failreason");
                    // Only an ApkUpgradeInfo payload leads to the dialog; a missing or different
                    // extra falls through to the log line.
                    Serializable info = intent.getSerializableExtra("updatesdk_update_info");
                    if (info instanceof ApkUpgradeInfo) {
                        LogHelper.printI("There is a new update");
                        mClient.showUpdateDialog(activity, (ApkUpgradeInfo) info, true);
                    }
                    LogHelper.printI("onUpdateInfo status: " + status + ", rtnCode: " + rtnCode
                            + ", rtnMessage: " + rtnMessage);
                }
            }

            @Override
            public void onMarketInstallInfo(Intent intent) {
                LogHelper.printI("onMarketInstallInfo");
            }

            @Override
            public void onMarketStoreError(int rtnCode) {
                LogHelper.printI("onMarketStoreError: " + rtnCode);
            }

            @Override
            public void onUpdateStoreError(int rtnCode) {
                LogHelper.printI("onUpdateStoreError: " + rtnCode);
            }
        };
        mClient.checkAppUpdate(activity, mCallBack);
    }

    private BooleanResultCB loginCallback;

    @Override
    public boolean login(BooleanResultCB cb) {
        LogHelper.printI("login 1");
        // Kept so that handleSignInResult, reached later from onActivityResult, can report the
        // outcome; a second login before the first finishes replaces it.
        loginCallback = cb;

        // The stored app context must be an Activity, since the sign-in screen is started from it.
        final Activity activity = (Activity) AppConfig.getContext();

        HuaweiIdAuthParams authParams = new HuaweiIdAuthParamsHelper(HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams();
        HuaweiIdAuthService mAuthService = HuaweiIdAuthManager.getService(activity, authParams);
        Intent signinIntent = mAuthService.getSignInIntent();
        activity.startActivityForResult(signinIntent, SIGN_IN_INTENT);

        // Returns true as soon as the sign-in screen is launched; the real result arrives later
        // through cb.
        return true;
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogHelper.printI("onActivityResult :" + requestCode);
        super.onActivityResult(activity, requestCode, resultCode, data);
        // SIGN_IN_INTENT finishes login, PAY_NOLOGIN_INTENT is ignored, and PAY_INTENT reports the
        // purchase to the pending payment callback.
        switch (requestCode) {
            case SIGN_IN_INTENT:
                this.handleSignInResult(data);
                break;
            case PAY_NOLOGIN_INTENT:
                break;
            case PAY_INTENT: {
                // A result with no intent counts as a failed payment with an empty message.
                if (data == null) {
                    Log.e("onActivityResult", "data is null");
                    curPayCallback.fail(curPaymentId, "");
                } else {
                    PurchaseResultInfo purchaseResultInfo = Iap.getIapClient(activity).parsePurchaseResultInfoFromIntent(data);
                    switch (purchaseResultInfo.getReturnCode()) {
                        case 60000: {
                            // 用户取消支付
                            curPayCallback.cancel(curPaymentId);
                            break;
                        }
                        case 0: {
                            curPayCallback.success(curPaymentId);
                            // pay success.
                            break;
                        }
                        // Return code 60051 is reported as a success, the same as 0.
                        case 60051: {
                            curPayCallback.success(curPaymentId);
                            break;
                        }
                        default: {
                            curPayCallback.fail(curPaymentId, "unknown error: " + purchaseResultInfo.getReturnCode());
                            break;
                        }
                    }
                }
                // Both fields are cleared after every PAY_INTENT result so that payItem accepts
                // the next purchase; without this, later payments would be refused as still
                // pending.
                curPayCallback = null;
                curPaymentId = -1;
            }
            break;

        }
    }

    // Handle sign in result.
    private void handleSignInResult(Intent data) {
        // Ends login as failed when the screen returns no intent; otherwise parses the Huawei ID
        // and reports through loginCallback.
        LogHelper.printI("login 2:" + data);
        if (null == data) {
            Log.i("TAG", "signIn intent is null");
            loginCallback.OnResult(false);
            return;
        }
        HuaweiIdAuthManager.parseAuthResultFromIntent(data).addOnSuccessListener(new OnSuccessListener<AuthHuaweiId>() {
            @Override
            public void onSuccess(AuthHuaweiId authHuaweiId) {
                Log.i("TAG", "sign in success.");
                // The login callback gets true before the player lookup starts, so a failed lookup
                // does not change the reported login result.
                loginCallback.OnResult(true);
                currentPlayerInfo(authHuaweiId);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.e("TAG", "parseAuthResultFromIntent failed");
                loginCallback.OnResult(false);
            }
        });
    }

    /**
     * Fetches the current player for the signed-in id and starts the play session through begin
     * when that succeeds; failures are only logged and leave currentPlayer null.
     */
    private void currentPlayerInfo(AuthHuaweiId authHuaweiId) {
        Activity activity = (Activity) AppConfig.getContext();
        // 玩家身份的信息获取
        playersClient = Games.getPlayersClient(activity, authHuaweiId);
        Task<Player> getPlayer = playersClient.getCurrentPlayer();
        getPlayer.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                currentPlayer = player;

                Log.i("TAG", "getPlayerInfo Success, player info: " + player.toString());

                begin(playersClient, currentPlayer);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    int rtnCode = apiException.getStatusCode();
                    Log.e("TAG", "getPlayerInfo failed, status: " + rtnCode);
                }
            }
        });
    }

    /**
     * Queries extra player info for the session in sessionId and logs it; it runs only after begin
     * has stored a transaction id.
     */
    private void update() {
        Task<PlayerExtraInfo> task = playersClient.getPlayerExtraInfo(sessionId);
        task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo playerExtraInfo) {
                if (playerExtraInfo != null) {
                    LogHelper.printI("IsRealName: " + playerExtraInfo.getIsRealName() + ", IsAdult: "
                            + playerExtraInfo.getIsAdult() + ", PlayerId: " + playerExtraInfo.getPlayerId()
                            + ", PlayerDuration: " + playerExtraInfo.getPlayerDuration());
                } else {
                    LogHelper.printI("Player extra info is empty.");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    LogHelper.printI("rtnCode:" + apiException.getStatusCode());
                }
            }
        });
    }

    // Reports the start of a play session and keeps its transaction id.
    private void begin(PlayersClient playersClient, Player player) {
        // A fresh random UUID serves as the event payload of each GAMEBEGIN.
        String eventJson = UUID.randomUUID().toString();
        Task<String> task = playersClient.submitPlayerEvent(player.getPlayerId(), eventJson, "GAMEBEGIN");
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String traceId) {
                try {
                    // The success value is parsed as JSON and its transactionId becomes sessionId;
                    // if parsing fails, update is skipped and sessionId keeps its earlier value.
                    JSONObject jsonObject = new JSONObject(traceId);
                    sessionId = jsonObject.getString("transactionId");
                    update();
                } catch (JSONException e) {
                    LogHelper.printI("parse jsonArray meet json exception");
                    return;
                }

                LogHelper.printI("submitPlayerEvent traceId: " + traceId);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    LogHelper.printI("rtnCode:" + apiException.getStatusCode());
                }
            }
        });
    }

    // Reports the end of the current play session.
    @Override
    public boolean exitGame() {
        // Sends GAMEEND with the sessionId from begin; if begin has not yet succeeded, that value
        // is still the empty string.
        if (null == currentPlayer) {
            return false;
        }
        Task<String> task = playersClient.submitPlayerEvent(currentPlayer.getPlayerId(), sessionId, "GAMEEND");
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String traceId) {
                LogHelper.printI("submitPlayerEvent traceId: " + traceId);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    LogHelper.printI("rtnCode:" + apiException.getStatusCode());
                }
            }
        });

        // Returns false on both paths; the outcome of the submission is only logged.
        return false;
    }

    @Override
    public void onGamePause(Activity activity) {
        buoyClient.hideFloatWindow();
    }

    @Override
    public void onGameResume(Activity activity) {
        buoyClient.showFloatWindow();
    }

    /**
     * Pending payment state: curPaymentId is -1 when no payment is open. payItem sets both fields,
     * and the PAY_INTENT branch of onActivityResult or a failed purchase intent resets them.
     */
    private PayCallback curPayCallback;
    private int curPaymentId = -1;

    /**
     * Checks the IAP environment first and calls payItem only if that check succeeds. On error
     * 60050 with a resolution it opens the Huawei ID login screen under PAY_NOLOGIN_INTENT, and on
     * 60054 it shows a toast posted to the main thread.
     */
    public void checkPay(final Activity activity, final PayInfo payInfo, final PayCallback payCallback) {
        Task<IsEnvReadyResult> task = Iap.getIapClient(activity).isEnvReady();
        task.addOnSuccessListener(new OnSuccessListener<IsEnvReadyResult>() {
            @Override
            public void onSuccess(IsEnvReadyResult result) {
                payItem(activity, payInfo, payCallback);

            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    final Status status = apiException.getStatus();
                    int returnCode = status.getStatusCode();
                    if (returnCode == 60050) {
                        // The account has not logged in HUAWEI ID.
                        if (status.hasResolution()) {
                            // User has not logged in HUAWEI ID and the startResolutionForResult API is called to open the login screen.
                            try {
                                status.startResolutionForResult(activity, PAY_NOLOGIN_INTENT);
                            } catch (IntentSender.SendIntentException exp) {
                            }
                        }
                    } else if (returnCode == 60054) {
                        // The current service is not supported in the account area.
                        GlobalHandler.getInstance().executeOnMainThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(activity, "AREA NOT SUPPORTED", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public boolean pay(int index, PayCallback payCallback) {
        final Activity activity = (Activity) AppConfig.getContext();
        // Looks up the product for index and hands it to checkPay; returns true at once, and the
        // outcome goes to payCallback.
        PayInfo payInfo = PayHelper.getPayInfo(activity, index);
        checkPay(activity, payInfo, payCallback);
        return true;
    }

    //获取支付信息
    public boolean getPaymentInfo(final int paymentIndex, final StringResultCB cb) {
        // Fetches store data for one product and returns it through cb as a PayInfo string, or as
        // an empty string if the store lists nothing or the request fails. Returns true at once.
        final Activity activity = (Activity) AppConfig.getContext();
        PayInfo payInfo = PayHelper.getPayInfo(activity, paymentIndex);
        final List<String> productIdList = new ArrayList<>();
        productIdList.add(payInfo.payId);

        final ProductInfoReq productInfoReq = new ProductInfoReq();
        productInfoReq.setPriceType(0);
        productInfoReq.setProductIds(productIdList);
        Task<ProductInfoResult> task = Iap.getIapClient(activity).obtainProductInfo(productInfoReq);
        task.addOnSuccessListener(new OnSuccessListener<ProductInfoResult>() {
            @Override
            public void onSuccess(ProductInfoResult result) {
                List<ProductInfo> productInfo = result.getProductInfoList();
                if (productInfo != null && productInfo.size() > 0) {
                    // Only the first entry is used, matching the single id requested. Its id,
                    // name, price and description replace the local values, while index and reBuy
                    // come from the local PayInfo.
                    ProductInfo info = productInfo.get(0);
                    PayInfo newPayInfo = new PayInfo(paymentIndex, info.getProductId(), info.getProductName(), info.getPrice(), info.getProductDesc(), payInfo.reBuy);
                    cb.OnResult(newPayInfo.toString());
                } else {
                    cb.OnResult("");
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                cb.OnResult("");
            }
        });


        return true;
    }

    // 触发支付
    private void payItem(Activity activity, PayInfo payInfo, final PayCallback payCallback) {
        // Refuses a new purchase while another is pending, reporting the failure against the new
        // index and leaving the pending one untouched.
        if (curPaymentId != -1) {
            payCallback.fail(payInfo.index, "存在未完成的支付");
            return;
        }

        curPayCallback = payCallback;
        curPaymentId = payInfo.index;
        PurchaseIntentReq req = new PurchaseIntentReq();

        req.setProductId(payInfo.payId);
        // The local reBuy value is sent as the price type and the description as the developer
        // payload.
        req.setPriceType(payInfo.reBuy);
        req.setDeveloperPayload(payInfo.description);

        Task<PurchaseIntentResult> task = Iap.getIapClient(activity).createPurchaseIntent(req);
        task.addOnSuccessListener(new OnSuccessListener<PurchaseIntentResult>() {
            @Override
            public void onSuccess(PurchaseIntentResult result) {
                // Obtain the payment result.
                Status status = result.getStatus();
                // The purchase screen opens from the status resolution, and its result returns
                // through onActivityResult with PAY_INTENT.
                if (status.hasResolution()) {
                    try {
                        // Open the in-app payment screen.
                        status.startResolutionForResult(activity, PAY_INTENT);
                    } catch (IntentSender.SendIntentException exp) {
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // No purchase screen was opened, so the pending payment is released.
                curPayCallback = null;
                curPaymentId = -1;
                if (e instanceof IapApiException) {
                    IapApiException apiException = (IapApiException) e;
                    int returnCode = apiException.getStatusCode();
                    // For IAP errors the failure message is the numeric status code as text; any
                    // other exception gives a fixed text.
                    payCallback.fail(payInfo.index, returnCode + "");
                } else {
                    payCallback.fail(payInfo.index, "unknown error");
                }
            }
        });
    }
}

// Stand-in for HMS Core's in-app purchases and store (no registry serves it). It answers unpaid:
// only a test's own payOrder sets an order paid. The static members are the store's side.
package com.huawei.hms.iap;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.iap.entity.IsEnvReadyResult;
import com.huawei.hms.iap.entity.ProductInfo;
import com.huawei.hms.iap.entity.ProductInfoReq;
import com.huawei.hms.iap.entity.ProductInfoResult;
import com.huawei.hms.iap.entity.PurchaseIntentReq;
import com.huawei.hms.iap.entity.PurchaseIntentResult;
import com.huawei.hms.iap.entity.PurchaseResultInfo;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Iap {
    public static final int ORDER_STATE_SUCCESS = 0;
    public static final int ORDER_STATE_FAILED = -1;
    public static final int ORDER_STATE_CANCEL = 60000;
    public static final int ORDER_STATE_PRODUCT_INVALID = 60003;
    public static final int ACCOUNT_NOT_LOGGED_IN = 60050;
    private static final String EXTRA_ORDER_ID = "orderId";
    /**
     * Products come from this static map that addProduct fills and every client shares; HMS Core
     * gets them from the store's server.
     */
    private static final Map<String, ProductInfo> products = new HashMap<>();
    private static final Map<String, Integer> orders = new HashMap<>();
    private static int envStatus = ORDER_STATE_SUCCESS;
    private final Activity activity;

    private Iap(Activity activity) {
        this.activity = activity;
    }

    public static Iap getIapClient(Activity activity) {
        return new Iap(activity);
    }

    public static void addProduct(ProductInfo product) {
        products.put(product.getProductId(), product);
    }

    public static void setEnvStatus(int statusCode) {
        envStatus = statusCode;
    }

    public static void payOrder(Intent purchaseIntent) {
        orders.replace(purchaseIntent.getStringExtra(EXTRA_ORDER_ID), ORDER_STATE_SUCCESS);
    }

    public static void cancelOrder(Intent purchaseIntent) {
        orders.replace(purchaseIntent.getStringExtra(EXTRA_ORDER_ID), ORDER_STATE_CANCEL);
    }

    public Task<IsEnvReadyResult> isEnvReady() {
        // Readiness is whatever code setEnvStatus last set; HMS Core checks sign-in and region
        // instead.
        if (envStatus == ORDER_STATE_SUCCESS)
            return Task.succeeded(new IsEnvReadyResult());
        Intent resolution = envStatus != ACCOUNT_NOT_LOGGED_IN ? null : HuaweiIdAuthManager
                .getService(activity, HuaweiIdAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).getSignInIntent();
        return Task.failed(new IapApiException(new Status(envStatus, resolution)));
    }

    public Task<ProductInfoResult> obtainProductInfo(ProductInfoReq req) {
        List<ProductInfo> found = new ArrayList<>();
        for (String id : req.getProductIds())
            if (products.containsKey(id))
                found.add(products.get(id));
        return Task.succeeded(new ProductInfoResult(found));
    }

    public Task<PurchaseIntentResult> createPurchaseIntent(PurchaseIntentReq req) {
        if (!products.containsKey(req.getProductId()))
            return Task.failed(new IapApiException(new Status(ORDER_STATE_PRODUCT_INVALID, null)));
        String orderId = UUID.randomUUID().toString();
        orders.put(orderId, ORDER_STATE_FAILED);
        Intent purchase = new Intent("com.huawei.hms.iap.PURCHASE").putExtra(EXTRA_ORDER_ID, orderId);
        return Task.succeeded(new PurchaseIntentResult(new Status(ORDER_STATE_SUCCESS, purchase)));
    }

    public PurchaseResultInfo parsePurchaseResultInfoFromIntent(Intent data) {
        // HMS Core reads the payment result from the returned intent. Here the order map decides,
        // and an order neither paid nor cancelled reads as failed.
        return new PurchaseResultInfo(orders.getOrDefault(data.getStringExtra(EXTRA_ORDER_ID), ORDER_STATE_FAILED));
    }
}

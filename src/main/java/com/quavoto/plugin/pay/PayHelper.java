/*
 * Parses the whole JSON array on every call and builds a PayInfo from the item at the given
 * zero-based index.
 */
package com.quavoto.plugin.pay;

import android.app.Activity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/** Reads the pay items from assets/pay_config.json. */
public class PayHelper {
    public static PayInfo getPayInfo(Activity activity, int index) {
        try (InputStream in = activity.getAssets().open("pay_config.json")) {
            JSONObject item = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject(index);
            return new PayInfo(index, item.getString("payId"), item.getString("name"), item.getString("price"),
                    item.getString("description"), item.getInt("reBuy"));
        } catch (Exception e) {
            // A missing file, bad JSON, an out-of-range index or a missing field all end here as
            // one unchecked exception.
            throw new IllegalArgumentException("no pay item " + index, e);
        }
    }
}

/*
 * Plain holder of a pay item's fields; toString serialises them into a JSON object using the keys
 * PayHelper reads, plus index.
 */
package com.quavoto.plugin.pay;

import org.json.JSONException;
import org.json.JSONObject;

/** One pay item; toString() is the JSON handed to the game. */
public class PayInfo {
    public int index;
    public String payId;
    public String name;
    public String price;
    public String description;
    public int reBuy;

    public PayInfo(int index, String payId, String name, String price, String description, int reBuy) {
        this.index = index;
        this.payId = payId;
        this.name = name;
        this.price = price;
        this.description = description;
        this.reBuy = reBuy;
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("index", index).put("payId", payId).put("name", name)
                    .put("price", price).put("description", description).put("reBuy", reBuy).toString();
        } catch (JSONException e) {
            // org.json drops a key whose value is null, so a null name or price is absent from the
            // output rather than written as null.
            return "";
        }
    }
}

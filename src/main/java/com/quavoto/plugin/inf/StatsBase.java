/*
 * Contract for sending one event, with an untyped parameter, to a stats service.
 */
package com.quavoto.plugin.inf;

import android.content.Context;

public interface StatsBase {
    void sendEvent(Context context, String tid, Object para);
}

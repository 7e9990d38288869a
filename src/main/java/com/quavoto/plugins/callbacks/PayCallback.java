/*
 * Reports a purchase's outcome for the item index it was started with.
 */
package com.quavoto.plugins.callbacks;

public interface PayCallback {
    void success(int index);

    void fail(int index, String error);

    void cancel(int index);
}

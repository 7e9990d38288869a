/*
 * Single-method callback that hands a text result back to its caller.
 */
package com.quavoto.plugins.callbacks;

public interface StringResultCB {
    void OnResult(String result);
}

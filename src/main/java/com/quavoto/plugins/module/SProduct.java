/*
 * The ad products a Module can report; only pps is defined.
 */
package com.quavoto.plugins.module;

public enum SProduct {
    pps
}

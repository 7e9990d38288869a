/*
 * The ad kinds a unit can have, which Module.load and play switch on.
 */
package com.quavoto.plugins.module;

public enum SType {
    ScreenAd, Video, Banner, OpenScreen
}

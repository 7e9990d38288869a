package com.quavoto.plugins.item;

/** Where the game asks an ad to be shown. */
public class DisplayInfo {
}

package com.quavoto.plugin.inf;

/** The base both channels extend. */
public abstract class AbstractChannel implements ChannelBase {
}

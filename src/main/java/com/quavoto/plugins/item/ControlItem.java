package com.quavoto.plugins.item;

import com.quavoto.plugins.module.SType;

/** One ad unit: its type and its slot id. */
public class ControlItem {
    public SType mType;
    public String mUnitParam;

    public ControlItem(SType type, String unitParam) {
        mType = type;
        mUnitParam = unitParam;
    }
}

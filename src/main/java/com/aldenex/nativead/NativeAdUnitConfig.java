/*
 * Gson target for the native ad unit config JSON; field names match the JSON keys exactly,
 * capitals included. The manager walks Providers in order, reading each entry's Provider and
 * Params.SlotId.
 */
package com.aldenex.nativead;

import java.io.Serializable;
import java.util.List;

public class NativeAdUnitConfig implements Serializable {
    public String AdId;
    public String SlotId;
    public String SlotType;
    public List<NativeAdUnit> Providers;

    /**
     *   Description:  原生广告单元.
     *  ClassName:NativeAdUnit.
     */
    public class  NativeAdUnit{
        public String Name;
        public String Provider;
        public NativeAdParam Params;
    }

    /**
     *  Description:  原生广告参数信息.
     * ClassName:NativeAdParam.
     */
    public class NativeAdParam {
        public String SlotId;
    }
}

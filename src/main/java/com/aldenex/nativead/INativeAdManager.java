package com.aldenex.nativead;

import android.app.Activity;

/**
 * Before init every query returns false and every call does nothing. Only the first init takes
 * effect; later calls are ignored, even with a different config.
 */
public interface INativeAdManager {
    /*
       name : 初始化三方平台广告即可设置，仅需要加载一次。
       param : @activity : 携带的启动活动页面，不能为空；
               @nativeAdUnitConfigJson : 对应json字符串，广告单元配置参数信息，不能为空；
               @nativeAdListener : 广告状态回调接口 ，不能为空；
               @isLogEnable : 是否需要输出日志 ，不能为空；
               @isDebugEnable : 是否处于调试模式，不能为空；
       return :
    */
    void init(Activity activity, String nativeAdUnitConfigJson, INativeAdListener nativeAdListener, boolean isLogEnable, boolean isDebugEnable);

    /*
          name : 是否有可显示的原生广告，true 代表存在可显示广告
          param : 无；
          return : true 代表存在可显示广告
    */
    boolean isNativeAdReady();

    /*
           name : 是否正在播放原生广告, true 代表原生广告正在显示。
           param : 无；
           return : true 代表原生广告正在显示。
     */
    boolean isNativeAdPlaying();

    /*
          name : 显示原生广告，播放时，该接口无效；需要设置NativeAdDisplayConfig加载的相关参数信息；
          param : @NativeAdDisplayConfigJson : 对应json字符串，广告显示配置参数信息，不能为空；
          return : 无
    */
    void showNativeAd(String nativeAdDisplayConfigJson);

    /*
          name : 隐藏原生广告，隐藏时，该接口无效；

          param : 无；
          return : 无
    */
    void hideNativeAd();
}

package com.aldenex.nativead;

/**
 * Events each native ad decorator reports with its type and ad unit id. NativeAdManager logs them
 * when logging is on and passes only onNativeAdLoaded to the app listener.
 */
public interface INativeAdStateListener {

    /*
          name : 当广告创建时
          param : @adType 广告类型
                  @adUnitId 广告标识。
          return : 无
    */
    void onNativeAdCreated(String nativeAdType, String adUnitId);

    /*
          name : 加载广告
          param : @adType 广告类型
                  @adUnitId 广告标识。
          return : 无
    */
    void loadNativeAd(String nativeAdType, String adUnitId);

    /*
         name : 当广告加载完成的时候
         param : @adType 广告类型
                 @adUnitId 广告标识。
         return : 无
   */
    void onNativeAdLoaded(String nativeAdType, String adUnitId);

    /*
          name : 当广告加载失败时
          param : @adType 广告类型
                  @adUnitId 广告标识。
                  @errorCode 错误类型
          return : 无
    */
    void onNativeAdLoadFailed(String nativeAdType, String adUnitId, int errorCode);

    /*
          name : 当广告显示的时候
          param : @adType 广告类型
                  @adUnitId 广告标识。
          return : 无
    */
    void onNativeAdDisplayed(String nativeAdType, String adUnitId);

    /*
          name : 当广告隐藏时
          param : @adType 广告类型
                  @adUnitId 广告标识。
                  @isWatchCompleted 是否观看完整
          return : 无
    */
    void onNativeAdHidden(String nativeAdType, String adUnitId, boolean isWatchCompleted);

    /*
           name : 当广告点击时
           param : @adType 广告类型
                   @adUnitId 广告标识。
           return : 无
     */
    void onNativeAdClicked(String nativeAdType, String adUnitId);

}

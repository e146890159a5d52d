/*
 * Holds app-wide static settings for the ad code: numeric codes for three ad sources, the source
 * chosen for each ad kind, app and placement IDs per source, ad-kind tags, a first-start key, a
 * channel number and page URLs. Several fields are non-final statics, so other code can reassign
 * them at runtime, while the final ones are fixed at compile time.
 */
package com.ixsavo.keeper.ad.util;

public class Constants {
    public static String YMD = "21/06/2020";

    /**
     * Source codes; the *_SORT fields below are set to these values.
     */
    public static final int BAIDU = 2;
    public static final int Tencent = 1;
    public static final int JRTT = 3;

    /**
     * Source per ad kind: info flow, banner and open-screen use BAIDU and video uses JRTT, while
     * the _ONE and _THREE variants hold 1, the same value as Tencent.
     */
    public static final int AD_INFO_SORT = BAIDU;
    public static final int AD_BANNER_SORT = BAIDU;
    public static final int AD_BANNER_SORT_ONE = 1;
    public static final int AD_COOPEN_SORT = BAIDU;
    public static final int AD_COOPEN_SORT_ONE = 1;
    public static final int AD_VIDEO_SORT = JRTT;
    public static final int AD_COOPEN_SORT_THREE = 1;
    public static final int AD_BANNER_SORT_THREE = Tencent;
    public static int AD_SHOW_TYPE = 3;
    public static boolean AD_JRTT_OFF = true;

    //穿山甲广告位置
    public static String JRTT_VIDEO_ID = "945242323"; //视频广告位ID
    public static String JRTT_INFO_FLOW_ID = "945242327"; //信息流广告位ID
    public static final String JRTT_COOPEN_ID = "5077863"; //开屏广告位ID
    public static String JRTT_BANNER_ID = "945242325";

    //腾讯广告位置
    public static final String TencentAppId = "YOUR_TENCENT_APP_ID";
    public static final String Tencent_VIDEO_ID = "5051515670298908"; //视频广告位ID
    public static final String Tencent_BANNER_ID = "7001314660790540"; //banner广告位ID
    public static final String Tencent_SCREEN_ID = ""; //插屏广告位ID
    public static final String Tencent_COOPEN_ID = "1001819620894406"; //开屏广告位ID
    public static final String Tencent_INFO_FLOW_ID = "8021119691800003"; //信息流ID

    //百度广告位置
    public static final String Baidu_APPID = "YOUR_BAIDU_APP_ID";
    public static String Baidu_VIDEO_ID = ""; //视频广告位ID
    public static String Baidu_BANNER_ID = ""; //banner广告位ID
    public static String Baidu_SCREEN_ID = ""; //插屏广告位ID
    public static String Baidu_COOPEN_ID = ""; //开屏广告位ID

    //穿山甲广告位置
    public static String PANGOLIN_SCREEN_ID = ""; //插屏广告位ID
    public static String PANGOLIN_COOPEN_ID = "887336975"; //开屏广告位ID

    /**
     * Not assigned here, so it stays null until other code sets it.
     */
    public static String mac;
    /**
     * Ad-kind tag strings; Screen equals the log tag used in ScreenHelper.
     */
    public static final String INFO = "INFO";
    public static final String VIDEO = "VIDEO";
    public static final String Screen = "ScreenHelper";
    public static final String Coopen = "COOPEN";
    public static final String BANNER = "BANNER";
    public static final int ChannelId = 9;

    /**
     * Key name whose value is its own text, not a stored flag.
     */
    public static String IS_FIRST_START = "IS_FIRST_START"; //是否为第一次启动


    public static final String APPID = "YOUR_APP_ID";

    public static final String Url_User_XieYi = "http://docs.example/agreement.html";
    public static final String Url_YinSi = "http://docs.example/privacy";
    public static final String Url_TUIA = "https://engine.raisinsta.com/index/activity?appKey=YOUR_TUIA_APP_KEY&adslotId=260820";

}

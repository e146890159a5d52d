package com.ixsavo.keeper.ui.util;

import com.ixsavo.keeper.ad.util.Constants;
import com.ixsavo.keeper.ad.util.Tool;
import com.ixsavo.keeper.entity.Md5;

/**
 * Token of the mac request.
 */
public class Token {

    /**
     * MD5 of the app id followed by today's date, so it changes once a day.
     */
    public static String getTokens() {
        // The app id comes first; swapping the two parts gives a different hash.
        return Md5.md5Decode32(Constants.APPID + Tool.getCurrentDate());
    }
}

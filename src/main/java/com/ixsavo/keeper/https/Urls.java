/*
 * Static OS type code and the two base URLs used for requests.
 */
package com.ixsavo.keeper.https;

public class Urls {
    public static  int OS_TYPE = 0;
    public static String API_BASE_OFF_URL = "https://api.offswitch.example";
    public static String API_REMOTE_URL   = "https://request.remote.example";
}

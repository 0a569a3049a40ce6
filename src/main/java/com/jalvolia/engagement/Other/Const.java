package com.jalvolia.engagement.Other;

/**
 * Holds the shared preference file name and the endpoint URLs for the slider, welcome name, photo
 * categories, wishes and event details.
 */
public class Const {

  /**
   * PreferenceHelper opens its store under this name. Changing it leaves earlier saved values
   * behind in the old file.
   */
  public static String PREF_NAME = "engagement";
  /**
   * Base address of the events API. The "events.api" system property points it at another server.
   */
  public final static String API = System.getProperty("events.api", "https://api.events.example/api/");
    public final static String homeModelService = API + "slider_imgandtext.php";
    public final static String sendname = API + "welcome_name.php";
    public final static String photocat = API + "image.php";
    public final static String sendwishes = API + "add_wishlist.php";
    public final static String wishes = API + "wishlist.php";
    public final static String eventdetail = API + "event_detail.php";

}

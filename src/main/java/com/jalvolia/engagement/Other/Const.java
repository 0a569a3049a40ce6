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
    public final static String homeModelService = "https://api.events.example/api/slider_imgandtext.php";
    public final static String sendname = "https://api.events.example/api/welcome_name.php";
    public final static String photocat = "https://api.events.example/api/image.php";
    public final static String sendwishes = "https://api.events.example/api/add_wishlist.php";
    public final static String wishes = "https://api.events.example/api/wishlist.php";
    public final static String eventdetail = "https://api.events.example/api/event_detail.php";

}

/*
 * Reads and writes two string values, a user name and an alarm flag, in the private
 * SharedPreferences file named by Const.PREF_NAME; each put commits synchronously before
 * returning.
 */
package com.jalvolia.engagement.Other;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceHelper {
    private SharedPreferences app_prefs;
    private Context context;

    public PreferenceHelper(Context context) {
        app_prefs = context.getSharedPreferences(Const.PREF_NAME,
                Context.MODE_PRIVATE);
        this.context = context;
    }

    private final String USER_NAME = "user_name";
    private final String Alarm="alarm";

    public void putUserName(String name) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(USER_NAME, name);
        edit.commit();
    }

    public String getUserName() {
        // Returns null until putUserName has stored a name.
        return app_prefs.getString(USER_NAME, null);
    }

    public void putAlarmFlag(String date) {
        SharedPreferences.Editor edit = app_prefs.edit();
        edit.putString(Alarm, date);
        edit.commit();
    }

    public String getAlarmFlag() {
        // Defaults to "0" when no alarm value has ever been stored.
        return app_prefs.getString(Alarm, "0");
    }

}

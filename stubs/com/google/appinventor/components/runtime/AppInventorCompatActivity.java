// Stand-in for the component runtime's AppInventorCompatActivity: the Activity that screens build on.
package com.google.appinventor.components.runtime;

import android.app.Activity;

public class AppInventorCompatActivity extends Activity {
    private static boolean classicMode;

    /** Kept from the screen's source: whether it asked for the classic look. */
    public static void setClassicModeFromYail(boolean classic) {
        classicMode = classic;
    }
}

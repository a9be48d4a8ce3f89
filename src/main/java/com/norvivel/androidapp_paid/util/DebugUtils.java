/*
 * Offers a static method taking an Activity that returns immediately.
 */
package com.norvivel.androidapp_paid.util;

import android.app.Activity;

public class DebugUtils
{
    public static void riseAndShine(final Activity activity)
    {
        return;
    }
}

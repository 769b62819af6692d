/*
 * Offers an ad setup hook whose init takes a context and performs no work.
 */
package com.galterix.generalappnew.util;

import android.content.Context;

public class AdsInitializer {

    // Intentionally does nothing.
    public static void init(Context context) {
    }
}

/*
 * Static factories that return a for__2, built either as if__2 with no arguments or as do__2 from
 * a Context.
 */
package com.danikula.videocache.for_;

import android.content.Context;

public class int__2 {


    public static for__2 ʻ() {
        return new if__2();
    }

    public static for__2 ʻ(Context context) {
        return new do__2(context);
    }


}

/*
 * Tests bits in an int mask; isFlagSet checks only the lowest bit, so 3 and 1 pass while 2 does
 * not.
 */
package com.bytedance.applog.flags;

public class BitFlags {

    public static boolean hasFlag(int flags, int flag) {
        return (flags & flag) != 0;
    }

    public static boolean isFlagSet(int flags) {
        return hasFlag(flags, 1);
    }
}

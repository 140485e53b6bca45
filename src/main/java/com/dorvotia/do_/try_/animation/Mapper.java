/*
 * Declares a one-method conversion from a T value to an R result.
 */
package com.dorvotia.do_.try_.animation;

public interface Mapper<T, R> {
    R map(T value);
}

/*
 * The standard Base64 alphabet, where a character's index is its 6-bit value, and the '=' padding
 * character.
 */
package it.codec.base64;

class Base64Constants {
    static String ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";
    static char PAD = '=';
}

/*
 * Stands in for the Kotlin stdlib class (obfuscated int__2) that kotlin.do_.do__2 extends.
 */
package kotlin.do_;

class int__2 {
}

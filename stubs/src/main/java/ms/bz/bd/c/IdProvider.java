/*
 * Stand-in for the install SDK's obfuscated helper ms.bz.bd.c.IdProvider: a source of ids for the install SDK; Default is the one used when the app gives none.
 */
package ms.bz.bd.c;

public class IdProvider {
    public static class Default extends IdProvider {
    }
}

/*
 * Stand-in for the install SDK's obfuscated helper ms.bz.bd.c.ExtraConfig: an extra config the app may hand to BDInstall.init.
 */
package ms.bz.bd.c;

public class ExtraConfig {
}

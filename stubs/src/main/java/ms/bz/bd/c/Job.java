/*
 * Stand-in for the install SDK's obfuscated helper ms.bz.bd.c.Job: the base of the install SDK's small tasks.
 */
package ms.bz.bd.c;

public class Job {
}

/*
 * An empty final subclass of int__2 that carries the try_ annotation and adds no members.
 */
package kotlin.do_;

import kotlin.try_;

@try_
public final class do__2 extends int__2 {
}

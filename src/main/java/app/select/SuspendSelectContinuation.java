/*
 * Joins the SelectInstance contract with y3_2 and adds no members.
 */
package app.select;

import app.coroutines.y3_2;

public interface SuspendSelectContinuation<R> extends SelectInstance<R>, y3_2 {
}

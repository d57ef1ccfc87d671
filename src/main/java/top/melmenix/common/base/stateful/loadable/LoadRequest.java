/*
 * Empty marker type with no members, so implementers add nothing.
 */
package top.melmenix.common.base.stateful.loadable;

public interface LoadRequest {

}

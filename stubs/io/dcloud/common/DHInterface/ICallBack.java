/*
 * Stand-in for the host runtime's (io.dcloud) callback that it hands to a splash view; the feature
 * only passes it on.
 */
package io.dcloud.common.DHInterface;

public interface ICallBack {
}

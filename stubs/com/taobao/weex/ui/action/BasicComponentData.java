/*
 * Stand-in for the host UI engine (com.taobao.weex): a component's page data (none is read here).
 */
package com.taobao.weex.ui.action;

public class BasicComponentData {
}

/*
 * Declares an empty public class with no fields or methods.
 */
package com.ak.torch.base.bean;

public class GeneralAdBridge {
}

/*
 * Stand-in for the app's MVP base library, which can't be had here: the base of the answers
 * handed to showContentView.
 */
package com.easyder.wrapper.core.model;

public class BaseVo {
}

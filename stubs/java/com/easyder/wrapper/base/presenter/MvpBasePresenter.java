/*
 * Stand-in for the app's MVP base library, which can't be had here: the presenter type the
 * base activity is declared with.
 */
package com.easyder.wrapper.base.presenter;

public class MvpBasePresenter {
}

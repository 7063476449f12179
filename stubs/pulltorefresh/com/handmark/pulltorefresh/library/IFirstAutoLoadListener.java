/*
 * Stand-in for the app's own fork of PullToRefresh (com.handmark.pulltorefresh.library), which
 * no registry serves as classes. Called once by a PullToRefreshBase view when it is first laid
 * out (or, when set later, right after it is set), so the screen can start its first load.
 */
package com.handmark.pulltorefresh.library;

public interface IFirstAutoLoadListener {
    void onFirstAutoLoad();
}

/*
 * Listener with two no-argument callbacks, requireMoreData and refreshData, for ListBox data
 * loading.
 */
package com.prilevex.controls;

public interface ListBoxRefreshListener {
    void requireMoreData();
    void refreshData();
}

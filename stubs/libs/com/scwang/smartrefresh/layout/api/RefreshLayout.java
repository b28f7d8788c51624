/*
 * Stand-in for SmartRefreshLayout v1: the layout as refresh and load-more listeners receive it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}

package com.scwang.smartrefresh.layout.api;

// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout): api.RefreshKernel.
// Handed to a footer in onInitialized.

public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}

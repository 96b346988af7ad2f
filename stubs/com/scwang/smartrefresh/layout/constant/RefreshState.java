package com.scwang.smartrefresh.layout.constant;

// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh:SmartRefreshLayout): constant.RefreshState.
// Only the states this stand-in passes through.

public enum RefreshState {
    None, Refreshing, Loading
}

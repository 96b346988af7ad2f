/*
 * Groups two FriendsBean lists. Nothing here initialises them, so either can be null.
 */
package com.base.project.app.bean.mine;

import java.util.List;

public class MyFriendsDataBean {

    //我的好友
    public List<FriendsBean> friend;
    //我加的好友
    public List<FriendsBean> unfriend;
}

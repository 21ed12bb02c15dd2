/*
 * Wraps one page of messages from getUserNewsByCons. setList lets the page's list be replaced
 * after it has been parsed.
 */
package com.obtavan.uziborrow.data;

import com.obtavan.uziborrow.bean.UserMessageBean;
import java.util.List;

/**
 * One page of the user's messages.
 */
public class UserMessageData {

    private List<UserMessageBean> list;

    public List<UserMessageBean> getList() {
        return list;
    }

    public void setList(List<UserMessageBean> list) {
        this.list = list;
    }
}

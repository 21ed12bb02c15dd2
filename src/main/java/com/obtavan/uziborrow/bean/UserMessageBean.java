/*
 * Holds one message from the server, filled by Gson and read through getters; only status has a
 * setter, so the read state can be changed in place while the other fields stay as the server sent
 * them.
 */
package com.obtavan.uziborrow.bean;

import java.io.Serializable;

/**
 * A message to the user: status 1 unread, 2 read.
 */
public class UserMessageBean implements Serializable {

    private String id;
    /**
     * An int, unlike the String fields, so a message whose answer lacks status is left at 0, which
     * is neither documented state.
     */
    private int status;
    private String newsTitle;
    private String newsDetail;
    private String createDate;

    public String getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getNewsTitle() {
        return newsTitle;
    }

    public String getNewsDetail() {
        return newsDetail;
    }

    public String getCreateDate() {
        return createDate;
    }
}

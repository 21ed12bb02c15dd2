/*
 * Pairs a message id with a long status and writes both after the BaseParams content.
 */
package com.obtavan.uziborrow.request;

public class UserMessageDetailParams extends BaseParams{
    private String id;
    private long status;

    public UserMessageDetailParams(String id,long status){
        this.id=id;
        this.status=status;
    }

    @Override
    public String toString() {
        // status is quoted like text, so a status of 2 becomes status:'2'.
        return "{" + super.toString() +
                ", id:'" + id + '\'' +
                ", status:'" + status + '\'' +
                '}';
    }
}

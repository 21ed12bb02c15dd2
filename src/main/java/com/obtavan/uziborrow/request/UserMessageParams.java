/*
 * Carries paging values for a message list; toString writes pageNo and pageSize after the
 * BaseParams content.
 */
package com.obtavan.uziborrow.request;

public class UserMessageParams extends BaseParams{
    private int status;
    private int pageNo;
    private int pageSize;

    public UserMessageParams(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        // Paging values are quoted like text: page 1 with size 10 gives pageNo:'1', pageSize:'10'.
        return "{" + super.toString() +
                ", pageNo:'" + pageNo + '\'' +
                ", pageSize:'" + pageSize + '\'' +
                '}';
    }

}

/*
 * Carries a status filter and paging values. toString quotes the int page number and size, so
 * pageNo 1 and pageSize 10 become pageNo:'1', pageSize:'10'.
 */
package com.obtavan.uziborrow.request;

public class MyLoanOrMyReturnLoanParams extends BaseParams {
    private String status;
    //分页的页码
    private int pageNo;
    //每页条数
    private int pageSize;

    public MyLoanOrMyReturnLoanParams(String status, int pageNo, int pageSize) {
        super();
        this.status = status;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    @Override
    public String toString() {
        return "{" +
                super.toString() +
                ", status:'" + status + '\'' +
                ", pageNo:'" + pageNo + '\'' +
                ", pageSize:'" + pageSize + '\'' +
                '}';
    }
}

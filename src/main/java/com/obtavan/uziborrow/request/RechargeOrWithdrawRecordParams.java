/*
 * Carries an order flag and paging values for the record list. Like MyLoanOrMyReturnLoanParams,
 * toString quotes the int pageNo and pageSize, so page 2 with size 20 becomes pageNo:'2',
 * pageSize:'20'.
 */
package com.obtavan.uziborrow.request;

/**
 * 充值/提现记录
 */
public class RechargeOrWithdrawRecordParams extends BaseParams{

        private String order_flag;
        //分页的页码
        private int pageNo;
        //每页条数
        private int pageSize;

        public RechargeOrWithdrawRecordParams(String order_flag, int pageNo, int pageSize) {
            super();
            this.order_flag = order_flag;
            this.pageNo = pageNo;
            this.pageSize = pageSize;
        }

        @Override
        public String toString() {
            return "{" +
                    super.toString() +
                    ", order_flag:'" + order_flag + '\'' +
                    ", pageNo:'" + pageNo + '\'' +
                    ", pageSize:'" + pageSize + '\'' +
                    '}';
        }

}

/*
 * Holds a borrow status code as text and turns it into a display label.
 */
package com.obtavan.uziborrow.data;

import com.obtavan.uziborrow.utils.StringUtil;

import java.io.Serializable;

public class BorrowsStatusData implements Serializable {

    private String borrowStatus;

    public void setBorrowStatus(String borrowStatus) {
        this.borrowStatus = borrowStatus;
    }

    public String getBorrowStatus() {
        return borrowStatus;
    }

    /**
     * Maps the codes "0" through "6" to their labels by exact string match. Null, blank or any
     * other code, such as "7" or " 4", keeps the default error label.
     */
    public String getBorrowStatusString() {
        String bStatus = "返回数据有误";
        if(StringUtil.isNotBlank(borrowStatus)){
            if("0".equals(borrowStatus)){
                bStatus = "初审中";
            }else if("1".equals(borrowStatus)){
                bStatus = "初审未通过";
            }else if("2".equals(borrowStatus)){
                bStatus = "人工审核中";
            }else if("3".equals(borrowStatus)){
                bStatus = "人工审核未通过";
            }else if("4".equals(borrowStatus)){
                bStatus = "还款中";
            }else if("5".equals(borrowStatus)){
                bStatus = "已还款";
            }else if("6".equals(borrowStatus)){
                bStatus = "已逾期";
            }
        }
        return bStatus;
    }

}

/*
 * toString writes id, delFlag and status after the BaseParams content, while toDelString writes
 * only the BaseParams content and drops all three.
 */
package com.obtavan.uziborrow.request;

public class UserMessageDelParams extends BaseParams{
    private String id;
    private int delFlag;
    private int status;

    /**
     * With this constructor id stays null and both ints stay 0, so toString would print id:'null',
     * delFlag:'0', status:'0'.
     */
    public UserMessageDelParams() {
    }

    public UserMessageDelParams(String id, int delFlag,int status) {
        this.id = id;
        this.delFlag = delFlag;
        this.status=status;
    }

    @Override
    public String toString() {
        // The int fields are quoted like text, so a delFlag of 1 is written as delFlag:'1'.
        return "{" + super.toString() +
                ", id:'" + id +'\'' +
                ", delFlag:'" + delFlag +'\'' +
                ", status:'" + status +'\'' +
                '}';
    }

    public String toDelString(){
        return "{" + super.toString() +
                 '}';
    }
}

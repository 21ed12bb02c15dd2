package com.obtavan.uziborrow.data;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the user's reward records: what each invited friend earned the user.
 */
public class MyRewardData {

    private List<RewardBean> list;

    public List<RewardBean> getList() {
        return list;
    }

    public void setList(List<RewardBean> list) {
        this.list = list;
    }

    /**
     * One reward: the invited friend's mobile, the amount and when it was granted.
     */
    public static class RewardBean implements Serializable {

        private String mobile;
        private String money;
        private String createDate;

        public String getMobile() {
            return mobile;
        }

        public String getMoney() {
            return money;
        }

        public String getCreateDate() {
            return createDate;
        }
    }
}

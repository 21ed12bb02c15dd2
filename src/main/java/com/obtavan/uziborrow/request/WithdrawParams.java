/*
 * Wraps one requested withdrawal amount, kept as a string, and writes it after the BaseParams
 * content.
 */
package com.obtavan.uziborrow.request;

/**
 * 提现
 */
public class WithdrawParams extends BaseParams {
    private String application_money;

    public WithdrawParams(String application_money) {
        this.application_money = application_money;
    }

    @Override
    public String toString() {
        return "{" + super.toString() +
                ", application_money:'" + application_money + '\'' +
                '}';
    }
}

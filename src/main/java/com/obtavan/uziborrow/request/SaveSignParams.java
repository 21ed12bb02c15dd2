/*
 * Carries a signing result and a no_agree value and writes them after the BaseParams text.
 */
package com.obtavan.uziborrow.request;

public class SaveSignParams extends BaseParams {
    private String result_sign;
    private String no_agree;

    public SaveSignParams(String result_sign, String no_agree) {
        this.result_sign = result_sign;
        this.no_agree = no_agree;
    }

    @Override
    public String toString() {
        // The first added field starts with a comma and no space, unlike most sibling classes;
        // fields appear in the order written here.
        return "{" + super.toString() +
                ",result_sign:'" + result_sign + '\'' +
                ", no_agree:'" + no_agree + '\'' +
                '}';
    }

}

/*
 * Collects identity-card and bank-card details, card image references, registered-address detail
 * and signing fields, all fixed at construction, and writes them through toString after the
 * BaseParams content. The constructor takes fifteen strings in the same order as the fields and
 * the output. Because every argument has the String type, a swapped argument still compiles, so
 * callers must keep the positions straight.
 */
package com.obtavan.uziborrow.request;

/**
 * 用户信息
 *
 */
public class UserInfoIdCardParams extends BaseParams {
    private String username;
    private String idcard;

    //银行卡号
    private String bankcardNo;
    private String idcard_z;
    private String idcard_f;
    private String idcard_hand;
    private String hujiAdrDetail;

    private String gender;//性别
    private String nationality;
    private String birthday;
    private String idcardIssued;
    private String idcardValidity;

    private String no_order;
    private String result_sign;
    private String no_agree;

    /**
     * Stores each argument unchanged with no validation, so empty or null strings pass straight
     * into the output.
     */
    public UserInfoIdCardParams(String username, String idcard, String bankcardNo, String idcard_z, String idcard_f,
                                String idcard_hand, String hujiAdrDetail, String gender, String nationality, String birthday,
                                String idcardIssued, String idcardValidity, String no_order, String result_sign, String no_agree) {
        this.username = username;
        this.idcard = idcard;
        this.bankcardNo = bankcardNo;
        this.idcard_z = idcard_z;
        this.idcard_f = idcard_f;
        this.idcard_hand = idcard_hand;
        this.hujiAdrDetail = hujiAdrDetail;
        this.gender = gender;
        this.nationality = nationality;
        this.birthday = birthday;
        this.idcardIssued = idcardIssued;
        this.idcardValidity = idcardValidity;
        this.no_order = no_order;
        this.result_sign = result_sign;
        this.no_agree = no_agree;
    }

    @Override
    public String toString() {
        // Each key is spelled exactly like its field, including the snake_case ones, so renaming a
        // field here also changes the key in the produced text.
        return "{" + super.toString() +
                ", username:'" + username + '\'' +
                ", idcard:'" + idcard + '\'' +
                ", bankcardNo:'" + bankcardNo + '\'' +
                ", idcard_z:'" + idcard_z + '\'' +
                ", idcard_f:'" + idcard_f + '\'' +
                ", idcard_hand:'" + idcard_hand + '\'' +
                ", hujiAdrDetail:'" + hujiAdrDetail + '\'' +
                ", gender:'" + gender + '\'' +
                ", nationality:'" + nationality + '\'' +
                ", birthday:'" + birthday + '\'' +
                ", idcardIssued:'" + idcardIssued + '\'' +
                ", idcardValidity:'" + idcardValidity + '\'' +
                ", no_order:'" + no_order + '\'' +
                ", result_sign:'" + result_sign + '\'' +
                ", no_agree:'" + no_agree + '\'' +
               '}';

    }
}

/*
 * Holds identity-card photos, name, card number and bank card number, together with further
 * identity details, an order number, a result sign and a confirmation code. setBankcardNo strips
 * spaces from the bank card number before storing it. checkParam checks the entered values in a
 * fixed order and returns the first problem as a message, or null. Serializable lets the record
 * pass between screens.
 */
package com.obtavan.uziborrow.bean;

import com.obtavan.uziborrow.utils.StringUtil;

import java.io.Serializable;

/**
 * <p>
 *     基本信息：身份证照片、姓名、身份证号、银行卡号
 * </p>
 */
public class UserInfoIdCardBean implements Serializable{

    private String idcard; //身份证
    private String bankcardNo; //银行卡号
    private String username;  //用户姓名
    /**
     * The three photo fields are plain strings; checkParam only requires each to be non-blank and
     * never looks at their contents.
     */
    private String idcardZ; // 身份证正面相片
    private String idcardF; // 身份证反面相片
    private String idcardHand; // 手持身份证相片
    private String hujiAdrDetail; // 户籍详细地址（XX市XX区XXXXX）
    /**
     * A string code, "1" for male and "0" for female, per its note.
     */
    private String gender; // 性别1：男，0：女
    private String nationality;
    private String birthday;
    private String idcardIssued;
    private String idcardValidity;
    private String noOrder;// 订单号
    /**
     * A string code, per its note: "1" success without further verification, "2" success needing
     * verification, "3" failure. no_agree is the code noted for the verification case.
     */
    private String result_sign; //请根据这个判断: 1:成功不需验证  2 :成功需验证  3 :失败
    private String no_agree; // 需验证的用户唯一确认码

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getBankcardNo() {
        return bankcardNo;
    }

    public void setBankcardNo(String bankcardNo) {
        // Spaces are removed, so a number typed in groups such as "1234 5678 9012 3456" (19
        // characters) is stored as 16 characters, and the length check in checkParam counts no
        // spaces. Null or blank input is stored as given.
        if (StringUtil.isNotBlank(bankcardNo)) {
            this.bankcardNo = bankcardNo.replace(" ", "");
        } else {
            this.bankcardNo = bankcardNo;
        }
    }

    public String getIdcardZ() {
        return idcardZ;
    }

    public void setIdcardZ(String idcardZ) {
        this.idcardZ = idcardZ;
    }

    public String getIdcardF() {
        return idcardF;
    }

    public void setIdcardF(String idcardF) {
        this.idcardF = idcardF;
    }

    public String getIdcardHand() {
        return idcardHand;
    }

    public void setIdcardHand(String idcardHand) {
        this.idcardHand = idcardHand;
    }

    public String getHujiAdrDetail() {
        return hujiAdrDetail;
    }

    public void setHujiAdrDetail(String hujiAdrDetail) {
        this.hujiAdrDetail = hujiAdrDetail;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNationality() {
        return nationality;
    }

    public void setNationality(String nationality) {
        this.nationality = nationality;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getIdcardIssued() {
        return idcardIssued;
    }

    public void setIdcardIssued(String idcardIssued) {
        this.idcardIssued = idcardIssued;
    }

    public String getIdcardValidity() {
        return idcardValidity;
    }

    public void setIdcardValidity(String idcardValidity) {
        this.idcardValidity = idcardValidity;
    }

    public String getNoOrder() {
        return noOrder;
    }

    public void setNoOrder(String noOrder) {
        this.noOrder = noOrder;
    }

    public String getResult_sign() {
        return result_sign;
    }

    public void setResult_sign(String result_sign) {
        this.result_sign = result_sign;
    }

    public String getNo_agree() {
        return no_agree;
    }

    public void setNo_agree(String no_agree) {
        this.no_agree = no_agree;
    }

    /**
     * Blank checks come first, then formats. idcard must pass StringUtil.isCardNumber, and
     * bankcardNo, already stripped of spaces, must be at least 14 characters long. For example, a
     * card number that is 13 characters after stripping yields "请填写正确的银行卡号", as long as the
     * earlier checks pass.
     */
    public String checkParam() {
        return StringUtil.isBlank(idcardZ) ? "请上传身份证人像面" :
                StringUtil.isBlank(idcardF) ? "请上传身份证国徽面" :
                        StringUtil.isBlank(idcardHand) ? "请上传手持身份证" :
                                StringUtil.isBlank(username) ? "请填写姓名" :
                                        StringUtil.isBlank(idcard) ? "请填写身份证号" :
                                                StringUtil.isBlank(bankcardNo) ? "请填写银行卡号" :
                                                        !StringUtil.isCardNumber(idcard) ? "身份证号格式不正确" :
                                                                (StringUtil.isNotBlank(bankcardNo) && bankcardNo.length() < 14) ? "请填写正确的银行卡号" : null;
    }
}

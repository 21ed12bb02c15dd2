/*
 * Holds the user's occupation, education, marriage status and current address. checkParam reports
 * the first missing item as a prompt, or null when all are filled.
 */
package com.obtavan.uziborrow.bean;

import com.obtavan.uziborrow.utils.StringUtil;

import java.io.Serializable;

/**
 * <p>
 * 用户信息：1职业、2学历、3婚姻、4现居地址
 * </p>
 */
public class UserInfoBean implements Serializable {

    private String professional;// 职业
    private String education;// 学历

    private String marriage;// 婚姻
    /**
     * liveAdr and liveAdrDetail are checked separately, so a chosen area without a detailed
     * address still fails with the last prompt.
     */
    private String liveAdr;// 现居地址
    private String liveAdrDetail;// 现居地址详细


    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getMarriage() {
        return marriage;
    }

    public void setMarriage(String marriage) {
        this.marriage = marriage;
    }

    public String getLiveAdr() {
        return liveAdr;
    }

    public void setLiveAdr(String liveAdr) {
        this.liveAdr = liveAdr;
    }

    public String getLiveAdrDetail() {
        return liveAdrDetail;
    }

    public void setLiveAdrDetail(String liveAdrDetail) {
        this.liveAdrDetail = liveAdrDetail;
    }

    /**
     * The order of checks decides which prompt the user sees first: with both education and
     * liveAdrDetail blank, only "请选择学历" is returned. A null result is the sole signal that every
     * field passed.
     */
    public String checkParam() {
        return StringUtil.isBlank(professional) ? "请填写职业" :
                StringUtil.isBlank(education) ? "请选择学历" :
                        StringUtil.isBlank(marriage) ? "请选择婚姻状况" :
                                StringUtil.isBlank(liveAdr) ? "请选择现居地址" :
                                        StringUtil.isBlank(liveAdrDetail) ? "请填写现居详细地址" : null;
    }
}

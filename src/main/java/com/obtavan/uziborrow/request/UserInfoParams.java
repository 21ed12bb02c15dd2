/*
 * Holds occupation, education, marriage and home-address fields and writes them after the
 * BaseParams content as quoted key-value text.
 */
package com.obtavan.uziborrow.request;

/**
 * 用户信息
 *
 */
public class UserInfoParams extends BaseParams {
    private String professional;
    private String education;
    private String marriage;
    private String liveAdr;
    private String liveAdrDetail;

    public UserInfoParams(String professional, String education, String marriage, String liveAdr, String liveAdrDetail) {
        this.professional = professional;
        this.education = education;
        this.marriage = marriage;
        this.liveAdr = liveAdr;
        this.liveAdrDetail = liveAdrDetail;
    }

    @Override
    public String toString() {
        // Keys appear in constructor order; liveAdr and liveAdrDetail are separate values, both
        // written as given.
        return "{" + super.toString() +
                ", professional:'" + professional + '\'' +
                ", education:'" + education + '\'' +
                ", marriage:'" + marriage + '\'' +
                ", liveAdr:'" + liveAdr + '\'' +
                ", liveAdrDetail:'" + liveAdrDetail + '\'' +
               '}';

    }
}

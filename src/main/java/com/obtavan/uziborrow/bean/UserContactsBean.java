/*
 * Holds a user's contact and emergency-contact details and validates them. checkParams returns the
 * first problem found as a message, or null when every field passes.
 */
package com.obtavan.uziborrow.bean;

import com.obtavan.uziborrow.utils.StringUtil;

import java.io.Serializable;

/**
 *
 * <p>
 *     用户联系人相关
 * </p>
 */
public class UserContactsBean implements Serializable{

    private String contactName; // 联系人
    private String relation;//| 与其关系    配偶,父母,子女 等
    private String contactPhone;//  联系电话
    private String urgencyName;// 紧急联系人
    private String urgencyPhone;// 紧急联系人电话

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getRelation() {
        return relation;
    }

    public void setRelation(String relation) {
        this.relation = relation;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getUrgencyName() {
        return urgencyName;
    }

    public void setUrgencyName(String urgencyName) {
        this.urgencyName = urgencyName;
    }

    public String getUrgencyPhone() {
        return urgencyPhone;
    }

    public void setUrgencyPhone(String urgencyPhone) {
        this.urgencyPhone = urgencyPhone;
    }

    /**
     * Checks run in a fixed order and stop at the first failure: blank contact name, then phone,
     * relation, emergency name and emergency phone, then the formats of both phones. A phone fails
     * if it is shorter than 11 characters or StringUtil.isPhone rejects it. For example, a
     * 10-digit contact phone with a valid emergency phone yields "联系人电话不正确".
     */
    public String checkParams() {
        return StringUtil.isBlank(contactName) ? "请填写联系人" :
                StringUtil.isBlank(contactPhone) ? "请填写联系人电话" :
                        StringUtil.isBlank(relation)?"请选择联系人关系" :
                                StringUtil.isBlank(urgencyName)?"请填写紧急联系人" :
                                        StringUtil.isBlank(urgencyPhone)?"请填写紧急联系人电话" :
                                                StringUtil.isNotBlank(contactPhone) && (contactPhone.length() < 11 || !StringUtil.isPhone(contactPhone))? "联系人电话不正确" :
                                                        (StringUtil.isNotBlank(urgencyPhone) && (urgencyPhone.length() < 11 || !StringUtil.isPhone(urgencyPhone)))?"紧急联系人电话不正确" : null;
    }
}

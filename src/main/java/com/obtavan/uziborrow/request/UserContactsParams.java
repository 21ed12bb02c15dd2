/*
 * Gathers a contact name and phone, a relation, and an urgent-contact name and phone. toString
 * writes all five after the BaseParams content, in constructor order.
 */
package com.obtavan.uziborrow.request;

/**
 * 用户联系人
 */
public class UserContactsParams extends BaseParams {
    private String contactName;
    private String relation;
    private String contactPhone;
    private String urgencyName;
    private String urgencyPhone;


    public UserContactsParams(String contactName, String relation, String contactPhone, String urgencyName, String urgencyPhone) {
        this.contactName = contactName;
        this.relation = relation;
        this.contactPhone = contactPhone;
        this.urgencyName = urgencyName;
        this.urgencyPhone = urgencyPhone;

    }

    @Override
    public String toString() {
        // Each value is quoted as given; nothing here checks the phone fields, and a null value
        // prints as 'null'.
        return "{" + super.toString() +
                ", contactName:'" + contactName + '\'' +
                ", relation:'" + relation + '\'' +
                ", contactPhone:'" + contactPhone + '\'' +
                ", urgencyName:'" + urgencyName + '\'' +
                ", urgencyPhone:'" + urgencyPhone + '\'' +
                '}';
    }
}

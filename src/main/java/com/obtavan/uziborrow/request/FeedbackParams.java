/*
 * Carries the feedback text and a contact, both quoted in toString after the BaseParams fields; a
 * null value is written as 'null'.
 */
package com.obtavan.uziborrow.request;

public class FeedbackParams extends BaseParams {
    private String opinion;
    private String contact_way;

    public FeedbackParams(String opinion, String contact_way) {
        super();
        this.opinion = opinion;
        this.contact_way = contact_way;
    }

    @Override
    public String toString() {
        return "{" +
                super.toString() +
                ", opinion:'" + opinion + '\'' +
                ", contact_way:'" + contact_way + '\'' +
                '}';
    }
}

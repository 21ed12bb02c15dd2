/*
 * Request parameters carrying task_id and auth_type; toString appends both, quoted, after the
 * BaseParams fields inside braces.
 */
package com.obtavan.uziborrow.request;

/**
 * 获取用户认证信息
 */
public class AuthenticationInfoParams extends BaseParams{
    private String task_id;
    private String auth_type;

    public AuthenticationInfoParams(String task_id, String auth_type) {
        super();
        this.task_id = task_id;
        this.auth_type = auth_type;
    }

    @Override
    public String toString() {
        return "{" +
                super.toString() +
                ", task_id:'" + task_id + '\'' +
                ", auth_type:'" + auth_type + '\'' +
                '}';
    }
}

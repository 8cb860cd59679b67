/*
 * Read-only holder for the token and user id that login returns.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.auth;

/**
 * 登录结果
 */
public class LoginBean {
    private String token;
    private String user_id;

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }
}

package app.data.token;

/**
 * 通知名为 token 的页面重新加载
 */
public class TokenHolder {
    private final String token;

    public TokenHolder(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

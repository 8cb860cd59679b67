/*
 * Wraps a data object that holds the service token, read as getData().getToken(). data is null
 * until it is filled.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent;

/**
 * 客服服务令牌
 */
public class TxServiceBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}

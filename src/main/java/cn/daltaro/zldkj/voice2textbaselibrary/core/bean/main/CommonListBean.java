/*
 * One key/value pair of server configuration, with both parts kept as strings.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main;

/**
 * 服务端配置项
 */
public class CommonListBean {
    private String config_key;
    private String config_value;

    public String getConfig_key() {
        return config_key;
    }

    public String getConfig_value() {
        return config_value;
    }
}

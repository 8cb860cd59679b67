/*
 * Generic envelope for server replies: a status code, a message and a payload whose type T each
 * caller picks per request. Callers read the payload after checking the status.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean;

/**
 * 接口统一返回结构，status 为 1 表示成功
 */
public class BaseResponse<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}

/*
 * Service message list whose data holds each message as a raw JSON string. TalkBean is the shape
 * each string parses into, with a message id, a type and a sender.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.tencent;

import java.util.List;

/**
 * 客服消息列表，每条消息为 JSON 字符串（解析为 TalkBean）
 */
public class TxTalkBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Strings, not objects, so each one must be parsed into TalkBean separately.
         */
        private List<String> msgs;

        public List<String> getMsgs() {
            return msgs;
        }
    }

    public static class TalkBean {
        private String msgId;
        private String msgType;
        private String from;

        public String getMsgId() {
            return msgId;
        }

        public String getMsgType() {
            return msgType;
        }

        public String getFrom() {
            return from;
        }
    }
}

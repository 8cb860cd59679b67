package app.base.library.common.event.ad.feedback;

/**
 * 信息流广告被点了不感兴趣
 */
public class MessageEvent {
}

package app.voice.base.module.model.event.common;

/**
 * 订单页通用刷新
 */
public class CommonEvent {
}

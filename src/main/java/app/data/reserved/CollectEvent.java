package app.data.reserved;

/**
 * 首页触发事件
 */
public class CollectEvent {
}

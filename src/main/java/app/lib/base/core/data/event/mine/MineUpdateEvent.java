package app.lib.base.core.data.event.mine;

/**
 * 刷新“我的”页面用户信息
 */
public class MineUpdateEvent {
}

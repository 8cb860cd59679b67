package app.lib.base.core.data.event.common;

/**
 * 用户详情已保存
 */
public class UserDetailEvent {
}

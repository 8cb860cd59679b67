package app.base.lib.core.event.model.state;

/**
 * VIP 或广告状态已变化
 */
public class VipStateEvent {
}

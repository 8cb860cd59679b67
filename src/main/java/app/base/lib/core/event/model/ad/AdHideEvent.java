package app.base.lib.core.event.model.ad;

/**
 * 隐藏所有广告视图
 */
public class AdHideEvent {
}

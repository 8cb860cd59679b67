/*
 * Immutable event holding a target tab index; the constructor makes no range check.
 */
package app.data.model;

/**
 * 切换首页标签
 */
public class TabSwitchEvent {
    private final int tabIndex;

    public TabSwitchEvent(int tabIndex) {
        this.tabIndex = tabIndex;
    }

    public int getTabIndex() {
        return tabIndex;
    }
}

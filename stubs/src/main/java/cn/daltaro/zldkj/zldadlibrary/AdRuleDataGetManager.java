// Stand-in for the maker's ad library rule updater: there is no ad rule server, so both calls do nothing.
package cn.daltaro.zldkj.zldadlibrary;

public class AdRuleDataGetManager {
    private static final AdRuleDataGetManager INSTANCE = new AdRuleDataGetManager();

    public static AdRuleDataGetManager getInstance() {
        return INSTANCE;
    }

    public void updataAdConfigInfo() {
    }

    public void destoryOfUpdatAdConfig() {
    }
}

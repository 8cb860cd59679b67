// Stand-in for MagicIndicator (net.lucode.hackware.magicindicator): where one tab sits.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public int mLeft;
    public int mRight;
}

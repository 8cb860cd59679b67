package cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other;

/**
 * 好评奖励结果
 */
public class AddUserAppNumBean {
}

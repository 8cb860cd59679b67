// Stand-in for the Tencent GDT ad SDK type (never loaded here).
package com.qq.e.ads.rewardvideo;

public class RewardVideoAD {
}

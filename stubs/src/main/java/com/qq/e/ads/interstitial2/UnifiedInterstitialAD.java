// Stand-in for the Tencent GDT ad SDK type (never loaded here).
package com.qq.e.ads.interstitial2;

public class UnifiedInterstitialAD {
}

/*
 * Opens a purchase screen with a "key_type" extra chosen by checking goods types against the
 * ranked list held in settings. The ranked list is a single string, and membership is tested with
 * contains, which is a substring match. openPurchasePage tries type, then otherType, then a
 * default derived from type, and always opens BuyComboActivity. openPurchaseForType opens
 * BuyComboActivity for a listed type and VipPrivilegeActivity otherwise.
 */
package app.purchase;

import android.os.Bundle;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.zenravio.recorder.voicetotext.ui.my.activity.BuyComboActivity;
import cn.zenravio.recorder.voicetotext.ui.my.activity.VipPrivilegeActivity;
import app.settings.AppSettings;

public class PurchaseLauncher {

    public static void openPurchasePage(BaseActivity activity, String type, String otherType) {
        String rankNum = AppSettings.getGoodsTypeRankNum();
        // Substring test: a ranked string "12" counts as containing "2".
        boolean inRank = rankNum.contains(type);
        boolean otherInRank = rankNum.contains(otherType);

        // The default is the opposite of 4 and 2: type "4" gives "2", type "2" gives "4", and any
        // other type gives "2".
        if (type.equals("4")) {
            startBuyCombo(activity, type, otherType, "2", inRank, otherInRank);
        } else if (type.equals("2")) {
            startBuyCombo(activity, type, otherType, "4", inRank, otherInRank);
        } else {
            startBuyCombo(activity, type, otherType, "2", inRank, otherInRank);
        }
    }

    public static void startBuyCombo(BaseActivity activity, String type, String otherType,
                                       String defaultType, boolean typeInRank, boolean otherInRank) {
        Bundle bundle = new Bundle();
        // Priority order: type first, then otherType, then the default. For example, if type and
        // otherType are both unlisted and type is "4", the extra becomes "2".
        if (typeInRank) {
            bundle.putString("key_type", type);
        } else if (otherInRank) {
            bundle.putString("key_type", otherType);
        } else {
            bundle.putString("key_type", defaultType);
        }
        activity.startActivity(BuyComboActivity.class, bundle);
    }

    public static void openPurchaseForType(BaseActivity activity, String type) {
        String rankNum = AppSettings.getGoodsTypeRankNum();
        boolean inRank = rankNum.contains(type);
        Bundle bundle = new Bundle();

        // Both branches put the same extra; only the target screen differs.
        if (inRank) {
            bundle.putString("key_type", type);
            activity.startActivity(BuyComboActivity.class, bundle);
        } else {
            bundle.putString("key_type", type);
            activity.startActivity(VipPrivilegeActivity.class, bundle);
        }
    }

    /**
     * Thin alias that only forwards to openPurchasePage.
     */
    public static void launchWithType(BaseActivity activity, String type, String otherType) {
        openPurchasePage(activity, type, otherType);
    }

    public static void launch(BaseActivity activity, String type) {
        openPurchaseForType(activity, type);
    }
}

/*
 * Purchase screen that pages between plan fragments under a tab indicator and opens on the tab
 * matching the plan type passed in the intent. Leaving through back or the arrow either finishes
 * at once or, depending on app flags and the build channel, shows one of two reward dialogs.
 * Confirming a dialog asks the presenter for a random comment, which onCommentCopied puts on the
 * clipboard before showing a praise popup. isCopy and lastCommentTime carry state across leaving
 * and returning: onResume calls addAppNum only if more than 12 seconds have passed since the copy
 * or failed payment. onAppNumAdded then stores the reward flag and refreshes.
 */
package cn.zenravio.recorder.voicetotext.ui.my.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.order.GetCommentRandomBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.AddUserAppNumBean;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.app.App;
import cn.zenravio.recorder.voicetotext.ui.login.LoginActivity;
import cn.zenravio.recorder.voicetotext.ui.my.fragment.DiamondVipComboFragment;
import cn.zenravio.recorder.voicetotext.ui.my.fragment.SwitchTextComboFragment;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import app.lib.base.core.ui.contract.main.HomeContract;
import app.order.pay.HomePresenter;
import common.voice.base.module.ui.widget.dialog.VipDialog;
import common.voice.base.module.ui.widget.dialog.TipDialog;
import core.voice.base.module.util.FragmentPagerUtil;
import app.util.FileUtils;
import app.util.StatusBarUtil;
import app.util.ChannelUtil;
import app.util.ListUtils;
import app.settings.AppSettings;
import app.prefs.CommonPrefs;
import app.prefs.UserPrefs;

import core.ui.widget.indicator.navigator.tab.adapter.TabsAdapter;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * @desc : 充值界面Activity
 */
public class BuyComboActivity extends BaseActivity<HomePresenter> implements HomeContract.View {

    /**
     * Intent extra key holding the plan type string. getBundleData reads it into type.
     */
    public static final String KEY_TYPE = "key_type";

    @BindView(R.id.magicIndicator)
    public MagicIndicator magicIndicator;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;


    //跳转类型
    public String type = "4";

    public TipDialog huaweiDialog;
    //标题集合
    public List<String> titles = new ArrayList<>();
    //fragment集合
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Time of the last comment copy or failed payment, in milliseconds. onResume measures against
     * it.
     */
    public long lastCommentTime = 0;

    /**
     * Arms the elapsed-time check in onResume. That check clears it whether or not the reward is
     * granted.
     */
    public boolean isCopy = false;

    @Override
    public void initEventAndData() {
        // Must run before the pager and tab setup, because it replaces both list objects those
        // setups receive.
        switchFragmentData();
        FragmentPagerUtil.setup(viewPager, fragments, getSupportFragmentManager());

        CommonNavigator commonNavigator = new CommonNavigator(this);
        //设置标签居中
        commonNavigator.setScrollPivotX(0.5f);
        commonNavigator.setAdapter(new TabsAdapter(context, viewPager, titles));
        commonNavigator.setAdjustMode(true);
        magicIndicator.setNavigator(commonNavigator);

        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Runs after the indicator is bound, so the chosen tab and the indicator stay in sync.
        int indexCombo = indexOfCombo(type);

        viewPager.setCurrentItem(indexCombo);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    @Override
    public void inject() {
        if (null == presenter) {
            presenter = new HomePresenter();
        }
    }

    @Override
    public void onReload() {
        // Reloading rebuilds both lists and binds the pager and indicator again from scratch.
        initEventAndData();
    }


    @Override
    public void onBackPressed() {
        goBack();
    }


    @OnClick({R.id.iv_navigation_bar_left})
    public void onViewClicked() {
        if (isFastDoubleClick()) {
            return;
        }
        goBack();
    }

    @Override
    public void initViews() {

        // 状态栏颜色
        StatusBarUtil.setStatusBarColor(context, getWindow(), R.color.bg_gray_282828, R.color.bg_white);
        // Overwrites the default type "4" with the value from the intent extras.
        getBundleData();
    }


    private void getBundleData() {
        //获取跳转的套餐类型
        Bundle bundle = getIntent().getExtras();
        type = bundle.getString(KEY_TYPE);
    }

    //type转成index
    private int indexOfCombo(String comboType) {
        // Returns the last position whose entry equals comboType, or 0 when none matches. For
        // example, ranks {"2","4"} with type "4" give 1. This matches the tab index only while
        // every ranked entry produced a tab.
        String[] goodsTypeRankNums = AppSettings.getGoodsTypeRankNums();
        int indexDefault = 0;
        for (int i = 0; i < goodsTypeRankNums.length; i++) {
            if (comboType.equals(goodsTypeRankNums[i])) {
                indexDefault = i;
            }
        }
        return indexDefault;
    }

    private void switchFragmentData() {
        String[] goodsTypeRankNums = AppSettings.getGoodsTypeRankNums();
        titles = new ArrayList<>();
        fragments = new ArrayList<>();

        for (int i = 0; i < goodsTypeRankNums.length; i++) {
            // Only "4" and "2" produce tabs, in ranking order. Any other entry is skipped without
            // a placeholder.
            if (goodsTypeRankNums[i].equals("4")) {
                titles.add("包月会员");
                fragments.add(DiamondVipComboFragment.newInstance());
            } else if (goodsTypeRankNums[i].equals("2")) {
                titles.add("转写时长");
                fragments.add(SwitchTextComboFragment.newInstance());
            }
        }

        // If the ranking yields no tabs, a fixed order is used: the transcription-time tab first,
        // then the monthly membership tab.
        if (ListUtils.isEmpty(titles) || ListUtils.isEmpty(fragments)) {
            String[] goodsType = {"2", "4"};
            for (int i = 0; i < goodsType.length; i++) {
                if (goodsType[i].equals("4")) {
                    titles.add("包月会员");
                    fragments.add(DiamondVipComboFragment.newInstance());
                } else if (goodsType[i].equals("2")) {
                    titles.add("转写时长");
                    fragments.add(SwitchTextComboFragment.newInstance());
                }
            }
        }
    }


    private boolean isGoldVip() {
        String simpleName = fragments.get(viewPager.getCurrentItem()).getClass().getSimpleName();
        if (simpleName.equals("GoldVipComboFragment")) {
            return true;
        } else {
            return false;
        }
    }


    public VipDialog defaultPayDialog;

    private void showDefaultPayDialog() {
        if (null == defaultPayDialog) {
            defaultPayDialog = new VipDialog(context);
        }
        // A new listener is set each time, replacing the previous one on the reused dialog.
        defaultPayDialog.setOnDialogClickListener(new VipDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                defaultPayDialog.dismiss();
                // Without a token the user is sent to log in. Otherwise this path arms the return
                // check first and then requests a comment with false.
                if (!AppSettings.hasToken()) {
                    showToast(getString(R.string.toast_login_send_vip));
                    startActivity(LoginActivity.class);
                } else {
                    isCopy = true;
                    lastCommentTime = System.currentTimeMillis();
                    presenter.loadRandomComment(false);
                }
            }

            @Override
            public void onCancel() {
                defaultPayDialog.dismiss();
                // Cancelling either dialog leaves the screen entirely.
                finish();
            }
        });
        defaultPayDialog.show();
    }

    private void showHuaweiPayDialog() {
        if (null == huaweiDialog) {
            huaweiDialog = new TipDialog(context);
        }
        huaweiDialog.setOnDialogClickListener(new TipDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                huaweiDialog.dismiss();
                if (!AppSettings.hasToken()) {
                    showToast(getString(R.string.toast_login_send_vip));
                    startActivity(LoginActivity.class);
                } else {
                    // Unlike the default dialog, this path passes true and sets no return-check
                    // state itself.
                    presenter.loadRandomComment(true);
                }
            }

            @Override
            public void onCancel() {
                huaweiDialog.dismiss();
                finish();
            }
        });
        huaweiDialog.show();
    }

    private void goBack() {

        // If any of these flags is set, the screen closes without offering a dialog.
        if (AppSettings.isPraiseClosed() ||
                AppSettings.isCheckMode() || AppSettings.isBvip()
                || AppSettings.isTryFiveStart()) {

            finish();
        } else {

            // The build channel decides which of the two dialogs is offered.
            if (ChannelUtil.getChannel(App.getInstance()).equals("huawei")) {
                showHuaweiPayDialog();
            } else {
                showDefaultPayDialog();
            }
        }
    }

    @Override
    public void onAppNumAdded(AddUserAppNumBean userAppNumBean) {
        showToast("获取成功");
        // Stores 2 under the try-five-start user preference and then asks the presenter to
        // refresh.
        UserPrefs.putPref("try_five_start", 2);
        presenter.refresh();
    }


    @Override
    public void onPayFinished(boolean paySuccess) {
        // Only a failed payment arms the return check. A successful one goes straight to the
        // praise popup.
        if (!paySuccess) {
            isCopy = true;
            lastCommentTime = System.currentTimeMillis();
        }
        FileUtils.showPraisePopup(context);
    }


    /**
     * 取得一条评论后
     */
    @Override
    public void onCommentCopied(GetCommentRandomBean commentBean, boolean fromDialog) {
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // 将文本内容放到系统剪贴板里。
        cm.setPrimaryClip(ClipData.newPlainText("", commentBean.getContent()));
        showToast(getString(R.string.toast_copy_comment_suc));

        // Copies triggered from a dialog skip arming here; the default dialog already armed the
        // check before requesting.
        if (!fromDialog) {
            isCopy = true;
            lastCommentTime = System.currentTimeMillis();
        }
        FileUtils.showPraisePopup(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        //解锁
        if (isCopy) {

            long currentTimeMillis = System.currentTimeMillis();
            // Example: copied at t and resumed at t+15 s, 15000 > 12000 calls addAppNum. Resumed
            // at t+10 s, nothing is granted, yet isCopy is still cleared, so the check has to be
            // armed again.
            if ((currentTimeMillis - lastCommentTime) > 12 * 1000) {
                presenter.addAppNum();
                // Resets the praise-popup preference to 0 once the reward is requested.
                CommonPrefs.putPref("is_popup_hit_praise", 0);
            }
            isCopy = false;
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.acty_my_vip_combo;
    }
}

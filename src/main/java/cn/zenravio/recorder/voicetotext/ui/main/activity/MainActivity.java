/*
 * Hosts three tab pages (home, order list, personal) in one container and switches between them by
 * hiding and showing fragments rather than replacing them. On start, initEventAndData runs
 * initData, which clears restored tab fragments, creates fresh ones, starts the presenter's user,
 * update and old-record work, then shows either the privacy dialog or an interstitial ad. A tab is
 * chosen by a click on the bottom bar, or by a targetTab value from setTargetTab that is applied
 * on the next onResume. currentFragment is the shared state switchFragment reads to know which
 * page to hide.
 */
package cn.zenravio.recorder.voicetotext.ui.main.activity;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.other.SoftUpdateBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.zldadlibrary.AdManager;
import cn.daltaro.zldkj.zldadlibrary.listener.InteractionADListener;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.main.fragment.MainPageFragment;
import cn.zenravio.recorder.voicetotext.ui.main.fragment.MyPageFragment;
import cn.zenravio.recorder.voicetotext.ui.main.fragment.OrderPageFragment;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import base.common.lib.core.ui.fragment.MvpFragment;
import app.audio.contract.MainContract;
import app.audio.presenter.TransformPresenter;
import app.ui.dialog.PrivacyDialog;
import app.util.TimeUtil;
import app.util.FileUtils;
import app.util.StatusBarUtil;
import app.prefs.CommonPrefs;
import app.settings.AppSettings;

/**
 * @Desc 主页面
 */
public class MainActivity extends BaseActivity<TransformPresenter> implements MainContract.View {

    @BindView(R.id.ll_tab_home)
    public LinearLayout llTabHome;
    @BindView(R.id.iv_tab_home)
    public ImageView ivTabHome;
    @BindView(R.id.tv_tab_home)
    public TextView tvTabHome;
    @BindView(R.id.ll_tab_order)
    public LinearLayout llTabOrder;
    @BindView(R.id.tv_tab_order)
    public TextView tvTabOrder;
    @BindView(R.id.iv_tab_order)
    public ImageView ivTabOrder;
    @BindView(R.id.ll_tab_my)
    public LinearLayout llTabMy;
    @BindView(R.id.iv_tab_my)
    public ImageView ivTabMy;
    @BindView(R.id.tv_tab_my)
    public TextView tvTabMy;
    @BindView(R.id.ll_container_tab)
    public LinearLayout llContainerTab;
    @BindView(R.id.fl_container)
    public FrameLayout flContainer;
    @BindView(R.id.ll_container_bottom)
    public LinearLayout llContainerBottom;


    /**
     * The page now shown; null until the first switchFragment call, which uses that null to add
     * the home page without hiding anything.
     */
    public MvpFragment currentFragment;

    public MainPageFragment homeFragment;
    public OrderPageFragment orderFragment;
    public MyPageFragment myFragment;

    /**
     * Created on the first showPrivacyDialog call and reused after that, so it is null before
     * then.
     */
    public PrivacyDialog privacyDialog;

    public static PrivacyDialog getDialog(MainActivity activity) {
        return activity.privacyDialog;
    }

    public static void onPrivacyAgreed(MainActivity activity) {
        // Agreeing leads to the same ad path a returning user reaches from initData.
        activity.showInterstitialAd();
    }


    @Override
    public int getLayoutId() {
        return R.layout.acty_main;
    }


    @Override
    public void inject() {
        // A presenter is only created when none has been set yet, so repeated calls keep the same
        // instance.
        if (presenter == null) {
            presenter = new TransformPresenter();
        }
    }

    private void initData() {
        initFragments();
        presenter.loadUserDetail();
        presenter.checkSoftUpdate();
        presenter.onContextReady(context);
        //检测登陆状态
        if (AppSettings.hasToken()) {
            //上报信息
            presenter.reportMarketingResult();
        }
        //检查隐私弹窗
        if (!(Boolean) CommonPrefs.getPref("is_agree_privacy", false)) {
            // The preference defaults to false, so on first launch the dialog is shown and the ad
            // waits until the user agrees.
            showPrivacyDialog();
        } else {
            showInterstitialAd();
        }
        //转换旧版录音记录
        presenter.convertTempRecord();
    }

    private void initFragments() {
        // After recreation the fragment manager brings back the tabs added before; they are
        // removed, so only the fragments created below are shown.
        FragmentTransaction restored = getSupportFragmentManager().beginTransaction();
        // Only MvpFragment instances are removed; any other fragment the manager restored is left
        // in place.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MvpFragment) {
                restored.remove(fragment);
            }
        }
        // The removal is committed synchronously, so the restored pages are gone before
        // switchFragment adds the new ones to the same container.
        restored.commitNowAllowingStateLoss();
        homeFragment = MainPageFragment.newInstance();
        orderFragment = OrderPageFragment.newInstance();
        myFragment = MyPageFragment.newInstance();
        llTabHome.setSelected(true);
        selectTab(llTabHome);
        // currentFragment is still null here, so the home page is only added, with nothing to
        // hide.
        switchFragment(homeFragment);

    }

    /**
     * 重置Tab(ViewGroup下的innerView)
     */
    private void resetTabs() {
        // Only direct children of the bar are cleared; because setSelected on a ViewGroup is
        // passed down to its children, each tab's icon and label are cleared as well.
        for (int i = 0; i < llContainerTab.getChildCount(); i++) {
            llContainerTab.getChildAt(i).setSelected(false);
        }
    }

    @Override
    public void initEventAndData() {
        initData();
    }

    /**
     * 插屏广告加载和显示
     */
    private void showInterstitialAd() {

        // In check mode no ad is requested at all.
        if (AppSettings.isCheckMode()) {
            return;
        }
        // Both settings must allow it; if either is false the method returns without loading an
        // ad.
        if (AppSettings.isCrazyAdEnabled() && AppSettings.shouldShowAdToday()) {
            AdManager.getInstance().showInsertAd(
                    this, 0, new InteractionADListener() {
                        @Override
                        public void onAdError() {

                        }

                        @Override
                        public void onAdClicked() {

                        }

                        @Override
                        public void onADClosed() {

                        }

                        @Override
                        public void onAdLoad(int adType, TTNativeExpressAd ttNativeExpressAd, UnifiedInterstitialAD gdtAd) {

                        }

                        @Override
                        public void onAdShow() {
                            // Only a shown ad stores anything: the formatted current date under
                            // "last_show_data_of_ad"; the other callbacks are left empty.
                            CommonPrefs.putPref("last_show_data_of_ad", TimeUtil
                                    .formatDate(System.currentTimeMillis()));
                        }
                    });

        }
    }


    /**
     * @param v 目标子视图
     */
    @OnClick({R.id.ll_tab_home, R.id.ll_tab_order, R.id.ll_tab_my})
    public void onViewClicked(View v) {
        // When isFastClick reports a repeat that came too quickly, the click is dropped and the
        // tab stays as it is.
        if (isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_tab_home:
                resetTabs();
                // The cast holds because only the three tab LinearLayouts are bound to this
                // handler.
                selectTab((LinearLayout) v);
                switchFragment(homeFragment);

                break;
            case R.id.ll_tab_order:
                resetTabs();
                selectTab((LinearLayout) v);
                switchFragment(orderFragment);
                break;
            case R.id.ll_tab_my:
                resetTabs();
                selectTab((LinearLayout) v);
                switchFragment(myFragment);
                break;
            default:
                break;
        }
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setStatusBarStyle(this, getWindow());
    }

    /**
     * Pending tab to open on the next resume: -1 means none, 0 home, 1 order list, 2 personal
     * page.
     */
    public int targetTab = -1;

    @Override
    public void setTargetTab(int targetTab) {
        this.targetTab = targetTab;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each handled value is reset to -1 after switching, so the jump happens once; values
        // other than -1 to 2 match no case and stay set.
        switch (targetTab) {
            case -1://默认状态
                break;
            case 0://进入主页
                resetTabs();
                selectTab(llTabHome);
                switchFragment(homeFragment);
                targetTab = -1;
                break;
            case 1://进入列表页
                resetTabs();
                selectTab(llTabOrder);
                switchFragment(orderFragment);
                targetTab = -1;
                break;
            case 2://进入个人页
                resetTabs();
                selectTab(llTabMy);
                switchFragment(myFragment);
                targetTab = -1;
                break;
        }
    }

    /**
     * 选中Tab及其子视图
     *
     * @param target Main Target Tab like shape below:
     *               <LinearLayout>
     *               <ImageView/>
     *               <TextView/>
     *               </LinearLayout>
     */
    private void selectTab(LinearLayout target) {
        target.setSelected(true);
        // Marks the tab and each of its direct children, which for a tab are its icon and its
        // label.
        for (int i = 0; i < target.getChildCount(); i++) {
            target.getChildAt(i).setSelected(true);
        }
    }


    /**
     * This screen does nothing in the MainContract.View callbacks from here through onRefresh.
     */
    @Override
    public void showSubmit(View view) {

    }

    @Override
    public void onFileSaved(Context context, int type, String path) {

    }

    @Override
    public void onRecordDeleted(AudioFileBean audioFileBean) {

    }

    @Override
    public void onLoadingChanged(boolean loading) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onSoftUpdate(SoftUpdateBean bean) {
        //更新下载状态
        if (bean.getStatus() == 2 || bean.getStatus() == 3 || bean.getStatus() == 4) {
            CommonPrefs.putPref("update_status", bean.getStatus());
        } else {
            CommonPrefs.putPref("update_status", -1);
        }
        //弹出下载dialog
        if (bean.getStatus() == 3 || bean.getStatus() == 4) {
            // Status 4 is a required update: the activity closes whichever button the user
            // presses.
            showUpdateDialog(context, bean);
        }
    }

    private void showUpdateDialog(final Context context, SoftUpdateBean bean) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.CommonAlertDialog);
        // Not cancelable, so the dialog can only be left through one of its two buttons.
        builder.setCancelable(false);
        builder.setTitle(context.getResources().getString(R.string.dialog_title_appupdate));
        builder.setMessage(bean.getRemark());
        builder.setPositiveButton(context.getResources().getString(R.string.dialog_btn_comfirm), (dialog, which) -> {
            dialog.dismiss();
            // The install starts before the finish check, so even a required update begins
            // installing before the page closes.
            FileUtils.installUpdate(context);
            //状态为必须更新时，点击确定退出页面
            if (bean.getStatus() == 4) {
                finish();
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.dialog_btn_cansel), (dialog, which) -> {
            dialog.dismiss();
            //状态为必须更新时，点击取消退出页面
            if (bean.getStatus() == 4) {
                finish();
            }
        });
        builder.create().show();
    }

    /*---------fragment--------*/
    private void switchFragment(MvpFragment targetFragment) {
        // An added page is only shown when it is hidden; if the target is already the visible
        // current page, no transaction is committed.
        if (targetFragment.isAdded()) {
            if (targetFragment.isHidden()) {
                // For example, home is shown and order is open: order is shown and home hidden in
                // one commit, and allowing state loss lets this run after state has been saved.
                getSupportFragmentManager().beginTransaction()
                        .show(targetFragment)
                        .hide(currentFragment)
                        .commitAllowingStateLoss();
            }
        } else {
            // A page not yet added goes into fl_container, and the previous page is hidden when
            // there is one.
            if (currentFragment == null) {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_container, targetFragment)
                        .commitAllowingStateLoss();
            } else {
                getSupportFragmentManager().beginTransaction()
                        .add(R.id.fl_container, targetFragment)
                        .hide(currentFragment)
                        .commitAllowingStateLoss();
            }
        }
        // Updated even when nothing was committed, so the next switch hides the right page.
        currentFragment = targetFragment;
    }

    private void showPrivacyDialog() {
        if (privacyDialog == null) {
            privacyDialog = new PrivacyDialog(this);
            privacyDialog.setCanceledOnTouchOutside(false);
        }
        // The listener is set again on every call, which also covers the reused dialog.
        privacyDialog.setmOnDialogClickListener(new PrivacyDialog.OnDialogClickListener() {
            @Override
            public void onCancel() {
                getDialog(MainActivity.this).dismiss();
                CommonPrefs.putPref("is_agree_privacy", false);
                // Declining stores false and closes the activity, so the dialog appears again on
                // the next launch.
                finish();
            }

            @Override
            public void onAgree() {
                getDialog(MainActivity.this).dismiss();
                CommonPrefs.putPref("is_agree_privacy", true);
                // Agreeing stores true, so later launches skip the dialog and go straight to the
                // ad.
                MainActivity.onPrivacyAgreed(MainActivity.this);
            }
        });
        privacyDialog.show();
    }


}

/*
 * Home screen fragment that shows a rotating ad banner above a set of feature entries: recording,
 * video or audio to text, cutting, format switching, video to audio, and the user's own audio
 * files. initData sets up the banner and asks the presenter for ads. The ads come back through
 * showAds and are kept in adList, so a banner click can look up the ad's type and link by its
 * position. A menu tap goes through onViewClicked to presenter.onUploadClick. The contract
 * callback showSubmit then routes by view id in handleMenuClick, and the confirm button of
 * showPermissionDialog repeats that same presenter call. Two features pick a video with the Album
 * library and need a login token before submitting.
 */
package cn.zenravio.recorder.voicetotext.ui.main.fragment;

import android.content.Context;
import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.daltaro.zldkj.voice2textbaselibrary.base.activity.BaseActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.core.bean.main.GetAdBean;
import cn.daltaro.zldkj.voice2textbaselibrary.core.db.bean.AudioFileBean;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.other.CommonWebviewActivity;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.RoundImageViewLoader;
import cn.zenravio.recorder.voicetotext.R;
import cn.zenravio.recorder.voicetotext.ui.login.LoginActivity;
import cn.zenravio.recorder.voicetotext.ui.main.activity.MyAduioFileActivity;
import cn.zenravio.recorder.voicetotext.ui.main.activity.SelecFileActivity;
import cn.zenravio.recorder.voicetotext.ui.main.activity.Video2AudioSubmitActivity;
import cn.zenravio.recorder.voicetotext.ui.main.activity.record.RecordActivity;
import cn.zenravio.recorder.voicetotext.ui.order.activity.Video2TxtSubmitActivity;

import com.shehuan.niv.NiceImageView;
import com.umeng.analytics.MobclickAgent;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import base.common.lib.core.ui.fragment.MvpFragment;
import app.constants.AppConstants;
import app.voice.text.main.ui.contract.audio.AudioListContract;
import app.audio.presenter.MainPageAudioListPresenter;
import app.core.common.module.ui.widget.dialog.ConfirmDialog;
import app.util.DeviceInfoUtil;
import app.util.ListUtils;
import app.settings.AppSettings;
import app.purchase.PurchaseLauncher;

import com.bumptech.glide.Glide;
import com.yanzhenjie.album.Album;

public class MainPageFragment extends MvpFragment<MainPageAudioListPresenter> implements AudioListContract.View {


    @BindView(R.id.banner)
    public Banner banner;
    @BindView(R.id.ll_function_record)
    public LinearLayout llFunctionRecord;
    /**
     * Built on first use in showPermissionDialog and reused afterwards; it is null until then.
     */
    public ConfirmDialog permissionDialog;
    /**
     * Ads currently shown by the banner, in display order. The click listener indexes this list
     * with the clicked position, so it must always be replaced together with the banner images, as
     * showAds does.
     */
    public List<GetAdBean> adList = new ArrayList<>();

    public MainPageFragment() {
    }

    public static MainPageFragment newInstance() {
        return new MainPageFragment();
    }

    /**
     * Sets delay, style, rounded clipping, image loading and click handling once; the images
     * themselves arrive later in showAds.
     */
    private void initBanner() {
        // 设置banner样式
        this.banner.setDelayTime(4000);
        this.banner.setBannerStyle(1);
        this.banner.setIndicatorGravity(6);
        // Rounds all four corners with a 15 dp radius, using the view's current size on each
        // outline request so it follows layout changes; it has an effect only because clipping to
        // the outline is enabled below.
        this.banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), DeviceInfoUtil.dp2px(getActivity(), 15.0F));
            }
        });
        this.banner.setClipToOutline(true);
        // 设置图片加载器
        this.banner.setImageLoader(new RoundImageViewLoader() {
            @Override
            public void displayImage(Context context, Object path, NiceImageView imageView) {
                // The banner is given GetAdBean objects as its image list, so each item arrives
                // here as an ad and only its picture URL is loaded.
                GetAdBean adBean = (GetAdBean) path;

                Glide.with(context).load(adBean.getPic_url()).into(imageView);
            }
        });

        // 按广告类型处理点击
        this.banner.setOnBannerListener(position -> {
            // Types 2 and 3 need a non-empty jump URL and do nothing without one; types not listed
            // here are ignored on click.
            switch (adList.get(position).getType()) {
                // Opens the link in the shared web view screen with a fixed title.
                case 2:
                    if (!TextUtils.isEmpty(adList.get(position).getJump_url())) {
                        Bundle bundle = new Bundle();
                        bundle.putString("key_title", "详情");
                        bundle.putString("key_link", adList.get(position).getJump_url());
                        startActivity(CommonWebviewActivity.class, bundle);
                    }
                    break;
                // Hands the link to the presenter to download into the app's download directory.
                case 3:
                    if (!TextUtils.isEmpty(adList.get(position).getJump_url())) {
                        presenter.downloadFile(AppConstants.DOWNLOAD_DIR, adList.get(position).getJump_url());
                    }
                    break;
                // Ad type 4 maps to purchase type "4" while ad type 6 maps to "2"; both casts
                // require the host activity to be a BaseActivity.
                case 4:
                    PurchaseLauncher.openPurchaseForType((BaseActivity) getActivity(), "4");
                    break;
                case 6:
                    PurchaseLauncher.openPurchaseForType((BaseActivity) getActivity(), "2");
                    break;
            }
        });
    }

    // 选择文件后跳转到对应的提交页面，未登录时先去登录
    private void pickFileAndSubmit(int type) {
        // Opens a single-choice video picker without the camera, three columns wide; the callback
        // runs after the user confirms a choice.
        Album
                .video(getActivity())
                .choice()
                .camera(false)
                .columnCount(3)
                .onResult(result -> {
                    // Login is checked only after the video is chosen, so without a token the
                    // choice is dropped and the user must pick again after logging in.
                    if (!AppSettings.hasToken()) {
                        showToast(getString(R.string.toast_login));
                        startActivity(LoginActivity.class);
                        return;
                    }

                    // Only the first chosen item is used. Type 1 leads to video-to-text submission
                    // and type 4 to video-to-audio; any other type does nothing.
                    if (!ListUtils.isEmpty(result)) {
                        Bundle bundle = new Bundle();
                        if (type == 1) {
                            bundle.putString("key_path", result.get(0).getPath());
                            startActivity(Video2TxtSubmitActivity.class, bundle);
                        } else if (type == 4) {
                            bundle.putString("key_path", result.get(0).getPath());
                            startActivity(Video2AudioSubmitActivity.class, bundle);
                        }

                    }
                }).start();
    }

    @Override
    public void inject() {
        // Keeps an existing presenter, so repeated inject calls do not replace it.
        if (presenter == null) {
            presenter = new MainPageAudioListPresenter();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fgt_main_page;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Auto-play runs only while the fragment is started, paired with the stop in onStop.
        banner.startAutoPlay();
    }

    @Override
    public void onStop() {
        super.onStop();
        banner.stopAutoPlay();
    }

    @Override
    public void onHide() {

    }

    @Override
    public void onFilesLoaded(List<AudioFileBean> files) {

    }

    @Override
    public void refresh() {

    }

    @OnClick({R.id.ll_more_cut, R.id.ll_function_my_music, R.id.ll_function_v2t, R.id.ll_function_a2t, R.id.ll_more_2format, R.id.ll_function_record, R.id.ll_more_v2a})
    public void onViewClicked(View view) {
        // A second guard against rapid taps on top of the binding's debouncing listener; a
        // rejected tap never reaches the presenter.
        if (isFastDoubleClick()) {
            return;
        }
        // The tapped view is passed along so a later callback can still tell by its id which entry
        // was chosen.
        presenter.onUploadClick(view);
    }

    @Override
    public void showSubmit(View view) {
        // Routes by the view's id; an id other than the seven menu entries falls through
        // handleMenuClick with no effect.
        handleMenuClick(view);
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(getActivity(), "fgt_home");
        // In check mode the record entry is hidden; otherwise it is shown, which restores it if an
        // earlier call hid it.
        if (AppSettings.isCheckMode()) {
            llFunctionRecord.setVisibility(View.GONE);
        } else {
            llFunctionRecord.setVisibility(View.VISIBLE);
        }

        // Banner setup runs before loadBanners, so the loader and click listener are already in
        // place whenever showAds starts the banner.
        initBanner();
        presenter.loadBanners();
    }

    @Override
    public void showAds(List<GetAdBean> list) {
        // Stores the same list the banner gets as images, which keeps click positions aligned with
        // ads; an empty list leaves nothing to click.
        adList = list;
        this.banner.setImages(list);
        this.banner.start();
    }

    /**
     * Picker-screen entries pass key_from_type: 0 for audio to text, 2 for cut and 3 for format
     * switch. My audio files passes 0 under its own key, and record opens with no arguments.
     */
    private void handleMenuClick(View view) {
        switch (view.getId()) {
            case R.id.ll_function_record:
                startActivity(RecordActivity.class);
                break;
            case R.id.ll_function_v2t:
                MobclickAgent.onEvent(getActivity(), "main_menu_v2t");
                pickFileAndSubmit(1);
                break;
            case R.id.ll_function_a2t:
                MobclickAgent.onEvent(getActivity(), "main_menu_a2t");
                Bundle a2tArgs = new Bundle();
                a2tArgs.putInt("key_from_type", 0);
                startActivity(SelecFileActivity.class, a2tArgs);
                break;
            case R.id.ll_function_my_music:
                MobclickAgent.onEvent(getActivity(), "main_menu_myaudio");
                Bundle myAudioArgs = new Bundle();
                myAudioArgs.putInt(MyAduioFileActivity.KEY_FROM, 0);
                startActivity(MyAduioFileActivity.class, myAudioArgs);
                break;
            case R.id.ll_more_cut:
                MobclickAgent.onEvent(getActivity(), "main_menu_cut");
                Bundle cutArgs = new Bundle();
                cutArgs.putInt("key_from_type", 2);
                startActivity(SelecFileActivity.class, cutArgs);
                break;
            case R.id.ll_more_2format:
                MobclickAgent.onEvent(getActivity(), "main_menu_switch_format");
                Bundle formatArgs = new Bundle();
                formatArgs.putInt("key_from_type", 3);
                startActivity(SelecFileActivity.class, formatArgs);
                break;
            case R.id.ll_more_v2a:
                MobclickAgent.onEvent(getActivity(), "main_menu_v2a");
                pickFileAndSubmit(4);
                break;
        }
    }

    public void showPermissionDialog(final View view) {
        if (this.permissionDialog == null) {
            this.permissionDialog = new ConfirmDialog(this.getActivity(), this.getString(R.string.permission_write_and_read), null, "好的");
            this.permissionDialog.build();
        }

        // The listener is set again on every call, so confirm retries with the view from the
        // latest call, not the first.
        this.permissionDialog.setOnDialogClickListener(new ConfirmDialog.OnDialogClickListener() {
            @Override
            public void onConfirm() {
                MainPageFragment.this.permissionDialog.dismiss();
                // Closes the dialog, then repeats the presenter call of the original tap.
                presenter.onUploadClick(view);
            }

            @Override
            public void onCancel() {
                MainPageFragment.this.permissionDialog.dismiss();
            }
        });
        this.permissionDialog.show();
    }

}

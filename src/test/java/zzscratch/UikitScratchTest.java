package zzscratch;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.ads.dialog.InfoFlowDialog;
import app.common.core.module.ui.widget.dialog.TimeInputDialog;
import app.common.filepicker.model.FileItem;
import app.lib.core.voice.widget.filemanager.FileListAdapter;
import app.ui.audition.AuditionDialog;
import app.ui.dialog.FormatDialog;
import app.voice.text.base.component.dialog.ImportDialog;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.PayPopup;
import cn.daltaro.zldkj.voice2textbaselibrary.mvp.ui.popup.SharePopup;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.AudioView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.fileedit.rangeview.RangeView;
import cn.daltaro.zldkj.voice2textbaselibrary.widget.filemanger.bean.FileType;
import cn.zenravio.recorder.voicetotext.R;
import common.voice.base.module.ui.widget.dialog.VipDialog;

@RunWith(RobolectricTestRunner.class)
public class UikitScratchTest {

    @Test
    public void all() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        System.out.println("S");
        a.setTheme(R.style.AppTheme);
        for (int l : new int[]{R.layout.dialog_selec_format, R.layout.dialog_privacy, R.layout.popup_export, R.layout.popup_updata_name, R.layout.popup_more}) {
            a.getLayoutInflater().inflate(l, null);
        }
        System.out.println("A");
        new FormatDialog(a, "/sdcard/x.mp3", null, 1).show();
        System.out.println("B");
        List<String> pays = new ArrayList<>();
        PayPopup pay = new PayPopup(a, new Boolean[]{true, false, true, false, false, false});
        pay.setPosition(Gravity.BOTTOM);
        pay.setDiscount(2, "立减5元");
        pay.setOnPayClickListener(new PayPopup.OnPayClickListener() {
            public void onAlipayClick() { pays.add("ali"); }
            public void onAlipayPay() { pays.add("ali2"); }
        });
        pay.show();
        LinearLayout ch = pay.findViewById(R.id.ll_pay_channels);
        assertEquals(2, ch.getChildCount());
        System.out.println("row1=" + ((android.widget.TextView) ch.getChildAt(1)).getText());
        ch.getChildAt(1).performClick();
        assertEquals(List.of("ali2", "ali"), pays);
        SharePopup share = new SharePopup(a);
        share.setPopupGravity(Gravity.BOTTOM);
        share.showPopupWindow();
        TimeInputDialog t = new TimeInputDialog(a);
        t.setTitle("设置剪辑开始时间");
        t.setTime(new int[]{0, 4, 0, 0});
        t.getHourEdit().setText("00");
        t.show();
        new AuditionDialog(a).showAndPlay("x", "/nonexistent.mp3", "");
        ImportDialog imp = new ImportDialog(a, "text");
        List<String> ok = new ArrayList<>();
        imp.setOnDialogClickListener(() -> ok.add("ok"));
        imp.display();
        imp.findViewById(R.id.tv_dialog_confirm).performClick();
        assertEquals(List.of("ok"), ok);
        new VipDialog(a).showDialog();
        InfoFlowDialog info = new InfoFlowDialog();
        info.setOnDialogListener(new InfoFlowDialog.InfoFlowDialogListener() {
            public void onConfirm() {}
            public void cancel() {}
        }, new View(a));
        info.show(a.getSupportFragmentManager(), "dialog");
        ShadowLooper.idleMainLooper();
        assertNotNull(info.getDialog());
        info.setAdView(new View(a));
        info.destroyAd();
        List<FileItem> items = new ArrayList<>();
        FileItem f = new FileItem(); f.setName("a.mp3"); f.setPath("/a.mp3"); f.setFileType(FileType.music); f.setType(0); items.add(f);
        FileItem s = new FileItem(); s.setType(1); items.add(s);
        RecyclerView rv = new RecyclerView(a);
        rv.setLayoutManager(new LinearLayoutManager(a));
        FileListAdapter ad = new FileListAdapter(a, new ArrayList<>(), 2);
        rv.setAdapter(ad);
        a.setContentView(rv);
        ad.setData(items);
        rv.measure(1000, 1000); rv.layout(0, 0, 1000, 1000);
        assertEquals(2, rv.getChildCount());
        AudioView av = new AudioView(a, null);
        av.setWaveData(new byte[]{0, 0x40, 0, (byte) 0xC0});
        av.layout(0, 0, 300, 100);
        av.draw(new Canvas(Bitmap.createBitmap(300, 100, Bitmap.Config.ARGB_8888)));
        RangeView rvw = new RangeView(a, null);
        new android.widget.FrameLayout(a).addView(rvw);
        rvw.layout(0, 0, 1000, 50);
        float[] got = new float[1];
        rvw.setRangeValueChangeListener((sv, ev, sr, er) -> got[0] = sr);
        rvw.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 10, 0));
        rvw.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 250, 10, 0));
        assertEquals(0.25f, got[0], 0.001);
    }
}

/*
 * Base for banner image loaders. It creates each banner view as a NiceImageView that is cropped to
 * fill its bounds and has rounded corners. The class is abstract, so subclasses put the image into
 * that view.
 */
package cn.daltaro.zldkj.voice2textbaselibrary.widget;

import android.content.Context;
import android.widget.ImageView;

import com.shehuan.niv.NiceImageView;
import com.youth.banner.loader.ImageLoaderInterface;

/**
 * 轮播图的圆角图片加载器，子类负责把图片装进 NiceImageView
 */
public abstract class RoundImageViewLoader implements ImageLoaderInterface<NiceImageView> {

    @Override
    public NiceImageView createImageView(Context context) {
        NiceImageView imageView = new NiceImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setCornerRadius(15);
        return imageView;
    }
}

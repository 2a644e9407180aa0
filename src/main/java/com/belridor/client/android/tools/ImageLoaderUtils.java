package com.belridor.client.android.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.belridor.client.android.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * 网络图片加载（Universal-Image-Loader）
 * init(Context) must run once before any load; InitUtils does it at start-up. Note the argument
 * order: LoaderBackground takes the view first, the other two take the url first.
 */
public class ImageLoaderUtils {

    /**
     * 头像和一般图片
     * An empty url or a failed load shows the placeholder head_default.
     */
    private static final DisplayImageOptions PICTURE_OPTIONS = new DisplayImageOptions.Builder()
            .showImageForEmptyUri(R.drawable.head_default)
            .showImageOnFail(R.drawable.head_default)
            .resetViewBeforeLoading(true)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true)
            .build();

    /**
     * 封面、背景图（不需要透明通道）
     */
    private static final DisplayImageOptions BACKGROUND_OPTIONS = new DisplayImageOptions.Builder()
            .resetViewBeforeLoading(true)
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * 初始化 ImageLoader
     */
    public static void init(Context context) {
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
    }

    public static void LoaderHeader(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, PICTURE_OPTIONS);
    }

    public static void LoaderBackground(ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView, BACKGROUND_OPTIONS);
    }

    public static void LoaderSpecial(String url, ImageView imageView) {
        ImageLoader.getInstance().displayImage(url, imageView, PICTURE_OPTIONS);
    }
}

/*
 * Configures the shared Universal Image Loader singleton and offers one method per kind of image,
 * each loading a URI into an ImageView with its own placeholder and caching options. The
 * constructor initializes the loader, so an instance must exist before its display methods load
 * anything. Every public display method does nothing when the URI is empty or the view is null, so
 * the view keeps its current image and the empty-URI placeholders in the options are not reached
 * through these methods. Some option sets are built once and kept in fields; others are built anew
 * on every call.
 */
package com.norratix.wearaday.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.norratix.wearaday.R;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

//设置显示图片，加载默认、加载失败的经验图片

public class ImageDisplayHelper {

    DisplayImageOptions communityPicOptions = null;
    DisplayImageOptions fallbackOptions = null;
    DisplayImageOptions headPortraitOptions = null;
    DisplayImageOptions communityPicCacheOptions = null;
    DisplayImageOptions headPortraitCachedOptions = null;
    DisplayImageOptions placeholderOptions = null;
    DisplayImageOptions stubOptions = null;
    DisplayImageOptions unusedOptions = null;
    DisplayImageOptions topBannerFallback = null;
    DisplayImageOptions topBannerOptions = null;

    public int loadCount = 0;

    /**
     * Every construction passes a freshly built configuration to the same process-wide ImageLoader
     * instance.
     */
    public ImageDisplayHelper(Context context) {
        ImageLoaderConfiguration config = buildLoaderConfig(context);
        ImageLoader.getInstance().init(config);
    }

    /**
     * Built anew on each displayImage call, with these settings: default_pic for empty, failed and
     * in-progress loads, and the view cleared before loading. It also sets disk caching, EXACTLY
     * scaling, RGB_565 bitmaps at two bytes per pixel, EXIF orientation honoured and a 300 ms
     * fade-in.
     */
    private DisplayImageOptions buildDefaultOptions() {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(R.drawable.default_pic)
                .showImageOnFail(R.drawable.default_pic)
                .showStubImage(R.drawable.default_pic)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300));
        return builder.build();
    }

    /**
     * Same as buildDefaultOptions, except the placeholder is resId, memory caching is on and no
     * image scale type is set. Built per call by displayCommunityPicWithRes and loadImage.
     */
    private DisplayImageOptions buildOptions(int resId) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .showStubImage(resId)
                .cacheInMemory(true)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(300));
        return builder.build();
    }

    /**
     * Loader-wide settings: five loading threads below normal priority, newest request served
     * first (LIFO), one cached size per image in memory and a weakly held memory cache. Disk files
     * get MD5-hashed names, the disk cache is limited to 100 MiB and 100 files, and connect and
     * read timeouts are 5 s and 30 s. The disk cache lives in NORRATIX/cache as resolved by
     * StorageUtils.getOwnCacheDirectory.
     */
    private ImageLoaderConfiguration buildLoaderConfig(Context context) {
        File cacheDir = StorageUtils.getOwnCacheDirectory(context, "NORRATIX/cache");
        ImageLoaderConfiguration.Builder builder = new ImageLoaderConfiguration.Builder(context)
                .threadPriority(Thread.NORM_PRIORITY - 2)// 加载线程优先级
                .threadPoolSize(5)// 加载线程数量
                .denyCacheImageMultipleSizesInMemory()// 不在内存中缓存多个缩放尺寸的图片
                .diskCacheFileNameGenerator(new Md5FileNameGenerator())// 磁盘缓存文件名生成器
                .diskCacheSize(100 * 1024 * 1024)// 磁盘缓存大小(字节)
                .tasksProcessingOrder(QueueProcessingType.LIFO)// 加载图片的顺序
                .writeDebugLogs()// 日志
                .diskCache(buildDiskCache(cacheDir))
                .diskCacheFileCount(100)
                .memoryCache(new WeakMemoryCache())
                .imageDownloader(new BaseImageDownloader(context, 5 * 1000, 30 * 1000));// 连接超时和读取超时
        return builder.build();
    }

    private DiskCache buildDiskCache(File cacheDir) {
        try {
            // An LRU disk cache capped at 100 * 1024 * 1024 = 104857600 bytes and 100 files, with
            // no reserve directory. If the constructor throws IOException, null is returned and
            // passed on to the configuration builder.
            return new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 100 * 1024 * 1024, 100);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Built once on first use and kept in headPortraitOptions. It shows head_portrait for empty,
     * failed and in-progress loads and keeps decoded avatars out of the memory cache, so each
     * display reloads from the disk cache or the network.
     */
    private DisplayImageOptions getHeadPortraitOptions() {
        if (headPortraitOptions == null) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(getHeadPortraitResId())
                    .showImageOnFail(getHeadPortraitResId())
                    .showStubImage(getHeadPortraitResId())
                    .resetViewBeforeLoading(true)
                    .cacheOnDisk(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .displayer(new FadeInBitmapDisplayer(300))
                    .cacheInMemory(false);
            headPortraitOptions = builder.build();
        }
        return headPortraitOptions;
    }

    /**
     * Uses EXACTLY_STRETCHED scaling, which can enlarge the bitmap to the target size, and sets no
     * fade-in displayer. Built on each call by loadTopicIcon.
     */
    private DisplayImageOptions buildStretchedOptions(int resId) {
        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .showStubImage(resId)
                .resetViewBeforeLoading(true)
                .cacheOnDisk(true)
                .imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .considerExifParams(true);
        return builder.build();
    }

    /**
     * Built once into topBannerOptions. It sets no stub image, so while loading, the view stays as
     * cleared by resetViewBeforeLoading until the banner or top_banner_bg appears.
     */
    private DisplayImageOptions getTopBannerOptions() {
        if (topBannerOptions == null) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.top_banner_bg)
                    .showImageOnFail(R.drawable.top_banner_bg)
                    .resetViewBeforeLoading(true)
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .displayer(new FadeInBitmapDisplayer(300));
            topBannerOptions = builder.build();
        }
        return topBannerOptions;
    }

    /**
     * Stores into headPortraitOptions, the same field getHeadPortraitOptions fills. Both builds
     * set the same head_portrait values, so whichever runs first supplies the options both return.
     */
    private DisplayImageOptions getPortraitOptions() {
        if (headPortraitOptions == null) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                    .showImageForEmptyUri(R.drawable.head_portrait)
                    .showImageOnFail(R.drawable.head_portrait)
                    .showStubImage(R.drawable.head_portrait)
                    .resetViewBeforeLoading(true)
                    .cacheOnDisk(true)
                    .cacheInMemory(false)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true)
                    .displayer(new FadeInBitmapDisplayer(300));
            headPortraitOptions = builder.build();
        }
        return headPortraitOptions;
    }

    /**
     * Built once. It uses showImageOnLoading rather than a stub and caches in both memory and on
     * disk. It sets no view reset, scale type or fade-in.
     */
    private DisplayImageOptions getPortraitCachedOptions() {
        if (headPortraitCachedOptions == null) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.head_portrait)
                    .showImageForEmptyUri(R.drawable.head_portrait)
                    .showImageOnFail(R.drawable.head_portrait)
                    .cacheOnDisk(true)
                    .cacheInMemory(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .considerExifParams(true);
            headPortraitCachedOptions = builder.build();
        }
        return headPortraitCachedOptions;
    }

    /**
     * Kept in communityPicCacheOptions with the same settings as getCommunityPicDefaultOptions,
     * which keeps its own copy in communityPicOptions; only loadBoardIcon uses this one.
     */
    private DisplayImageOptions getCommunityPicOptions() {
        if (communityPicCacheOptions == null) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.community_pic_default)
                    .showImageForEmptyUri(R.drawable.community_pic_default)
                    .showImageOnFail(R.drawable.community_pic_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565);
            communityPicCacheOptions = builder.build();
        }
        return communityPicCacheOptions;
    }

    /**
     * Shows the community placeholder while loading, for an empty URI and on failure, with memory
     * and disk caching. Shared by displayThumbnail and loadIcon.
     */
    private DisplayImageOptions getCommunityPicDefaultOptions() {
        if (communityPicOptions == null) {
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.community_pic_default)
                    .showImageForEmptyUri(R.drawable.community_pic_default)
                    .showImageOnFail(R.drawable.community_pic_default)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .bitmapConfig(Bitmap.Config.RGB_565);
            communityPicOptions = builder.build();
        }
        return communityPicOptions;
    }

    private int getHeadPortraitResId() {
        return R.drawable.head_portrait;
    }

    public void displayThumbnail(String uri, ImageView img) {

        if (!TextUtils.isEmpty(uri)) {
            if (img != null) {
                if (!TextUtils.isEmpty(uri)) {
                    ImageLoader.getInstance().displayImage(uri, img, this.getCommunityPicDefaultOptions());
                }
            }
        }
    }

    public void displayAvatar(String uri, ImageView img) {
        if (!TextUtils.isEmpty(uri)) {
            if (img != null) {
                // Avatars shown here are not kept in memory; loadAvatar is the variant that caches
                // them in memory.
                ImageLoader.getInstance().displayImage(uri, img, this.getHeadPortraitOptions());
            }
        }
    }

    public void displayPortrait(String uri, ImageView img) {
        if (!TextUtils.isEmpty(uri)) {
            if (img != null) {
                ImageLoader.getInstance().displayImage(uri, img, this.getPortraitOptions());
            }
        }
    }

    public void loadAvatar(String uri, ImageView img) {
        if (!TextUtils.isEmpty(uri)) {
            if (img != null) {
                ImageLoader.getInstance().displayImage(uri, img, this.getPortraitCachedOptions());
            }
        }
    }

    public void loadIcon(String uri, ImageView img) {
        if (!TextUtils.isEmpty(uri)) {
            if (img != null) {
                ImageLoader.getInstance().displayImage(uri, img, getCommunityPicDefaultOptions());
            }
        }
    }

    public void displayImage(String uri, ImageView img) {
        if (!TextUtils.isEmpty(uri)) {
            if (img != null) {
                ImageLoader.getInstance().displayImage(uri, img, buildDefaultOptions());
            }
        }
    }

    public void loadBoardIcon(String uri, ImageView img) {
        if (!TextUtils.isEmpty(uri)) {
            if (img != null) {
                ImageLoader.getInstance().displayImage(uri, img, getCommunityPicOptions());
            }
        }

    }

    public void displayCommunityPicWithRes(String uri, ImageView img) {
        if (!TextUtils.isEmpty(uri)) {
            if (img != null) {
                ImageLoader.getInstance().displayImage(uri, img, buildOptions(R.drawable.community_pic_default));
            }
        }
    }

    public void loadLogo(String url, ImageView imageView) {
        // Logos get the community placeholder and the per-call, memory-cached options of
        // displayCommunityPicWithRes.
        displayCommunityPicWithRes(url, imageView);
    }

    public void loadTopicIcon(String uri, ImageView img) {
        if (!TextUtils.isEmpty(uri)) {
            if (img != null) {
                // Topic icons are stretched to the view size, with default_pic as the fallback.
                ImageLoader.getInstance().displayImage(uri, img, buildStretchedOptions(R.drawable.default_pic));
            }
        }
    }

    public void loadImage(String uri, ImageView img) {
        if (!TextUtils.isEmpty(uri)) {
            if (img != null) {
                ImageLoader.getInstance().displayImage(uri, img, buildOptions(R.drawable.default_pic));
            }
        }
    }

    public void loadBannerImage(String uri, ImageView img) {
        if (!TextUtils.isEmpty(uri)) {
            if (img != null) {
                // Banners reuse one cached options object, with top_banner_bg as the only fallback
                // image.
                ImageLoader.getInstance().displayImage(uri, img, getTopBannerOptions());
            }
        }
    }
}

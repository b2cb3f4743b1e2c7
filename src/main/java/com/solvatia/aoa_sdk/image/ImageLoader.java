package com.solvatia.aoa_sdk.image;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;

/**
 * Loads campaign images into views through the host app's Universal Image Loader. If the host has
 * not set that loader up, it is set up here with a disk cache under the given cache name.
 */
public class ImageLoader
{
    private com.nostra13.universalimageloader.core.ImageLoader loader;
    private DisplayImageOptions options;

    public ImageLoader(Context context, String cacheName)
    {
        loader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

        if (!loader.isInited())
        {
            ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context.getApplicationContext());
            config.diskCache(new UnlimitedDiskCache(new File(context.getCacheDir(), cacheName)));
            loader.init(config.build());
        }

        // A recycled row is cleared first, so it never shows the previous row's image while its
        // own loads.
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(true).cacheInMemory(true).cacheOnDisk(true)
                .build();
    }

    /**
     * Must run on the main thread. A new call for the same view cancels the one before it; an
     * empty url just clears the view.
     */
    public void download(String url, ImageView imageView, ImageLoadingListener listener)
    {
        loader.displayImage(url, imageView, options, listener);
    }
}

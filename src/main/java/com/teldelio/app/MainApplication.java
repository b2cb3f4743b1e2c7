/*
 * Sets up process-wide libraries once at app start, in this order: the Kakao session and system
 * info, the Universal Image Loader singleton and its shared display options, then the Facebook SDK
 * and its app-event logging. The platform runs Application.onCreate before any activity. Every
 * screen can therefore rely on ImageLoader being initialized and on the static options field being
 * non-null.
 */
package com.teldelio.app;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.multidex.MultiDexApplication;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.kakao.Session;
import com.kakao.helper.SystemInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

public class MainApplication extends MultiDexApplication {
	 
    public static final boolean DEVELOPER_MODE = false;
    /**
     * Shared display options for image loads; null until initImageLoaderOption runs from onCreate.
     */
    public static DisplayImageOptions options;
 
    public static void initImageLoader(Context context) {
    	ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(context);
		// NORM_PRIORITY is 5, so loader threads run at priority 3, below normal threads.
		config.threadPriority(Thread.NORM_PRIORITY - 2);
		// Keeps only one decoded size per image URI in the memory cache.
		config.denyCacheImageMultipleSizesInMemory();
		config.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
		// 50 * 1024 * 1024 = 52,428,800 bytes of disk cache.
		config.diskCacheSize(50 * 1024 * 1024); // 50 MB
		// LIFO serves the most recently requested image first.
		config.tasksProcessingOrder(QueueProcessingType.LIFO);
 
        ImageLoader.getInstance().init(config.build());
    }
    public void initImageLoaderOption() {
    	options = new DisplayImageOptions.Builder()
			.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
			.displayer(new com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer())
			.build();
    	
    }
 
    @TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
    public void onCreate() {
        
        super.onCreate();
 
        Session.initialize(this);
        
        // 앱 정보 생성
        SystemInfo.initialize();
		 
		// Image Loader를 위한 Global Setting 호출
		initImageLoader(getApplicationContext());
		// Image Loader를 위한 Display Option Setting 호출
		initImageLoaderOption();

        // The SDK must be initialized before activateApp logs the activation event.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
    }
    
    
}

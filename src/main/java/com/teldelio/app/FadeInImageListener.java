/*
 * Plays a 500 ms fade-in only the first time an image URI finishes loading in this process,
 * recording each URI in a shared static list so that later loads of the same URI show without
 * animation.
 */
package com.teldelio.app;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class FadeInImageListener extends SimpleImageLoadingListener {

	/**
	 * Shared by every instance and only ever grows, one entry per distinct URI; each lookup scans
	 * the list.
	 */
	static final List<String> loadedUris = Collections.synchronizedList(new LinkedList<String>());

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedBitmap) {
		// A failed or empty load gives a null bitmap: no animation runs and the URI is not
		// recorded, so the next successful load still fades in.
		if (loadedBitmap != null) {
			ImageView imageView = (ImageView) view;
			boolean firstDisplay = !loadedUris.contains(imageUri);
			if (firstDisplay) {
				FadeInBitmapDisplayer.animate(imageView, 500);
				loadedUris.add(imageUri);
			}
		}
	}
}

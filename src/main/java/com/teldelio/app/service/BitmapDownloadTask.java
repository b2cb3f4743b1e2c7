package com.teldelio.app.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads the reward notice's icon from params[0] and shows it; a failed download leaves the
 * icon as it was.
 */
class BitmapDownloadTask extends AsyncTask<String, Integer, Bitmap> {
    final MainPopupService popupService;

    BitmapDownloadTask(MainPopupService parent) {
        popupService = parent;
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        try {
            InputStream input = new URL(params[0]).openStream();
            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            popupService.rewardIcon.setImageBitmap(bitmap);
        }
    }
}

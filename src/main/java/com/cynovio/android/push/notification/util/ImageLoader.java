package com.cynovio.android.push.notification.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.cynovio.android.push.concurrent.NamedExecutor;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Downloads an image in the background.
 */
public class ImageLoader {
    private static final ExecutorService executor = new NamedExecutor("push-image").getExecutor();

    private final String url;

    public ImageLoader(String url) {
        this.url = url;
    }

    /**
     * The image, or null when the data is no image.
     */
    public Future<Bitmap> loadBitmap(Context context) {
        return executor.submit(new Callable<Bitmap>() {
            @Override
            public Bitmap call() throws IOException {
                try (InputStream in = new URL(url).openStream()) {
                    return BitmapFactory.decodeStream(in);
                }
            }
        });
    }
}

/*
 * Loads images from URLs into ImageViews. Each DisplayImage call queues a download on a pool of
 * four threads and decodes the bytes into a Bitmap. It then posts setImageBitmap through a handler
 * on the main looper, made in the constructor. A failed read leaves the view unchanged.
 */
package com.brarelia.call.full.screen.caller.id.adnetwork;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

	Handler handler;
	/**
	 * At most four downloads run at once; further calls wait in the pool's queue.
	 */
	ExecutorService executorService = Executors.newFixedThreadPool(4);

	public ImageLoader(Context context) {
		// Bound to the main looper so that posted work runs on the UI thread, whichever thread
		// posts it.
		handler = new Handler(context.getMainLooper());
	}

	// downloads off the main thread, shows the bitmap on it
	public void DisplayImage(final String url, final ImageView imageView) {
		executorService.submit(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					// decodeStream returns null for bytes it can't decode, and that null is still
					// set on the view.
					final Bitmap bitmap = BitmapFactory.decodeStream(in);
					in.close();
					handler.post(new Runnable() {
						public void run() {
							imageView.setImageBitmap(bitmap);
						}
					});
				} catch (IOException e) {
				}
			}
		});
	}
}

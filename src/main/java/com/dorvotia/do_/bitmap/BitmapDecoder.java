/*
 * Turns file bytes into bitmaps sized for a path and scale. The last result for each key is held
 * weakly, so a bitmap that is still alive and not recycled is returned again without decoding. The
 * target width and height are fixed the first time a key is seen; later calls with other sizes
 * reuse the stored ones.
 */
package com.dorvotia.do_.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.lang.ref.WeakReference;
import java.util.HashMap;

class BitmapDecoder {
	private HashMap<String, DecodedBitmap> decoded;

	public BitmapDecoder() {
		this.decoded = new HashMap<String, DecodedBitmap>();
	}

	/**
	 * The first call for a key fixes its width and height; later arguments are ignored.
	 */
	private DecodedBitmap getOrCreate(String path, float scale, int width,
			int height) {
		String key = keyFor(path, scale);
        synchronized (this) {
    		DecodedBitmap decodedBitmap = decoded.get(key);
    		if (decodedBitmap == null) {
    			decodedBitmap = new DecodedBitmap(path, scale, width,
    					height);
    			decoded.put(key, decodedBitmap);
    		}
    		return decodedBitmap;
        }
	}

	public Bitmap decode(String path, float scale, int width, int height,
			byte[] pbytes) {
		DecodedBitmap db = this.getOrCreate(path, scale, width, height);
		return db.decodeBytes(pbytes);
	}

	protected String keyFor(String path, float scale) {
		return path + "_" + scale;
	}

	class DecodedBitmap {
		private WeakReference<Bitmap> bitmapRef;
		private String path;
		private float scale;
		private int width;
		private int height;

		DecodedBitmap(String path, float scale, int width, int height) {
			this.path = path;
			this.scale = scale;
			this.width = width;
			this.height = height;
		}

		public synchronized Bitmap decodeBytes(byte[] pbytes) {
			if (this.bitmapRef != null) {
				Bitmap bitmap = this.bitmapRef.get();
				if (bitmap != null && bitmap.isRecycled() == false)
					// still alive and not recycled
					return bitmap;
			}

			if (pbytes == null)
				return null;

            // If the given bytes do not decode, a new, separate FileCache reads the file again,
            // and those bytes are not kept.
            Bitmap bmp = BitmapFactory.decodeByteArray(pbytes, 0, pbytes.length);		
    		if(bmp == null) {
    			byte[] fileBytes = new FileCache().getBytes(this.path);
    			bmp = BitmapFactory.decodeByteArray(fileBytes, 0, fileBytes.length);
    		}
    		
			if (bmp == null)
				return null;

			Bitmap bitmap = bmp;

			// When scale is not -1, the bitmap is resized by the factor, so 200 by 100 at 0.5
			// becomes 100 by 50, and a factor of 1 keeps the original. When scale is -1, or the
			// target is exactly 480 by 854, the bitmap is resized to the target width and height
			// unless it already matches.
			if (this.scale != -1 && (this.width != 480 || this.height != 854)) {
				if (this.scale != 1f) {
					Matrix matrix = new Matrix();
					matrix.postScale(this.scale, this.scale);
					bitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
							bmp.getHeight(), matrix, true);
					bmp.recycle();
				}
			} else {
				if (bitmap.getWidth() != this.width
						|| bitmap.getHeight() != this.height) {
					bitmap = Bitmap.createScaledBitmap(bmp, this.width,
							this.height, true);
					bmp.recycle();
				}
			}

			this.bitmapRef = new WeakReference<Bitmap>(bitmap);
			return this.bitmapRef.get();
		}
	}
}

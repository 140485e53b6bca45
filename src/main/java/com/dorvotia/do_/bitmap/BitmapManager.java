/*
 * Caches bitmaps by path and scale and loads them at a requested level, either inline or on a
 * background HandlerThread. getBitmap clamps the level and records the expected size. It then
 * posts a read or decode message to LoadHandler, or decodes at once. A finished decode is stored
 * in its BitmapEntry and reported to listeners through a runnable posted to the main looper.
 * FileCache supplies the raw bytes and BitmapDecoder turns them into scaled bitmaps. loadedEntries
 * and entrySizes track entries whose size is known so cancelAll can recycle them. release tears
 * the pipeline down and stops later notifications.
 */
package com.dorvotia.do_.bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;

public class BitmapManager {

	class CancelHandler extends Handler {
		CancelHandler() {
		}

		public void cancel(boolean b) {
			throw null;
		}
	}

	class DecodeHandler extends Handler {
	}

	/**
	 * Handles load messages on the loader thread. After scheduleDelay, the next message blocks for
	 * up to delay milliseconds before it runs; wake or setCancelled ends that wait early.
	 */
	class LoadHandler extends Handler {
		public volatile boolean cancelled = false;
		private volatile long delay = 0;
		public volatile boolean waiting = false;

		public LoadHandler(Looper looper) {
			super(looper);
		}

		@Override
		public void handleMessage(Message msg) {
			if (this.cancelled)
				return;
			synchronized (this) {
				// waiting is cleared after one wait, so a delay applies to a single message. With
				// delay 0, wait(0) blocks until wake or setCancelled is called.
				if (this.waiting) {
					try {
						this.wait(this.delay);
					} catch (InterruptedException ignored) {
					}
					this.waiting = false;
				}
			}

			// Checked again because setCancelled may be what ended the wait.
			if (this.cancelled)
				return;

			BitmapEntry request = (BitmapEntry) msg.obj;
			// Bitmap is already loaded
			if (request.getBitmap() != null)
				return;
			if (msg.what == 0) {
				fileCache.getBytes(request.path);
				return;
			}

			Bitmap bitmap = decodeBitmap(request.path, request.scale);
			if (bitmap == null)
				return;
			
			// Cancellation can arrive while the decode runs; the new bitmap is recycled so a
			// stopped handler never stores one.
			if (this.cancelled) {
				bitmap.recycle();
				return;
			}
			request.setBitmap(bitmap);

			// Listeners hear about the new bitmap on the main thread, not on the loader thread.
			BitmapManager.this.scheduleLoad(request.path, request.scale, true);
		}

		public synchronized void wake() {
			this.waiting = false;
			this.notify();
		}

		public synchronized void scheduleDelay(long delay) {
			this.waiting = true;
			this.delay = delay;
		}

		public synchronized void setCancelled(boolean cancelled) {
			this.cancelled = cancelled;
			this.wake();
			// Only queued read messages (what 0) are removed; queued decode messages stay and
			// return at the cancelled check.
			this.removeMessages(0);
		}
	}

	/**
	 * Entries by keyFor key; an entry stays here after its bitmap is recycled and is removed only
	 * by release.
	 */
	HashMap<String, BitmapEntry> entries;

	FileCache fileCache;
	BitmapDecoder decoder;

	private CancelHandler firstCanceller;
	private CancelHandler secondCanceller;
	private DecodeHandler handlerSlot;
	private LoadHandler loadHandler;

	private HandlerThread loaderThread;

	Handler mainHandler;

	private int frameThreshold;
	private ArrayList<BitmapEntry> loadedEntries;
	private HashMap<BitmapEntry, Long> entrySizes;
	private int screenWidth;
	private int screenHeight;
	private int maxQuality;
	private int minQuality;
	private boolean lowMemory;
	private int currentFrame;
	private boolean released;
	private boolean enabled;

	public BitmapManager() {
		this.currentFrame = -1;
		this.screenWidth = -1;
		this.screenHeight = -1;
		this.entries = new HashMap<String, BitmapEntry>();
		this.fileCache = new FileCache();
		this.decoder = new BitmapDecoder();
		this.mainHandler = new Handler(Looper.getMainLooper());

		this.frameThreshold = 1;
		this.released = false;

		this.loadedEntries = new ArrayList<BitmapEntry>();
		this.entrySizes = new HashMap<BitmapEntry, Long>();
		this.maxQuality = 4;
		this.minQuality = 0;
		this.lowMemory = false;
		this.enabled = true;

		this.startLoaderThread();
	}

	private BitmapFactory.Options readBounds(String path) {
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, opt);
		return opt;
	}

	/**
	 * With create false a lookup never adds an entry, which is how notifyEntry uses it.
	 */
	private synchronized BitmapEntry getEntry(String path, float scale,
			boolean create) {
		String key = keyFor(path, scale);
		BitmapEntry request = this.entries.get(key);

		if (create && request == null) {
			request = new BitmapEntry(path, scale);
			entries.put(key, request);
		}

		return request;
	}

	// Message 0 only reads the file into the cache, message 1 decodes the bitmap
	private synchronized void postLoad(BitmapEntry entry, boolean readOnly) {
		// The handler is created lazily here and in setDelay, and stopLoadHandler nulls it, so the
		// next load after a stop gets a fresh, uncancelled handler.
		if (this.loadHandler == null)
			this.loadHandler = new LoadHandler(this.loaderThread.getLooper());
		if (!this.enabled)
			return;
		int what = readOnly == true ? 0 : 1;

		// The entry is the message object, so while one read or one decode for an entry is queued,
		// a second one of the same kind is dropped.
		if (this.loadHandler.hasMessages(what, entry))
			return;
		Message msg = this.loadHandler.obtainMessage(what, entry);
		this.loadHandler.sendMessage(msg);
	}

	/**
	 * released is checked here and again in notifyEntry, which also drops runnables that were
	 * posted before release.
	 */
	private void scheduleLoad(final String path, final float scale,
			final boolean loaded) {
		if (this.released == true)
			return;
		this.mainHandler.post(new Runnable() {
			public void run() {
				notifyEntry(path, scale, loaded);
			}
		});
	}

	/**
	 * With scale -1 the screen size is passed as the target; otherwise width and height stay 0 and
	 * the decoder scales by the factor alone. Any Throwable, including OutOfMemoryError, is
	 * swallowed and yields null.
	 */
	private Bitmap decodeBitmap(String path, float scale) {
		int width = 0, height = 0;
		if(scale == -1) {
		    synchronized(this) {
		        width = this.screenWidth;
		        height = this.screenHeight;
		    }
		}
		Bitmap bitmap = null;
		try {
		    if(decoder != null) bitmap = decoder.decode(path, scale, width, height, fileCache.getBytes(path));
		} catch(Throwable e) {}
		return bitmap;
	}

	private void notifyEntry(String path, float scale, boolean loaded) {
		if (this.released)
			return;

		BitmapEntry entry = this.getEntry(path, scale, false);
		if (entry == null)
			return;

		// Notify listeners
		if (entry.countListeners() == 0)
			return;
		entry.notifyListeners(loaded);
	}

	private void startLoaderThread() {
		this.loaderThread = new HandlerThread("BitmapManager", -1);
		this.loaderThread.start();
	}

	private synchronized void cancelFirst() {
		if (this.secondCanceller != null) {
			this.secondCanceller.cancel(true);
			throw null;
		}
	}

	private synchronized void cancelSecond() {
		if (this.firstCanceller != null) {
			this.firstCanceller.cancel(true);
			throw null;
		}
	}

	private synchronized void removeDecodeMessages() {
		if (this.handlerSlot != null)
			this.handlerSlot.removeMessages(0);
	}

	// Levels: 0 cached only, 2 read file in background, 3 decode in background, 4 decode now
	public Bitmap getBitmap(String path, float scale, int skip_level) {
		int level;
		synchronized (this) {
			this.currentFrame++;
			level = skip_level;
			// Requested levels are clamped to the range 0 to 4 by default, so 7 becomes 4 and -2
			// becomes 0.
			if (level > this.maxQuality)
				level = this.maxQuality;
			else if (level < this.minQuality)
				level = this.minQuality;
			if (this.lowMemory == true && this.currentFrame < frameThreshold)
				level = 4;
		}

		BitmapEntry entry = this.getEntry(path, scale, true);
		Bitmap bmp = entry.getBitmap();

		if (bmp != null)
			return bmp;
		// Level 1 falls through both branches below; it only records the size and neither posts
		// nor decodes.
		if (level == 0)
			return null;
		try {
			// The size is recorded once. Level 4 skips this step because setBitmap takes the size
			// from the decoded bitmap.
			if (level != 4 && entry.hasSize() == false) {
				BitmapFactory.Options opt = this.readBounds(path);
				// For scale -1 the expected size is the screen size. Otherwise the bounds are
				// scaled and rounded half up; for example, a width of 301 at 0.5 gives (int)(150.5
				// + 0.5) = 151.
				if (scale == -1) {
					int width, height;
				    synchronized(this) {
				        width = this.screenWidth;
				        height = this.screenHeight;
				    }
				    entry.setSize(width, height);
				} else {
					entry.setSize((int) (opt.outWidth * scale + 0.5f),
							(int) (opt.outHeight * scale + 0.5f));
				}
				// The estimate is four bytes per pixel, multiplied as a long; a 100 by 50 entry
				// records 20000. The containsKey check adds each entry to loadedEntries only once.
				int size = entry.getWidth() * entry.getHeight();
				synchronized (this) {
					if (!entrySizes.containsKey(entry)) {
						entrySizes.put(entry, size * 4l);
						this.loadedEntries.add(entry);
					}
				}
			}
		} catch (Exception ignored) {
		}

		try {
			if (level == 2) {
				this.postLoad(entry, true);
			} else if (level == 3) {
				this.postLoad(entry, false);
			}
		} catch (Exception ignored) {
		}
		// Decodes on the caller's thread, but listeners are still told through the main-looper
		// post.
		if (level == 4) {
			Bitmap temp = this.decodeBitmap(path, scale);
			if (temp != null) {
				entry.setBitmap(temp);
				int size = entry.getWidth() * entry.getHeight();
				synchronized (this) {
					if (!entrySizes.containsKey(entry)) {
						entrySizes.put(entry, size * 4l);
						this.loadedEntries.add(entry);
					}
				}
				this.scheduleLoad(path, scale, true);
			}
		}
		// For levels 1 to 3 this is still null on a first call; the background result arrives
		// later through the listeners.
		return entry.getBitmap();
	}

	/**
	 * Never creates an entry and returns null for an unknown key.
	 */
	public synchronized BitmapEntry findEntry(String path, float scale) {
		String key = this.keyFor(path, scale);
		BitmapEntry entry = this.entries.get(key);
		return entry;
	}

	/**
	 * Recycles the bitmap of every tracked entry and sends a not-loaded notification for each. The
	 * entries stay in the map and can be loaded again.
	 */
	public synchronized void cancelAll() {
		this.cancelSecond();
		for (int i = 0; i < this.loadedEntries.size(); i++) {
			BitmapEntry entry = this.loadedEntries.get(i);
			entry.recycle();
			this.scheduleLoad(entry.path, entry.scale, false);
		}
	}

	public synchronized void setFrameThreshold(int currentFrame) {
		this.frameThreshold = currentFrame;
	}

	public synchronized void setScreenSize(int width, int height) {
        if(width == 480 && height == 853) height = 854;
		this.screenWidth = width;
		this.screenHeight = height;
	}

    /**
     * The delay affects only the next message the handler processes.
     */
    public synchronized void setDelay(long delay) {
        if (this.loadHandler == null)
            this.loadHandler = new LoadHandler(this.loaderThread.getLooper());
        this.loadHandler.scheduleDelay(delay);
    }

    public void addListener(String path, float scale, BitmapListener listener) {
        BitmapEntry entry = this.getEntry(path, scale, true);
        entry.addListener(listener);
    }

	/**
	 * For example, "a.png" at scale 0.5 gives "a.png_0.5"; BitmapDecoder builds its keys in the
	 * same format.
	 */
	protected String keyFor(String path, float scale) {
		return path + "_" + scale;
	}

	public synchronized void clearCache() {
		this.cancelFirst();
		this.fileCache.clear();
	}
	
    public synchronized void stopLoadHandler() {
        if (this.loadHandler != null) {
            this.loadHandler.setCancelled(true);
            this.loadHandler = null;
        }
    }

	/**
	 * released is set first, so the scheduleLoad calls made by cancelAll post nothing and
	 * listeners are not told about the recycling. The handler is stopped before its thread quits.
	 */
	public synchronized void release() {
		this.released = true;

		this.stopLoadHandler();
		this.cancelAll();
		this.clearCache();
		this.loaderThread.quit();
		this.removeDecodeMessages();

		this.entries.clear();
		this.fileCache.clear();
		this.decoder = null;
		this.loadedEntries.clear();
		entrySizes.clear();
	}

    /**
     * Ends a pending delay wait so the held message runs now.
     */
    public synchronized void flushLoads() {
        if(this.loadHandler == null) return;
        this.loadHandler.wake();
    }
	

}

/*
 * Extends the bitmap manager with one shared BitmapRequest per path-and-scale key and with tile
 * buffers that it owns. obtainRequest starts a load through getBitmap and returns the request for
 * that key. Each request registers itself as a listener, so when a decode finishes,
 * onBitmapChanged finds the request by the same key and hands it to the controller's web loader.
 * cancelAll recycles the tiles before the entries, and release drops the request map and the
 * controller after the base teardown.
 */
package com.dorvotia.do_.bitmap;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.HashSet;

public class BitmapCache extends BitmapManager implements BitmapListener, BitmapLoader{
    private com.dorvotia.do_.byte_ads.OverlayController controller;
    private HashMap<String, BitmapRequest> requests;
    private HashSet<BitmapTile> tiles;
    
    public BitmapCache() {
        super();
        requests = new HashMap<String, BitmapRequest>();
        tiles = new HashSet<BitmapTile>();
    }
    
    /**
     * Every tile is kept in the set so cancelAll can recycle its pixels; tiles are never removed
     * from it.
     */
    public BitmapTile createTile(int w, int h, Bitmap.Config config) {
    	BitmapTile tile = new BitmapTile(w, h, config);
    	tiles.add(tile);
    	return tile;
    }
    
    @Override
    public void cancelAll() {
    	for(BitmapTile tile : tiles) {
    		tile.recycle();
    	}
    	super.cancelAll();
    }
    
    public void setHandler(com.dorvotia.do_.byte_ads.OverlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onBitmapChanged(String path, float scale, boolean load) {
        // Only successful loads go on to the controller; the not-loaded notifications that
        // cancelAll sends for recycled entries stop here.
        if (!load) return;
        // A null controller, before setHandler or after release, ends in the empty catch instead
        // of reaching the caller.
        try {
            String key = keyFor(path, scale);
            BitmapRequest request = requests.get(key);
            if (request == null) return;
            
            controller.getWebLoader().onBitmapLoaded(request);
        } catch (Exception exc) {}
    }
    
    public synchronized BitmapRequest obtainRequest(String path, float scale, int quality) {
        // The load starts at the caller's quality before the request exists; the request
        // constructor then calls getBitmap again at level 1, which only records the size.
        getBitmap(path, scale, quality);
        String key = keyFor(path, scale);
        BitmapRequest request = requests.get(key);
        if (request == null) {
            request = new BitmapRequest(this, path, scale);
            requests.put(key, request);
        }
        return request;
    }
    
    @Override
    public int getHeight(String path, float scale) {
    	return findEntry(path, scale).getHeight();
    }
    
    @Override
    public int getWidth(String path, float scale) {
    	return findEntry(path, scale).getWidth();
    }
    
    @Override
    public synchronized void release() {
        super.release();
        requests = null;
        controller = null;
    }
}

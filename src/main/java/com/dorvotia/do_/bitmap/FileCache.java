/*
 * Reads whole files into memory once per path and keeps the bytes for later calls. getBytes finds
 * or creates the FileEntry under the cache lock, then reads outside that lock. Reads of different
 * files therefore do not block each other. A second caller for the same path waits on that entry's
 * own lock and then gets the stored array.
 */
package com.dorvotia.do_.bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;

class FileCache {
    HashMap<String, FileEntry> files;
	
    public FileCache() {
        files = new HashMap<String, FileEntry>();
    }
	
    public synchronized void clear() {
        files.clear();
    }
	
    public byte[] getBytes(String t) {
        FileEntry fileEntry;
        synchronized (this) {
            fileEntry = files.get(t);
            if (fileEntry == null) {
                fileEntry = new FileEntry(t);
                files.put(t, fileEntry);
            }
        }
        // A failed read returns null and leaves pbytes null, so the next call for this path tries
        // the file again.
        return fileEntry.readFile();
    }
	
    class FileEntry {
        String path;
        byte[] pbytes;
		
        FileEntry(String t) {
            path = t;
        }
		
        public synchronized byte[] readFile() {
            if (pbytes != null) return pbytes;
            FileInputStream fileInputStream = null;
            try {
                File file = new File(path);
                // A missing file reports length 0, and the FileInputStream constructor then
                // throws, so the entry stays null.
                int size = (int) file.length();
                fileInputStream = new FileInputStream(file);
                pbytes = new byte[size];
                int offset = 0;
                while (offset < size) {
                    int count = fileInputStream.read(pbytes, offset, size - offset);
                    if (count == -1) {
                        break;
                    }
                    offset += count;
                }
            } catch (Exception exc) {
            	pbytes = null;
            } finally {
                if (fileInputStream != null) try {
                    fileInputStream.close();
                } catch (IOException exc1) {}
            }
            return pbytes;
        }
    }
}

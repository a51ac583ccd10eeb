/*
 * Keeps Java-serialized objects on disk, one file per key in an api_cached folder under the app's
 * private files directory, and reads them back. init must run before any other call, because it
 * sets the static directory that every method resolves keys against. A read that fails for any
 * reason deletes that key's file and returns null, so a missing, corrupt or incompatible entry all
 * look like a cache miss. Writes create the folder when it is absent, replace any earlier file for
 * the key and report success as a boolean.
 */
package com.wy.guandong.api;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ApiCacheTool {
    private static final String DEFAULT_PATH = "/api_cached";
    /**
     * Shared by all static methods; it stays null until init runs.
     */
    private static String cachePath;

    public static void init(Context context) {
        ApiCacheTool.cachePath = context.getFilesDir().getAbsolutePath() + DEFAULT_PATH;
    }

    private long expiredTime = 0L;

    public static Object getResultFromCache(String key) {
        ObjectInputStream ois = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(new File(cachePath, key));
            ois = new ObjectInputStream(fis);
            return ois.readObject();
        } catch(Exception e) {
            // unreadable cache entries are dropped
            e.printStackTrace();
            deleteCache(key);
            return null;
        } finally {
            // Closing the object stream also closes the file stream beneath it, so the file stream
            // is closed directly only when the ObjectInputStream constructor itself threw.
            if(ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if(fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * The cast is unchecked, so a wrong T shows up as a ClassCastException at the caller's
     * assignment, not here.
     */
    public static <T> T getResultFromCache1(String key) {
        Object obj = getResultFromCache(key);
        if(obj == null) return null;
        return (T)obj;
    }

    public static void deleteCache(String key) {
        File f = new File(cachePath, key);
        f.delete();
    }

    /**
     * res must be Serializable; otherwise writeObject throws, the method returns false and the
     * partly written file stays behind until the next read of that key deletes it.
     */
    public static boolean saveResultToCache(String key, Object res) {
        ObjectOutputStream oos = null;
        FileOutputStream fos = null;
        try {
            File dir = new File(cachePath);
            if(!dir.exists()) {
                // The result of mkdirs is not checked; if the folder still cannot be made, the
                // FileOutputStream below throws and the method returns false.
                dir.mkdirs();
            }
            fos = new FileOutputStream(new File(dir, key));
            oos = new ObjectOutputStream(fos);
            oos.writeObject(res);
            return true;
        } catch(Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if(oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if(fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

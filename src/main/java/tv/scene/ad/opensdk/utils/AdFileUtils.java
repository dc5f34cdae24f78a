package tv.scene.ad.opensdk.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

import tv.scene.ad.opensdk.AdSlot;

/**
 * Files of the SDK: ad resources are cached under <files>/scene_ad/<folder>, one folder per slot
 * code id (or per landing file), named by their md5.
 */
public class AdFileUtils {
    /**
     * Root folder of the SDK's files, created when missing.
     */
    public static String getAdDir(Context context) {
        File dir = new File(context.getFilesDir(), "scene_ad");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Folder for one slot's (or one landing file's) resources, created when missing.
     */
    public static String getCacheDirPath(Context context, String folder) {
        if (context == null || TextUtils.isEmpty(folder)) {
            return "";
        }
        File dir = new File(getAdDir(context), folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * Path of the cached resource with this md5 in the slot's folder, or "" when it isn't there.
     */
    public static String getCachedPath(Context context, String md5, String codeId) {
        if (TextUtils.isEmpty(md5)) {
            return "";
        }
        String dir = getCacheDirPath(context, codeId);
        if (TextUtils.isEmpty(dir)) {
            return "";
        }
        File file = new File(dir, md5);
        return file.exists() && file.length() > 0 ? file.getAbsolutePath() : "";
    }

    /**
     * Deletes the files downloaded for the power-on (boot) ad of the slot.
     */
    public static void clearPowerOnAdFiles(AdSlot adSlot) {
        if (adSlot == null || TextUtils.isEmpty(adSlot.getPowerOnAdPath())) {
            return;
        }
        File[] files = new File(adSlot.getPowerOnAdPath()).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * Lower-case hex md5 of the file's content, "" when it can't be read.
     */
    public static String getFileMd5(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return FileNameUtils.toHex(digest.digest());
        } catch (Exception e) {
            return "";
        }
    }
}

/*
 * Static file helpers for creating, overwriting, deleting and reading files, making folders and
 * building timestamped random names; writeString builds on createFile.
 */
package com.branonix.photo.bianji.utils;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Random;

public class FileUtils {

    /**
     * Null only for an empty path; an existing file is deleted first, giving a new empty file. If
     * createNewFile throws, e.g. when the parent folder is missing, the File is still returned.
     */
    public static File createFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) return null;

        File file = new File(filePath);
        if (file.exists()) {
            boolean delete = file.delete();
            System.out.println("createFile: exists-delete=" + delete);
        }
        try {
            boolean create = file.createNewFile();
            System.out.println("createFile: create=" + create);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * False on any exception, including an empty path, where createFile returns null and opening
     * the stream on it throws.
     */
    public static boolean writeString(String filePath, String content) {
        try {
            File file = createFile(filePath);
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(content.getBytes());
            fos.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True only if this call created the folder; an existing folder gives false, so false alone
     * does not mean failure.
     */
    public static boolean createDirs(String directoryPath) {
        if (TextUtils.isEmpty(directoryPath)) return false;

        File directory = new File(directoryPath);
        if (!directory.exists()) {
            return directory.mkdirs();
        } else if (directory.isFile()) {
            return directory.mkdirs();
        }
        return false;
    }

    /**
     * Returns a Chinese status text for created, failed or already exists. A null path throws, as
     * there is no empty check here.
     */
    public static String createDirsWithMessage(String directoryPath) {
        File directory = new File(directoryPath);
        if (!directory.exists()) {
            if (directory.mkdirs()) {
                return "创建文件夹成功";
            } else {
                return "创建文件夹失败";
            }
        } else if (directory.isFile()) {
            if (directory.mkdirs()) {
                return "创建文件夹成功";
            } else {
                return "创建文件夹失败";
            }
        }
        return "文件夹已存在，无需创建";
    }

    /**
     * True unless delete fails, e.g. on a non-empty folder; empty or absent paths count as done.
     */
    public static boolean deleteFile(String fileName) {
        if (TextUtils.isEmpty(fileName)) return true;

        File file = new File(fileName);
        if (file.exists()) {
            return file.delete();
        }
        return true;
    }

    public static String generateTimestampName() {
        return formatTimestampName("yyyyMMdd_HHmmss");
    }

    public static String formatTimestampName(String format) {
        if (TextUtils.isEmpty(format)) format = "yyyyMMdd";
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        String timestamp = formatter.format(Calendar.getInstance().getTime());

        Random rnd = new Random();
        // nextDouble lies in [0,1), so n spans 10000 to 99999: 0.5 gives 10000 + 45000 = 55000.
        // Names made in the same second differ only by this suffix.
        int n = 10000 + (int) (rnd.nextDouble() * 90000);
        return timestamp + "_" + n;
    }

    /**
     * Presized to the file length, then copied in 1024-byte chunks until read returns -1; any
     * failure yields null.
     */
    public static byte[] readBytes(String filePath) {
        try (BufferedInputStream in = new BufferedInputStream(new FileInputStream(filePath))) {
            File file = new File(filePath);
            ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
            int buf_size = 1024;
            byte[] buffer = new byte[buf_size];
            int len;
            while (-1 != (len = in.read(buffer, 0, buf_size))) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}

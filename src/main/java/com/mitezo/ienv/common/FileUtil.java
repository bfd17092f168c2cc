package com.mitezo.ienv.common;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtil {
    /**
     * The folder that holds one sub-folder per saved record; MyApp sets it at start.
     */
    public static String projectDir;

    public static void createDir(String path) {
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }

    /**
     * Creates the file (and its folders); true when it exists afterwards.
     */
    public static boolean createFile(String path) {
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            return file.exists() || file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Appends the text as given, adding nothing.
     */
    public static void AppendFile(String path, String text) {
        try (FileOutputStream out = new FileOutputStream(path, true)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes a file, or a folder with all it holds.
     */
    public static void delFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delFile(child);
            }
        }
        file.delete();
    }

    /**
     * The names of the files in a folder; null when it is not a folder.
     */
    public static String[] getFiles(String dir) {
        return new File(dir).list();
    }
}

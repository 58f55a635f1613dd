/*
 * Puts the bundled db.dat and resource.dat assets into rootFilePath when the app's version code
 * has risen or either file is missing. init() first cleans the folder, then copies only the files
 * that are absent. The version check stores the current version code in the default shared
 * preferences on every init() call, so a given version triggers a rewrite only once.
 */
package com.ralnevio.documentreader.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.preference.PreferenceManager;

import com.ralnevio.common.utils.RegulaLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

class DocumentReaderResources {

    private final String rootFilePath;
    private final Context context;

    final String dbDat = "db.dat";
    final String resourceDat = "resource.dat";

    DocumentReaderResources(Context context, String rootFilePath) {
        this.rootFilePath = rootFilePath;
        this.context = context;
    }

    static void initResources(Context context, String rootFilePath) {
        DocumentReaderResources resources = new DocumentReaderResources(context, rootFilePath);
        resources.init();
    }

    void init() {
        Context context = this.context;
        File file = new File(rootFilePath + "/" + dbDat);
        File file2 = new File(rootFilePath + "/" + resourceDat);
        // isNeedToRewriteDB runs first and is always evaluated. For example, with stored 5 and
        // current 6 the files are rewritten, and the next launch of 6 compares 6 with 6 and skips
        // the rewrite.
        if (isNeedToRewriteDB(context) || !file.exists() || !file2.exists()) {
            cleanExternalResources(context, rootFilePath);
            // Existence is checked again because the cleanup may have just deleted the file.
            if (!file.exists()) {
                RegulaLog.d("Copying db.dat file");
                copyFileAsset(context, dbDat);
            }
            if (!file2.exists()) {
                RegulaLog.d("Copying resource.dat file");
                copyFileAsset(context, resourceDat);
            }
        }
    }

    private void cleanExternalResources(Context context, String rootFilePath) {
        if (rootFilePath == null)
            return;
        File file = new File(rootFilePath);
        if (file.exists()) {
            RegulaLog.d("Folder already exists");
            File[] files = file.listFiles();
            if (files != null && files.length > 0) {
                for (File fileLink : files) {
                    if (fileLink.isDirectory()) {
                        // Only a directory named "update" is emptied and removed; any other
                        // subdirectory is left in place.
                        if (fileLink.getName().equals("update")) {
                            File[] updateFiles = fileLink.listFiles();
                            for (File updateFile : updateFiles) {
                                updateFile.delete();
                            }
                            fileLink.delete();
                        }
                    } else if (fileLink.getName().equals(dbDat) || fileLink.getName().equals(resourceDat)) {
                        try {
                            // An existing db.dat or resource.dat is deleted only when the assets
                            // folder bundles a file with the same name, so a file with no bundled
                            // counterpart is kept.
                            List<String> list = Arrays.asList(context.getAssets().list("Regula"));
                            if (list.contains(fileLink.getName())) {
                                RegulaLog.d("Deleting old support files");
                                fileLink.delete();
                            }
                        } catch (IOException e) {
                            RegulaLog.e(e);
                        }
                    }
                }
            }
        } else {
            RegulaLog.d("Creating resources folder");
            file.mkdirs();
        }
    }

    private boolean isNeedToRewriteDB(Context context) {
        // If the package lookup fails this stays 0, so the check returns false and 0 is stored.
        int currentVersion = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            currentVersion = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        int previousVersion = PreferenceManager.getDefaultSharedPreferences(context).getInt("version_code", 0);
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("version_code", currentVersion).apply();
        // The comparison is strictly greater, so an unchanged or lower version code never forces a
        // rewrite.
        return currentVersion > previousVersion;
    }

    private void copyAsset(Context context, String path) {
        AssetManager assetManager = context.getAssets();
        String[] files;
        try {
            // A path with no listed entries throws into the catch below and is copied as a single
            // file; a path with entries is created as a directory and each child is processed
            // recursively.
            files = assetManager.list(path);
            if (files == null || files.length == 0) {
                throw new IOException();
            } else {
                new File(path).mkdirs();
                for (String file : files)
                    copyAsset(context, file);
            }
        } catch (IOException e) {
            copyFileAsset(context, path);
        }
    }

    private void copyFileAsset(Context context, String path) {
        AssetManager assetManager = context.getAssets();
        InputStream in = null;
        OutputStream out = null;
        // The target keeps the same relative name under rootFilePath, while the source is read
        // from the assets subfolder.
        File outFile = new File(rootFilePath + "/" + path);
        try {
            in = assetManager.open("Regula/" + path);
            out = new FileOutputStream(outFile);
            byte[] buffer = new byte[1024];
            int read = in.read(buffer);
            while (read != -1) {
                out.write(buffer, 0, read);
                read = in.read(buffer);
            }
            out.close();
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
            // A partly written file is deleted so that a later init() sees it as missing and
            // copies it again.
            outFile.delete();
        } finally {
            // Repeats the closes in case an exception skipped the ones in the try block.
            try {
                if (out != null) out.close();
            } catch (IOException ignored) {
            }
            try {
                if (in != null) in.close();
            } catch (IOException ignored) {
            }
        }
    }
}

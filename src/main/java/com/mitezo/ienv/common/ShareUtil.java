package com.mitezo.ienv.common;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.mitezo.ienv.common.share2.ShareContentType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Hands record files to other apps through a chooser. The files go as content:// URIs of the
 * FileProvider declared in the manifest (authority: package name + ".fileprovider"), with read
 * permission granted to the receiver.
 */
public class ShareUtil {

    /**
     * Mails every file in paths to address.
     */
    public static void sendMail(Activity activity, String address, String text, List<String> paths) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType(ShareContentType.FILE);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{address});
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, getUris(activity, paths));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, address));
    }

    /**
     * Shares the first file in paths with any app that takes it.
     */
    public static void shareOne(Activity activity, String title, String text, List<String> paths) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(ShareContentType.FILE);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.putExtra(Intent.EXTRA_STREAM, getUris(activity, paths).get(0));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, title));
    }

    private static ArrayList<Uri> getUris(Activity activity, List<String> paths) {
        ArrayList<Uri> uris = new ArrayList<>();
        String authority = activity.getPackageName() + ".fileprovider";
        for (String path : paths) {
            uris.add(FileProvider.getUriForFile(activity, authority, new File(path)));
        }
        return uris;
    }
}

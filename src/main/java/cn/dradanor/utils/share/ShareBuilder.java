package cn.dradanor.utils.share;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a system share of files (content Uris from UriUtils): one file is sent with ACTION_SEND,
 * several with ACTION_SEND_MULTIPLE, with read access granted to the chosen app.
 */
public class ShareBuilder {

    /**
     * Share type 2 is images; any other type shares the files as they are.
     */
    private static final int SHARE_TYPE_IMAGE = 2;

    private String chooserTitle;
    private int shareType;
    private List<Uri> shareFiles = new ArrayList<>();
    private Intent shareIntent;

    public ShareBuilder setChooserTitle(String chooserTitle) {
        this.chooserTitle = chooserTitle;
        return this;
    }

    public ShareBuilder setShareType(int shareType) {
        this.shareType = shareType;
        return this;
    }

    /**
     * Null entries (files UriUtils could not find) are left out.
     */
    public ShareBuilder setShareFiles(List<Uri> files) {
        // Makes a new list each time, so the caller's list is never changed and a second call
        // replaces the earlier files.
        shareFiles = new ArrayList<>();
        for (Uri uri : files) {
            if (uri != null) {
                shareFiles.add(uri);
            }
        }
        return this;
    }

    public ShareBuilder build() {
        // Exactly one file uses ACTION_SEND. Zero or several use ACTION_SEND_MULTIPLE, and share
        // then stops on zero.
        if (shareFiles.size() == 1) {
            shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareFiles.get(0));
        } else {
            shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            // Copied into a new ArrayList, the type the extra needs.
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, new ArrayList<>(shareFiles));
        }
        shareIntent.setType(shareType == SHARE_TYPE_IMAGE ? "image/*" : "*/*");
        // Lets the chosen app read the content Uris without holding its own permission.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return this;
    }

    /**
     * Opens the system chooser; nothing happens when there is no file to share.
     */
    public void share(Activity activity) {
        // Does nothing if build was never called, or if no files remain after the nulls were
        // dropped.
        if (shareIntent == null || shareFiles.isEmpty()) {
            return;
        }
        activity.startActivity(Intent.createChooser(shareIntent, chooserTitle));
    }
}

package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the PictureSelector library (com.wildma:PictureSelector), which no registry here
 * serves. Only the members the app calls: it starts PictureSelectActivity, which asks the system
 * for an image and returns it as a PictureBean under PICTURE_RESULT. There is no cropper, so the
 * picked image always comes back uncut, as a content Uri.
 */
public class PictureSelector {
    public static final int SELECT_REQUEST_CODE = 21;
    public static final String PICTURE_RESULT = "picture_result";

    private final Activity mActivity;
    private final int mRequestCode;

    private PictureSelector(Activity activity, int requestCode) {
        mActivity = activity;
        mRequestCode = requestCode;
    }

    public static PictureSelector create(Activity activity, int requestCode) {
        return new PictureSelector(activity, requestCode);
    }

    /**
     * cut asks for cropping, which this stand-in does not do.
     */
    public void selectPicture(boolean cut) {
        mActivity.startActivityForResult(new Intent(mActivity, PictureSelectActivity.class), mRequestCode);
    }
}

package com.wildma.pictureselector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Part of the PictureSelector stand-in (see PictureSelector): asks the system for an image
 * (ACTION_GET_CONTENT, image/*) and hands the picked Uri back as a PictureBean.
 */
public class PictureSelectActivity extends Activity {
    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Intent result = new Intent();
            result.putExtra(PictureSelector.PICTURE_RESULT, new PictureBean(data.getData(), null, false));
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}

/*
 * The Builder keeps a picture, and build stores it in a new fragment. onCreateDialog passes it to
 * an ImgViewPanel inside a themed, title-less dialog, and onResume stretches the window to full
 * screen.
 */
package com.mitezo.ienv.widget;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;

import com.mitezo.ienv.R;

/**
 * Dialog fragment that shows one picture full screen in an ImgViewPanel; the title bar's back
 * button closes it. Like InputDialog, the picture lives only in a field.
 */
public class ImgViewFrag extends DialogFragment {
    /**
     * Not written to saved state, so after the framework recreates the fragment this is null when
     * the panel is built.
     */
    private Bitmap bitmap;

    public ImgViewFrag() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dialog windows default to wrapping their content; setting the size on every resume keeps
        // the picture full screen.
        getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.AppTheme_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);

        ImgViewPanel panel = new ImgViewPanel(getContext());
        // The panel gets the picture before the dialog is shown, since onCreateDialog runs before
        // the dialog appears.
        panel.setBitmap(bitmap);
        panel.getmComTitleBar().getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        dialog.setContentView(panel.getRoot());
        return dialog;
    }

    public static class Builder {
        private Bitmap bitmap;

        public Builder() {
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public ImgViewFrag build() {
            ImgViewFrag frag = new ImgViewFrag();
            // The same Bitmap object is shared with the Builder; nothing is copied.
            frag.bitmap = bitmap;
            return frag;
        }
    }
}

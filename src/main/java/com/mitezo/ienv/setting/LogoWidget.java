/*
 * Inflates logo_widget and shows the app name and version name, joined by a space, in its text
 * view; the logo image is only looked up. The constructor calls updateTheme to fill in the text,
 * which needs txt_version to have been found by initView first.
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.ienv.R;
import com.mitezo.ienv.common.PackageUtils;
import com.mitezo.ienv.widget.BaseWidget;

public class LogoWidget extends BaseWidget {
    ImageView img_logo;
    TextView txt_version;

    public LogoWidget(Context context) {
        super(context);
        updateTheme();
    }

    @Override
    protected View initView() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.logo_widget, null);
        img_logo = root.findViewById(R.id.img_logo);
        txt_version = root.findViewById(R.id.txt_version);

        return root;
    }

    @Override
    protected boolean updateTheme() {
        // For example, an app name "App" with version name "2.3" shows "App 2.3".
        txt_version.setText(PackageUtils.getAppName(getmContext()) + " " + PackageUtils.getVersionName(getmContext()));
        return false;
    }
}

/*
 * Shows the bundled help PDF in a full-size viewer under a title bar. initView builds the header
 * and viewer and starts loading the asset straight away. The constructor then sets the localized
 * title. The panel registers itself for page-change, load-complete and page-error callbacks, and
 * of these only a page error produces output, a log line.
 */
package com.mitezo.ienv.setting;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.mitezo.ienv.MyApp;
import com.mitezo.ienv.R;
import com.mitezo.ienv.common.language.LangUtil_Setting;
import com.mitezo.ienv.widget.BaseWidget;
import com.mitezo.ienv.widget.ComLayout_UMD;
import com.mitezo.ienv.widget.ComTitleBar;

public class HelpPanel extends BaseWidget implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    private ComLayout_UMD mComLayout_UMD;
    private PDFView pdfView;
    /**
     * Gets a title only from updateTheme, because initTitle never sets one.
     */
    private ComTitleBar mComTitleBar;

    public HelpPanel(Context context) {
        super(context);
        // Relies on initView having already created the title bar, which updateTheme uses.
        updateTheme();
    }

    @Override
    protected View initView() {
        mComLayout_UMD = new ComLayout_UMD(getmContext());
        initTitle();
        // Created in code with no attribute set, then added to fill the whole content area.
        pdfView = new PDFView(getmContext(), null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComLayout_UMD.getContent().addView(pdfView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Loading starts while the view is still being built, before the constructor sets the
        // title.
        displayFromAssets("help_ienv.pdf");
        return mComLayout_UMD.getRoot();
    }

    @Override
    protected boolean updateTheme() {
        // The heading comes only from this lookup, by the current language id.
        mComTitleBar.setTitle(LangUtil_Setting.getInstance().getWordStrByType(MyApp.getInstance().getmConfigBean().mLangBean.id, LangUtil_Setting.WK_About_help));
        return false;
    }

    public ComTitleBar getmComTitleBar() {
        return mComTitleBar;
    }

    private void initTitle() {
        mComTitleBar = new ComTitleBar(getmContext());
        mComLayout_UMD.getHeader().addView(mComTitleBar.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mComTitleBar.getRoot().setBackgroundColor(getmContext().getColor(R.color.blue_gazelle));
        mComTitleBar.getBtn_back().setBackground(getmContext().getDrawable(R.drawable.ic_back_2));
        mComTitleBar.getBtn_back().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mComTitleBar.getBtn_right().setVisibility(View.GONE);
    }

    private void displayFromAssets(String assetFileName) {
        try {
            // Opens at the first page, turns off swipe, draws annotations, adds a drag handle and
            // puts 10 dp between pages; errors on single pages go to onPageError.
            pdfView.fromAsset(assetFileName)
                    .defaultPage(0)
                    .onPageChange(this)
                    .enableSwipe(false)
                    .enableAnnotationRendering(true)
                    .onLoad(this)
                    .scrollHandle(new DefaultScrollHandle(getmContext()))
                    .spacing(10) // in dp
                    .onPageError(this)
                    .load();
        } catch (Exception e) {
            // A failure while setting up the load is only printed, and the panel is still returned
            // as usual.
            e.printStackTrace();
        }
    }

    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void onPageError(int page, Throwable t) {
        // Logs the index of the failing page and carries on; the throwable itself is not logged.
        Log.e("onPageError", "Cannot load page " + page);
    }
}

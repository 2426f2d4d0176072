/*
 * Hosts the pattern-authentication screen. onCreate registers the activity as the finish listener
 * in PatternDesign and styles the theme, status bar and navigation bar from OPUIDesign by API
 * level. It then marks the window secure and shows a PatternAuthDialog whose mode comes from an
 * int intent extra, 4, 5 or 7, each with its own dismiss listener. On cancel or pause it sends a
 * cancel through LockManager unless a result already went out, dismisses the dialog and
 * unregisters the finish listener. patternFinish dismisses the dialog only while the activity is
 * still registered.
 */
package com.priretec.onepass.pattern;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.priretec.onepass.common.logger.OnePassLogger;
import com.priretec.onepass.common.ui.OPUIDesign;
import com.priretec.onepass.pattern.api.PatternDesign;
import com.priretec.onepass.pattern.core.LockManager;
import com.priretec.onepass.pattern.core.PatternFileStore;
import com.priretec.onepass.pattern.core.PatternFinishListener;

public class PatternAuthActivity extends Activity implements PatternFinishListener {

    private static final String EMPTY = "";

    private LockManager lockManager;
    private PatternAuthDialog loadingDialog;
    PatternDesign patternDesign;

    /**
     * Looks up a resource by name at run time; getIdentifier returns 0 when this package has no
     * resource of that type and name.
     */
    final int getResourceId(String type, String name) {
        return getResources().getIdentifier(name, type, getPackageName());
    }

    /**
     * Changes the decor view only on API 27 and above; on older levels its flags stay as they are.
     */
    private void applyStatusBarStyle() {
        View decorView = getWindow().getDecorView();

        if (Build.VERSION.SDK_INT >= 27) {
            // raw flag sets; both include the light navigation bar bit, the first also the light status bar bit
            if (OPUIDesign.getInstance().getLightStatusBar()) {
                decorView.setSystemUiVisibility(-2147475440);
            } else {
                decorView.setSystemUiVisibility(-2147483632);
            }
        }

    }

    public void onClickCancel(View view) {
        OnePassLogger.d(EMPTY
                , PatternDescLookup.lookup(EMPTY)
                , PatternFileStore.decode(EMPTY));

        // A cancel is sent only when no result has gone out yet, so a completed authentication
        // does not also report a cancel.
        if (!lockManager.isSendResult()) {
            lockManager.sendCancel();
        }

        // loadingDialog is assigned only for states 4, 5 and 7, so this call relies on onCreate
        // having taken one of those branches.
        loadingDialog.dismiss();
        // Clearing the registration makes a later patternFinish skip its dismiss.
        patternDesign.setiAuthenPatternFinish(null);
        
        OnePassLogger.d(EMPTY
                , PatternDescLookup.lookup(EMPTY)
                , PatternFileStore.decode(EMPTY));
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        OnePassLogger.d(EMPTY
                , PatternDescLookup.lookup(EMPTY)
                , PatternFileStore.decode(EMPTY));

        OnePassLogger.d(EMPTY
                , PatternDescLookup.lookup(EMPTY)
                , PatternFileStore.decode(EMPTY));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OnePassLogger.d(EMPTY
                , PatternDescLookup.lookup(EMPTY)
                , PatternFileStore.decode(EMPTY));

        patternDesign = PatternDesign.getInstance(this);
        patternDesign.setiAuthenPatternFinish(this);

        // This bundle is passed to the dialog unchanged; getBundleExtra returns null when the
        // intent lacks it.
        Bundle extras = getIntent().getBundleExtra(PatternDescLookup.lookup(EMPTY));

        // The insets listener is attached only on API 35 and above with edge-to-edge turned off,
        // while the bar colouring below runs only below API 35.
        if (Build.VERSION.SDK_INT >= 35 && !OPUIDesign.getInstance().useEdgeToEdge()) {
            View rootView = findViewById(android.R.id.content);
            rootView.setOnApplyWindowInsetsListener(new InsetsApplyListener(this));
        }

        String type = PatternFileStore.decode(EMPTY);
        String name = PatternDescLookup.lookup(EMPTY);
        // This theme id is resolved now but used only when a dialog is built further down.
        int dialogThemeId = getResourceId(type, name);

        String type1 = PatternFileStore.decode(EMPTY);
        String name1 = PatternDescLookup.lookup(EMPTY);
        int themeId = getResourceId(type1, name1);

        // setTheme must come before setContentView for the theme to apply to the inflated layout.
        setTheme(themeId);

        OPUIDesign design = OPUIDesign.getInstance();
        design.changeStatusBarColor(this);

        if (Build.VERSION.SDK_INT < 35) { // DISABLE_ON_EDGE_TO_EDGE
            // A positive colour is applied directly. -1 loads a colour resource, stores it in
            // OPUIDesign and then applies it. 0 and other negative values leave the navigation bar
            // untouched.
            if (design.getNavigationBarColor() <= 0) {
                if (design.getNavigationBarColor() == -1) {
                    String type2 = PatternFileStore.decode(EMPTY);
                    String name2 = PatternDescLookup.lookup(EMPTY);
                    int colorId = getResourceId(type2, name2);

                    design.setNavigationBarColor(getResources().getColor(colorId), true);
                    design.setNavigationBarColor(getWindow(), getResources());
                }
            } else {
                design.setNavigationBarColor(getWindow(), getResources());
            }
        }

        if (design.isLightNavigationBar()) {
            design.setLightNavigationBar(getWindow());
        }

        if (Build.VERSION.SDK_INT < 35) { // DISABLE_ON_EDGE_TO_EDGE
            OnePassLogger.i(EMPTY, PatternFileStore.decode(EMPTY)
                    , new StringBuilder().insert(0, PatternDescLookup.lookup(EMPTY)).append(design.getLightStatusBar()).toString());

            // The light status bar is applied here only when the light navigation bar is off.
            if (design.getLightStatusBar() && !design.isLightNavigationBar()) {
                design.setLightStatusBar(getWindow());
            }
        }


        setContentView(getResourceId(PatternFileStore.decode(EMPTY), PatternDescLookup.lookup(EMPTY)));
        // FLAG_SECURE blocks screenshots of this window and keeps it off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        lockManager = LockManager.getInstance(this);
        Bundle bundle = getIntent().getExtras();
        // The extras bundle is used without a null check, so the intent must carry one. A missing
        // key gives 0, which matches no branch, so no dialog is shown.
        int state = bundle.getInt(PatternFileStore.decode(EMPTY));
        
        // All three states build the dialog the same way but attach different dismiss listeners.
        // State 4 uses PatternDismissListener, which finishes the activity with a transition based
        // on the dialog animation style.
        if (state == 4) {
            OnePassLogger.d(EMPTY
                    , PatternDescLookup.lookup(EMPTY)
                    , PatternFileStore.decode(EMPTY));

            loadingDialog = new PatternAuthDialog(this, dialogThemeId, 4, extras);
            loadingDialog.show();
            PatternAuthDialog dialog = loadingDialog;
            PatternDismissListener l = new PatternDismissListener(this);
            dialog.setOnDismissListener(l);
        } else if (state == 5) {
            OnePassLogger.d(EMPTY
                    , PatternDescLookup.lookup(EMPTY)
                    , PatternFileStore.decode(EMPTY));

            loadingDialog = new PatternAuthDialog(this, dialogThemeId, 5, extras);
            loadingDialog.show();
            PatternAuthDialog dialog = loadingDialog;
            DismissTransitionListenerAlt l = new DismissTransitionListenerAlt(this);
            dialog.setOnDismissListener(l);
        } else if (state == 7) {
            OnePassLogger.d(EMPTY
                    , PatternDescLookup.lookup(EMPTY)
                    , PatternFileStore.decode(EMPTY));

            loadingDialog = new PatternAuthDialog(this, dialogThemeId, 7, extras);
            loadingDialog.show();
            PatternAuthDialog dialog = loadingDialog;
            DismissTransitionListener l = new DismissTransitionListener(this);
            dialog.setOnDismissListener(l);
        }
        
        OnePassLogger.d(EMPTY
                , PatternDescLookup.lookup(EMPTY)
                , PatternFileStore.decode(EMPTY));
    }

    @Override
    protected void onPause() {
        super.onPause();
        OnePassLogger.d(EMPTY
                , PatternDescLookup.lookup(EMPTY)
                , PatternFileStore.decode(EMPTY));

        // Any pause before a result, including the screen going to the background, is reported as
        // a cancel.
        boolean res = lockManager.isSendResult();

        OnePassLogger.d(EMPTY
                , PatternDescLookup.lookup(EMPTY)
                , new StringBuilder().insert(0, PatternFileStore.decode(EMPTY)).append(res).toString());

        if (!res) {
            lockManager.sendCancel();
        }

        loadingDialog.dismiss();
        patternDesign.setiAuthenPatternFinish(null);

        OnePassLogger.d(EMPTY
                , PatternDescLookup.lookup(EMPTY)
                , PatternFileStore.decode(EMPTY));
    }

    @Override
    public void patternFinish() {
        OnePassLogger.d(EMPTY
                , PatternDescLookup.lookup(EMPTY)
                , PatternFileStore.decode(EMPTY));

        // Stays non-null only while onCreate's registration stands; onClickCancel and onPause
        // clear it, so a late finish after leaving does not dismiss again.
        if (patternDesign.getiAuthenPatternFinish() != null) {
            loadingDialog.dismiss();
        }

        OnePassLogger.d(EMPTY
                , PatternDescLookup.lookup(EMPTY)
                , PatternFileStore.decode(EMPTY));
    }
}

/*
 * Shows the pattern screen in one of two modes and starts the pattern view inside it. setMode must
 * run before the fragment creates its view. onCreateView picks the layout from mode, and
 * onViewCreated then passes a number derived from mode, plus the server URL from Config, to the
 * pattern view's start.
 */
package com.taltelin.kpay.onepass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.priretec.onepass.pattern.view.PatternCustomView;
import com.taltelin.kpay.R;
import com.taltelin.kpay.onepass.setting.Config;

public class FragmentPattern extends Fragment {

    /**
     * Defaults to 1. Any value other than 1 is handled like 2, which selects the auth layout and
     * the start argument 5.
     */
    public int mode = 1;
    public View view;

    /**
     *
     * @param mode
     *          - 1 : pattern 등록
     *          - 2 : pattern 인증
     */
    public void setMode(int mode) {

        this.mode = mode;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        view = inflater.inflate(
                mode == 1 ? R.layout.fragment_pattern_reg : R.layout.fragment_pattern_auth
                , container
                , false
        );

        return view;

    }

    /** The grid takes patterns for registration (mode 1) or login (mode 2) against the OnePass server. */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PatternCustomView patternView = view.findViewById(R.id.patternCustomView);
        // Both layouts must contain a view with id patternCustomView, or patternView is null here.
        patternView.getPatternAuthView().start(mode == 1 ? 4 : 5, Config.getServerUrl(view.getContext()), null);
    }

    /**
     * The next onCreateView overwrites whatever is stored here.
     */
    public void setView(View view) {

        this.view = view;

    }

}

/*
 * Fragment whose entire content is the customview_progress layout. It is inflated without
 * attaching to the container, because the fragment manager attaches the returned view.
 */
package com.taltelin.kpay.onepass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.taltelin.kpay.R;

public class FragmentProgress extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(
                R.layout.customview_progress
                , container
                , false
        );

    }

}

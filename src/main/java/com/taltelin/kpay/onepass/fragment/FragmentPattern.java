package com.taltelin.kpay.onepass.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.taltelin.kpay.R;

public class FragmentPattern extends Fragment {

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

        view = inflater.inflate(
                mode == 1 ? R.layout.fragment_pattern_reg : R.layout.fragment_pattern_auth
                , container
                , false
        );

        return view;

    }

    public void setView(View view) {

        this.view = view;

    }

}

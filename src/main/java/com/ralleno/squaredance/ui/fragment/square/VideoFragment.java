/*
 * Shows the static fragment_video layout and nothing more: it binds no views, loads no data and
 * keeps no state. newInstance therefore just returns a fresh instance with no arguments.
 */
package com.ralleno.squaredance.ui.fragment.square;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;

/**
 * @ClassName: 视频广场封面fragment
 */
public class VideoFragment extends BaseFragment {
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        return view;
    }

    public static VideoFragment newInstance() {
        VideoFragment fragment = new VideoFragment();
        return fragment;
    }


}

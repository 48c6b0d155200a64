/*
 * A placeholder screen that only inflates the fragment_games layout, with no bound views,
 * listeners or data loading of its own.
 */
package com.ralleno.squaredance.ui.fragment.square;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseFragment;

public class GamesFragment extends BaseFragment {




    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_games, container, false);
        return view;
    }
    /**
     * Builds the fragment with no arguments, since it carries no state.
     */
    public static GamesFragment newInstance() {
        return new GamesFragment();
    }


}

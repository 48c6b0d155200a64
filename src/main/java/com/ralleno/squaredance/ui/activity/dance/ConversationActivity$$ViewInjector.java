/*
 * Binds ConversationActivity's views: it looks up the title text and bell image in source, stores
 * them in the activity's fields, and sends clicks on the bell and the back view to onViewClicked.
 * reset clears the stored fields; the back view has no field, so only its click listener is
 * attached.
 */
package com.ralleno.squaredance.ui.activity.dance;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralleno.squaredance.R;

public class ConversationActivity$$ViewInjector {
    @SuppressWarnings("unchecked")
    public static void inject(final ButterKnife.Finder finder, final ConversationActivity target, Object source) {
        target.mTvTitle = (TextView) finder.findRequiredView(source, R.id.mTvTitle, "field 'mTvTitle'");
        // ButterKnife's findRequiredView throws instead of returning null when the id is absent,
        // and the quoted text names the field and method that needed the view.
        View view = finder.findRequiredView(source, R.id.mIvMessagePromit, "field 'mIvMessagePromit' and method 'onViewClicked'");
        target.mIvMessagePromit = (ImageView) view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
        view = finder.findRequiredView(source, R.id.mIvBack, "method 'onViewClicked'");
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(
                    View clicked
            ) {
                target.onViewClicked(clicked);
            }
        });
    }

    @SuppressWarnings("unchecked")
    public static void reset(ConversationActivity target) {
        target.mTvTitle = null;
        target.mIvMessagePromit = null;
    }
}

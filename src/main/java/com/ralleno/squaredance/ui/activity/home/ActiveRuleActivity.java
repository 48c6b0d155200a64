/*
 * Shows a text that arrives with the launching intent: onCreate inflates the layout, binds tvrule,
 * then puts the "rule" string extra into it.
 */
package com.ralleno.squaredance.ui.activity.home;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ralleno.squaredance.R;
import com.ralleno.squaredance.ui.activity.base.BaseActivity;

public class ActiveRuleActivity extends BaseActivity {

    @InjectView(R.id.rule)
    TextView tvrule;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_active_rule);
        // Binding has to follow setContentView, because the view it looks up must already exist;
        // tvrule is null until then.
        ButterKnife.inject(this);
        Intent intent=getIntent();
        String rule=intent.getStringExtra("rule");
        tvrule.setText(rule);
    }
}

/*
 * Shows the FAQ topic list and, on a tap, opens FAQShowActivity with an xmlNum extra of 0, 1 or 2
 * that picks the page; the back button closes it.
 */
package com.rt.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.oblanor.R;

public class FAQActivity extends BaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        // Binding must follow setContentView, since the binder looks up the rows in the inflated
        // layout.
        ButterKnife.bind(this);

    }

    public void onClick(View view){
        Intent intent;
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            case R.id.layout_network_problems:
                intent = new Intent(FAQActivity.this,FAQShowActivity.class);
                // These numbers must match the branches in FAQShowActivity.onCreate: 0 network, 1
                // live, 2 warning video (shown with the TF layout).
                intent.putExtra("xmlNum",0);
                startActivity(intent);
                break;
            case R.id.layout_live_problem:
                intent = new Intent(FAQActivity.this,FAQShowActivity.class);
                intent.putExtra("xmlNum",1);
                startActivity(intent);
                break;
            case R.id.layout_warning_video_problem:
                intent = new Intent(FAQActivity.this,FAQShowActivity.class);
                intent.putExtra("xmlNum",2);
                startActivity(intent);
                break;
        }

    }
}

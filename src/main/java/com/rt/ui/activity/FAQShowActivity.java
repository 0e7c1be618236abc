/*
 * Shows one FAQ page chosen by the xmlNum extra and closes when back is pressed.
 */
package com.rt.ui.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.oblanor.R;

public class FAQShowActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra falls back to 0, the network page; values other than 0, 1 and 2 match no
        // branch and set no layout before binding.
        int xmlNum = getIntent().getIntExtra("xmlNum",0);
        if(xmlNum == 0) {
            setContentView(R.layout.activity_faq_network);
        }else if(xmlNum == 1){
            setContentView(R.layout.activity_faq_live);
        }else if(xmlNum == 2){
            setContentView(R.layout.activity_faq_tf);
        }
        ButterKnife.bind(this);

    }

    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
        }

    }

}

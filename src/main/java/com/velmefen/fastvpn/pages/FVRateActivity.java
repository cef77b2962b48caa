/*
 * Lets the user pick a star rating and submit it; ratings above 3 open the app's store page,
 * anything else shows a thank-you toast, and the screen closes either way.
 */
package com.velmefen.fastvpn.pages;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velmefen.fastvpn.R;
import com.velmefen.fastvpn.tools.FVStatusBarTools;

public class FVRateActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fvrate);
        FVStatusBarTools.setTranslucentStatus(this);
        FVStatusBarTools.setStatusBarFontIconDark(this, 3, true);

        findViewById(R.id.fvBackView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        RatingBar fvRatingBar = findViewById(R.id.fvRatingBar);
        findViewById(R.id.fvSubmitView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                float rating = fvRatingBar.getRating();
                // Strictly greater than 3: 3.5 or 4 goes to the store, while 3.0 and below only
                // get the toast.
                if (rating > 3) {
                    //大于3到google play
                    try {
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent gp = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(gp);
                    } catch (Exception e) {
                        Toast.makeText(FVRateActivity.this,"thank you",Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FVRateActivity.this,"thank you",Toast.LENGTH_SHORT).show();
                }
                finish();
            }
        });
    }
}

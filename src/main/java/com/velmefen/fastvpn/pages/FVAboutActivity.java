/*
 * Shows a static about page with a translucent status bar and dark status icons, and closes itself
 * when the back view is tapped.
 */
package com.velmefen.fastvpn.pages;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.velmefen.fastvpn.R;
import com.velmefen.fastvpn.tools.FVStatusBarTools;

public class FVAboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fvabout);
        FVStatusBarTools.setTranslucentStatus(this);
        FVStatusBarTools.setStatusBarFontIconDark(this, 3, true);

        findViewById(R.id.fvBackView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing returns to the activity that started this one, such as the settings
                // screen.
                finish();
            }
        });
    }
}

/*
 * Shows a dialog that cannot be cancelled by back or outside taps; the only exit wired here is
 * sureBtn, which dismisses it and then calls the caller's OnFvListener.
 */
package com.velmefen.fastvpn.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.velmefen.fastvpn.R;

public class FVWarmDialog extends Dialog {

    private OnFvListener onFvListener;

    public FVWarmDialog(Context context,OnFvListener onFvListener) {
        super(context, R.style.FVDialog);
        this.onFvListener = onFvListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.warm_dialog_layout);
        setCancelable(false);
        findViewById(R.id.sureBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing first means the listener runs with this dialog already closing; a
                // null listener makes this click throw.
                dismiss();
                onFvListener.onFv();
            }
        });
    }

    public interface OnFvListener {
        void onFv();
    }
}

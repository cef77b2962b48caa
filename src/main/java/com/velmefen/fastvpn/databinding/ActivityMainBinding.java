/*
 * Gives MainActivity fifteen view fields, found in a single pass over the inflated activity_main
 * root after FVViewBinding's constructor has tagged it. The layout binds no variables, so these
 * fields are the only thing the binding provides.
 */
package com.velmefen.fastvpn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.velmefen.fastvpn.R;

/**
 * Binding of activity_main, written by hand: the views MainActivity uses.
 */
public class ActivityMainBinding extends FVViewBinding {
    /**
     * The first-launch overlay; HomeTest shows it swallowing taps until its circle is pressed,
     * after which it is GONE.
     */
    public final View coverView;
    public final View fvConnectBtn;
    public final ImageView fvSetBtn;
    public final View fvServerContain;
    public final ImageView fvReportBtn;
    public final ImageView fvServerImageView;
    public final TextView fvServerNameView;
    public final ImageView fvBgView;
    public final ImageView fvBtnView1;
    public final ImageView fvBtnView2;
    public final ImageView fvBtnImageView;
    public final TextView fvBtnTextView;
    public final TextView fvStatusTextView;
    public final TextView fvTitleView;
    public final TextView fvTimeView;

    /**
     * Lookups cast through the generic findViewById, so a layout view that doesn't match its
     * field's type throws ClassCastException when the binding is built rather than later on use.
     */
    public ActivityMainBinding(DataBindingComponent component, View root) {
        super(component, root);
        coverView = root.findViewById(R.id.coverView);
        fvConnectBtn = root.findViewById(R.id.fvConnectBtn);
        fvSetBtn = root.findViewById(R.id.fvSetBtn);
        fvServerContain = root.findViewById(R.id.fvServerContain);
        fvReportBtn = root.findViewById(R.id.fvReportBtn);
        fvServerImageView = root.findViewById(R.id.fvServerImageView);
        fvServerNameView = root.findViewById(R.id.fvServerNameView);
        fvBgView = root.findViewById(R.id.fvBgView);
        fvBtnView1 = root.findViewById(R.id.fvBtnView1);
        fvBtnView2 = root.findViewById(R.id.fvBtnView2);
        fvBtnImageView = root.findViewById(R.id.fvBtnImageView);
        fvBtnTextView = root.findViewById(R.id.fvBtnTextView);
        fvStatusTextView = root.findViewById(R.id.fvStatusTextView);
        fvTitleView = root.findViewById(R.id.fvTitleView);
        fvTimeView = root.findViewById(R.id.fvTimeView);
    }
}

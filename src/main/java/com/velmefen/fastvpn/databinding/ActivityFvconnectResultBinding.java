/*
 * Looks up six views of an inflated activity_fvconnect_result by id, in one pass at construction,
 * and keeps them as final fields. The base constructor tags the root before the lookups run, so
 * each field is set once and never changes.
 */
package com.velmefen.fastvpn.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.velmefen.fastvpn.R;

/**
 * Binding of activity_fvconnect_result, written by hand: the views FVConnectResultActivity uses.
 */
public class ActivityFvconnectResultBinding extends FVViewBinding {
    public final View fvBackView;
    public final View changeServerView;
    public final TextView fvStatusTextView;
    public final TextView fvTimeView;
    public final ImageView fvServerImageView;
    public final TextView fvServerNameView;

    /**
     * findViewById is generic, so each assignment casts to its field's type; a mismatched view
     * class fails here with ClassCastException, and a missing id leaves the field null.
     */
    public ActivityFvconnectResultBinding(DataBindingComponent component, View root) {
        super(component, root);
        fvBackView = root.findViewById(R.id.fvBackView);
        changeServerView = root.findViewById(R.id.changeServerView);
        fvStatusTextView = root.findViewById(R.id.fvStatusTextView);
        fvTimeView = root.findViewById(R.id.fvTimeView);
        fvServerImageView = root.findViewById(R.id.fvServerImageView);
        fvServerNameView = root.findViewById(R.id.fvServerNameView);
    }
}

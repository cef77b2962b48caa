/*
 * Turns a list of FVServerBean into RecyclerView rows. onCreateViewHolder inflates item_fvserver,
 * and FVViewHolder finds its flag, name and delay views once per row view. onBindViewHolder fills
 * those views from the bean at each position and attaches the tap handler, so recycled rows get
 * fresh text and a fresh listener on every bind.
 */
package com.velmefen.fastvpn.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmefen.fastvpn.R;
import com.velmefen.fastvpn.bean.FVServerBean;

import java.util.List;

/**
 * Server list rows. A tap stores the row's index as "position" in the "fv" preferences, which the
 * home and report screens read on resume, and leaves the list as its back view does.
 */
public class FVAdapter extends RecyclerView.Adapter<FVAdapter.FVViewHolder> {

    /**
     * This is the caller's own list, read on every count and bind; an empty list gives no rows.
     */
    private final List<FVServerBean> fvServerBeanList;

    public FVAdapter(List<FVServerBean> fvServerBeanList) {
        this.fvServerBeanList = fvServerBeanList;
    }

    @NonNull
    @Override
    public FVViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row view itself when it lays the
        // row out.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fvserver, parent, false);
        return new FVViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FVViewHolder holder, int position) {
        FVServerBean fvServerBean = fvServerBeanList.get(position);
        holder.fvFlagView.setImageResource(fvServerBean.getImage());
        holder.fvNameView.setText(fvServerBean.getName());
        // The delay is shown as a bare integer with a suffix, so a delay of 42 reads "42 ms".
        holder.fvDelayView.setText(fvServerBean.getDelay() + " ms");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast assumes the row was inflated under an Activity context; any other
                // context would throw ClassCastException on tap.
                Activity activity = (Activity) view.getContext();
                // The index captured at bind time is what gets stored; apply writes to disk later,
                // but the new value is readable in memory at once, so the screen shown after back
                // already sees it.
                activity.getSharedPreferences("fv", 0).edit().putInt("position", position).apply();
                // Leaving through onBackPressed runs the list screen's own back handling, so a tap
                // and the back view close the list the same way.
                activity.onBackPressed();
            }
        });
    }

    @Override
    public int getItemCount() {
        return fvServerBeanList.size();
    }

    static class FVViewHolder extends RecyclerView.ViewHolder {
        final ImageView fvFlagView;
        final TextView fvNameView;
        final TextView fvDelayView;

        FVViewHolder(View itemView) {
            super(itemView);
            fvFlagView = itemView.findViewById(R.id.fvFlagView);
            fvNameView = itemView.findViewById(R.id.fvNameView);
            fvDelayView = itemView.findViewById(R.id.fvDelayView);
        }
    }
}

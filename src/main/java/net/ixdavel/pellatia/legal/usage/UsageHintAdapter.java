/*
 * Shows a vertical list of usage hints in a RecyclerView, each row holding an icon, a title and a
 * body text. The owning screen builds UsageHintViewModel objects and passes the list to
 * setUsageHintViewModels. It must then call notifyDataSetChanged itself, because the setter only
 * swaps the reference. onCreateViewHolder inflates one row layout per holder, ViewHolder looks its
 * three views up once, and onBindViewHolder copies the model at a position into them.
 */
package net.ixdavel.pellatia.legal.usage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.dev.R;

import java.util.ArrayList;
import java.util.List;

public class UsageHintAdapter extends RecyclerView.Adapter<UsageHintAdapter.ViewHolder> {

    /**
     * Starts empty, so getItemCount returns 0 before any hints are set. A list set later is kept
     * by reference, so changes made to it by the caller show up on the next bind.
     */
    private List<UsageHintViewModel> usageHintViewModels = new ArrayList<>();

    /**
     * Replaces the backing list without notifying the RecyclerView; callers follow it with
     * notifyDataSetChanged, as UsageHintFragment does.
     */
    public void setUsageHintViewModels(List<UsageHintViewModel> usageHintViewModels) {
        this.usageHintViewModels = usageHintViewModels;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.usage_hint_entry, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        UsageHintViewModel usageHintViewModel = usageHintViewModels.get(position);
        holder.title.setText(usageHintViewModel.getTitle());
        holder.content.setText(usageHintViewModel.getContent());
        // The icon value is a drawable resource id, passed straight to setImageResource.
        holder.icon.setImageResource(usageHintViewModel.getIconId());
    }

    @Override
    public int getItemCount() {
        return usageHintViewModels.size();
    }

    /**
     * Finds the three row views once per inflated row, so binding a recycled row does not search
     * the view hierarchy again.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView icon;
        public TextView title;
        public TextView content;

        public ViewHolder(View view) {
            super(view);

            icon = view.findViewById(R.id.icon);
            title = view.findViewById(R.id.title);
            content = view.findViewById(R.id.content);

        }
    }

    public static class UsageHintViewModel {
        private String title;
        private String content;
        private int iconId;

        public int getIconId() {
            return iconId;
        }

        public UsageHintViewModel(String title, String content, int iconId) {
            this.title = title;
            this.content = content;
            this.iconId = iconId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }
    }
}

/*
 * Feeds a ListView with growl rows. The growl list is swapped in through setGrowls. Each row is
 * inflated once and later recycled through a ViewHolder kept in the view's tag, and getView fills
 * title, icon, background and padding from a GrowlViewModel built on every bind. The holder
 * records the icon's inflated padding and stops any running animation before a row is reused.
 * removeGrowl edits the list in place and marks the growl closed, but it does not notify, so
 * callers must call notifyDataSetChanged themselves.
 */
package net.ixdavel.pellatia.growl;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.android.base.infrastructure.growls.GrowlRepository;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.ui.growls.GrowlViewModel;

public class GrowlAdapter extends BaseAdapter {

    protected Context context;
    /**
     * Starts as an empty list. setGrowls may still store null, which getCount and getItem treat as
     * zero rows.
     */
    private List<GrowlRepository.Growl> growls = new ArrayList<>();

    public GrowlAdapter(Activity context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return getGrowls() == null ? 0 : getGrowls().size();
    }

    @Override
    public Object getItem(int position) {
        // A position at or past the end returns null rather than throwing; for example, position 3
        // with three growls gives null.
        if (growls == null || growls.size() <= position) return null;
        return growls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        final GrowlRepository.Growl growl = (GrowlRepository.Growl) getItem(position);

        if (null != growl) {
            GrowlViewModel growlViewModel = new GrowlViewModel(context, growl);

            ViewHolder holder;
            if (hasViewHolder(view)) {

                //recycle
                holder = (ViewHolder) view.getTag();
                // Stops a pulse left over from the growl this row showed before, so it does not
                // carry over to a growl that does not pulse.
                holder.reset();

            } else {

                //create new row
                view = createView(parent);
                holder = createAndAttachViewHolder(view);


            }

            holder.title.setText(growlViewModel.getTitle());
            holder.icon.setImageDrawable(growlViewModel.getIcon());
            // An AnimationDrawable only animates once start is called; setting it alone shows its
            // first frame.
            if (holder.icon.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) holder.icon.getDrawable()).start();
            }
            holder.icon.setBackgroundDrawable(growlViewModel.getIconBackgroundDrawable());

            // Padding is set when the view model has some. Otherwise the row goes back to the
            // padding it was inflated with.
            if (growlViewModel.hasIconPadding()) {
                ViewUtils.setPadding(holder.icon, growlViewModel.getIconPadding());
            } else {
                holder.icon.setPadding(holder.iconPaddingLeft, holder.iconPaddingTop,
                        holder.iconPaddingRight, holder.iconPaddingBottom);
            }

            // The pulse is started on each bind of a pulsing growl, and reset clears it when the
            // row is recycled.
            if (growlViewModel.isPulsing()) {
                animateIcon(holder);
            }
        }

        return view;
    }

    private ViewHolder createAndAttachViewHolder(View view) {
        ViewHolder holder = new ViewHolder(view);
        view.setTag(holder);
        return holder;
    }

    private View createView(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.list_item_growl, parent, false);
    }

    private void animateIcon(ViewHolder holder) {
        Animation pulse = AnimationUtils.loadAnimation(context, R.anim.pulse);
        holder.icon.startAnimation(pulse);
    }


    private boolean hasViewHolder(View view) {
        // A convertView without a ViewHolder tag is not reused, and a fresh row is inflated
        // instead.
        return view != null && view.getTag() != null && view.getTag() instanceof ViewHolder;
    }

    public List<GrowlRepository.Growl> getGrowls() {
        return growls;
    }

    public void setGrowls(List<GrowlRepository.Growl> growls) {
        this.growls = growls;
    }

    /**
     * Removes only a growl that the current list holds by equals, then marks it closed and returns
     * true. The list must be mutable for this to work.
     */
    public boolean removeGrowl(GrowlRepository.Growl growl) {
        if (growls != null && growls.contains(growl)) {
            growls.remove(growl);
            growl.setClosed(true);
            return true;
        }
        return false;
    }

    /**
     * Caches the row's views and the icon's padding as inflated. When a row that carried one
     * growl's padding is reused for a growl without padding, it returns to the layout values.
     */
    class ViewHolder {
        public TextView title;
        public ImageView icon;
        private final int iconPaddingLeft;
        private final int iconPaddingTop;
        private final int iconPaddingRight;
        private final int iconPaddingBottom;

        public ViewHolder(View root) {
            this.title = root.findViewById(R.id.title);
            this.icon = root.findViewById(R.id.icon);
            this.iconPaddingLeft = this.icon.getPaddingLeft();
            this.iconPaddingTop = this.icon.getPaddingTop();
            this.iconPaddingRight = this.icon.getPaddingRight();
            this.iconPaddingBottom = this.icon.getPaddingBottom();
        }

        public void reset(){
            this.icon.clearAnimation();
        }
    }
}

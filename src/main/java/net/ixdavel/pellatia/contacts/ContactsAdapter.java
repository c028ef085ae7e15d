/*
 * Shows contacts in a RecyclerView. setAll replaces the adapter's own list, and onCreateViewHolder
 * inflates a contact row. onBindViewHolder fills in the title and subtitle, attaches whichever
 * item and options listeners have been set, and starts an image load for the contact icon. The
 * list is copied element by element, so later changes to the caller's list do not reach the
 * adapter.
 */
package net.ixdavel.pellatia.contacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pellatia.dev.R;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.pellatia.android.base.media.ImageProvider;
import net.ixdavel.pellatia.android.base.ui.OptionsButtonClickListener;
import net.ixdavel.pellatia.android.base.ui.images.loader.ImageJobBuilder;
import net.ixdavel.pellatia.android.base.ui.images.loader.ImageLoader;
import net.ixdavel.pellatia.android.base.ui.images.loader.steps.CircleCropProcessingStep;
import net.ixdavel.pellatia.android.base.ui.images.loader.steps.ThumbnailProcessingStep;
import net.ixdavel.pellatia.android.base.ui.widget.recyler.OnItemClickListener;
import net.ixdavel.pellatia.contacts.model.Contact;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ViewHolder> {

    /**
     * List owned by the adapter and filled by setAll; it is never replaced, only cleared and
     * refilled.
     */
    private List<Contact> contacts = new ArrayList<>();
    private OnItemClickListener<Contact> onItemClickListener;
    private OptionsButtonClickListener optionsButtonClickListener;

    private ImageProvider imageProvider;

    public ContactsAdapter(ImageProvider imageProvider) {
        this.imageProvider = imageProvider;
    }

    public void setOptionsButtonClickListener(OptionsButtonClickListener optionsButtonClickListener) {
        this.optionsButtonClickListener = optionsButtonClickListener;
    }

    public void setOnItemClickListener(OnItemClickListener<Contact> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Clears first, so a repeated call replaces the rows rather than appending to them; an empty
     * list leaves the adapter with no rows.
     */
    public void setAll(List<Contact> contacts) {
        this.contacts.clear();

        for (Contact contact : contacts) {
            this.contacts.add(contact);
        }
    }

    @Override
    public ContactsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_contact, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Contact contact = contacts.get(position);

        // A null entry is skipped, so its row keeps whatever the holder last displayed.
        if (contact != null) {
            // The hint supplies placeholder text that shows when the contact has no title.
            holder.title.setHint(R.string.contact_no_name);
            holder.title.setText(contact.getTitle());
            holder.subTitle.setText(contact.getSubTitle());
            // Hides the subtitle when its text equals the title's, so the same name is not shown
            // twice.
            holder.subTitle.setVisibility(holder.title.getText().equals(holder.subTitle.getText()) ? View.GONE : View.VISIBLE);

            // A listener set after a row has been bound reaches that row only when it is bound
            // again.
            if (onItemClickListener != null) {
                holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(contact));
            }

            if (optionsButtonClickListener != null) {
                holder.optionsButton.setOnClickListener(v -> optionsButtonClickListener.onOptionsButtonClicked(v, contact));
            }

            int resourceId = R.drawable.ic_place_contact;

            // Loads the contact icon from local storage through a thumbnail step with argument 96
            // and a circle crop, showing the place-contact drawable until the image is ready.
            ImageLoader.getNewInstance(imageProvider, new ImageJobBuilder()
                    .setImageView(holder.icon)
                    .setOptions(new ImageProvider.Options(ImageProvider.Source.LOCAL))
                    .setImageName(contact.getIconPath())
                    .setPlaceHolderResource(resourceId)
                    .setProcessingSteps(
                            new ThumbnailProcessingStep(96),
                            new CircleCropProcessingStep()
                    ).build()).start();
        }
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public boolean isEmpty() {
        return getItemCount() == 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public TextView subTitle;
        public ImageView icon;
        public View optionsButton;

        public ViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.title);
            subTitle = itemView.findViewById(R.id.subTitle);
            icon = itemView.findViewById(R.id.icon);
            // Clears the icon bitmap once at creation, before any image load sets it.
            icon.setImageBitmap(null);
            optionsButton = itemView.findViewById(R.id.optionsButton);
        }

        /**
         * Removing the options handler drops the lambda, which otherwise keeps the last bound
         * contact.
         */
        public void reset() {
            title.setText(null);
            subTitle.setText(null);
            optionsButton.setOnClickListener(null);
        }
    }
}

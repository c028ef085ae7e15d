/*
 * Full-screen drawing overlay in which the user draws strokes over a half-scale copy of the
 * manager's base image. The injected manager is shared with the embedded drawing view, which
 * stores each finished stroke in it and fires onHasDrawn; the fragment's delegate turns that event
 * into a has-drawn flag on the manager. Done, undo and two color buttons drive the view, and Done
 * hands control back to the hosting activity through its interface.
 */
package net.ixdavel.pellatia.feedback.map.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import net.ixdavel.pellatia.core.events.Event;
import net.ixdavel.pellatia.feedback.closures.R;
import net.ixdavel.pellatia.feedback.map.DrawOnImageManager;
import net.ixdavel.pellatia.feedback.map.infrastructure.IDrawOnImageFragmentActivity;
import net.ixdavel.pellatia.feedback.map.utils.MapFeedbackUtils;

public class DrawOnImageFragment extends Fragment {

    /**
     * Filled by the members injector during onAttach and must be non-null by onCreateView, which
     * passes it to the drawing view and reads the base image path from it.
     */
    @Inject
    public DrawOnImageManager drawOnImageManager;
    private View parentView;
    private DrawOnImageView drawOnImageView;
    private ImageButton colorButton1;
    private ImageButton colorButton2;
    /**
     * Obtained by casting getActivity in onCreateView; the cast throws ClassCastException if the
     * host does not implement the interface.
     */
    private IDrawOnImageFragmentActivity mDrawOnImageFragmentActivity;
    private Drawable colorButtonSelected;
    private Drawable colorButtonNotSelected;
    /**
     * Subscribed to the drawing view's onHasDrawn event, so each finished stroke sets the
     * manager's has-drawn flag, which the activity checks to decide whether to refresh the
     * screenshot.
     */
    private Event.Delegate drawOnImageViewHasDrawnDelegate = new Event.Delegate() {
        @Override
        public void invoke() {
            drawOnImageManager.setDrawOnImageViewHasDrawn(true);
        }
    };

    public static DrawOnImageFragment newInstance() {
        return new DrawOnImageFragment();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        // Injecting before super.onAttach means drawOnImageManager is already set when any later
        // lifecycle step runs.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        mDrawOnImageFragmentActivity = (IDrawOnImageFragmentActivity) getActivity();

        parentView = inflater.inflate(R.layout.fragment_draw_on_image, container, false);
        // Clickable views consume taps, so these empty listeners on the root, toolbar and image
        // container stop touches from reaching views beneath the overlay.
        parentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });

        parentView.findViewById(R.id.toolbar_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        parentView.findViewById(R.id.draw_on_image_view_container).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        drawOnImageView = parentView.findViewById(R.id.draw_on_image_view);
        // The manager must reach the view before it draws or is touched, since the inner drawing
        // view reads stored strokes from it in onDraw and writes new ones on touch up.
        drawOnImageView.setDrawOnImageManager(drawOnImageManager);
        // Half scale keeps the bitmap smaller; the drawing layer is aligned to the background's
        // bounds, so strokes still line up with the picture.
        drawOnImageView.setBackgroundBitmap(MapFeedbackUtils.getScaledBitmap(drawOnImageManager.getBaseImagePath(), 0.5f));

        drawOnImageView.onHasDrawn.add(drawOnImageViewHasDrawnDelegate);

        Button doneButton = parentView.findViewById(R.id.done_button);
        doneButton.setOnClickListener(view -> mDrawOnImageFragmentActivity.onDone());

        ImageButton undoImageButton = parentView.findViewById(R.id.undo_image_button);
        undoImageButton.setOnClickListener(view -> {
            // The manager is asked to reset its drawing changes first, then the view drops its
            // in-progress stroke and touch circle and redraws.
            drawOnImageManager.resetDrawingChanges();
            drawOnImageView.undo();
        });

        // Both selection drawables are loaded once per view creation and reused by the shared
        // color listener below.
        colorButtonSelected = ResourcesCompat.getDrawable(getResources(), R.drawable.draw_on_image_image_button_selected, null);
        colorButtonNotSelected = ResourcesCompat.getDrawable(getResources(), R.drawable.draw_on_image_image_button_not_selected, null);
        colorButton1 = parentView.findViewById(R.id.color_button_1);
        colorButton2 = parentView.findViewById(R.id.color_button_2);
        colorButton1.setOnClickListener(mColorButtonOnClickListener);
        colorButton2.setOnClickListener(mColorButtonOnClickListener);

        return parentView;
    }

    /**
     * Shared by both color buttons: the tapped button gets the selected drawable, the other the
     * unselected one, and the paint takes the matching color resource; an id matching neither
     * button only marks the tapped one.
     */
    private View.OnClickListener mColorButtonOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ImageButton selectedColor = (ImageButton) v;
            selectedColor.setImageDrawable(colorButtonSelected);
            int id = selectedColor.getId();
            if (id == R.id.color_button_1) {
                colorButton2.setImageDrawable(colorButtonNotSelected);
                drawOnImageView.setPaintColor(ResourcesCompat.getColor(getResources(), R.color.draw_on_image_image_button_1, null));
            } else if (id == R.id.color_button_2) {
                colorButton1.setImageDrawable(colorButtonNotSelected);
                drawOnImageView.setPaintColor(ResourcesCompat.getColor(getResources(), R.color.draw_on_image_image_button_2, null));
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
    }
}

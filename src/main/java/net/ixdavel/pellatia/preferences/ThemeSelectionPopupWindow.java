/*
 * Shows a modal list popup offering the map styles that a MapStyleProvider reports as available,
 * each row with a rounded preview image and a name. Every show(anchor) call rebuilds the list from
 * the provider, sizes the popup to its widest row and then opens it. Callers take the chosen Theme
 * from the adapter item and read its MapStyle.
 */
package net.ixdavel.pellatia.preferences;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.pellatia.dev.R;

import java.util.ArrayList;
import java.util.List;

import net.ixdavel.pellatia.android.utils.WindowUtils;
import net.ixdavel.pellatia.map.style.MapStyleProvider;

public class ThemeSelectionPopupWindow extends ListPopupWindow {

    /**
     * Used for strings, layout inflation and decoding the preview bitmaps.
     */
    private final Context context;

    private final MapStyleProvider mapStyleProvider;

    public ThemeSelectionPopupWindow(Context context, MapStyleProvider mapStyleProvider) {
        super(context);

        this.mapStyleProvider = mapStyleProvider;
        this.context = context;
    }

    /**
     * init must run before super.show() so the adapter and content width are in place when the
     * popup opens.
     */
    public void show(View anchor) {
        super.setAnchorView(anchor);
        init();
        super.show();
    }

    private void init() {
        final ThemeSelectionAdapter adapter = new ThemeSelectionAdapter(getThemes());
        setAdapter(adapter);

        final int contentWidth = measureContentWidth(adapter);
        setContentWidth(contentWidth);
        setModal(true);
    }

    /**
     * Measures each row with no size limits and returns the widest one. Rows of 120px and 180px
     * give 180, and an empty adapter gives 0. The previous row is passed back to getView as its
     * reusable view.
     */
    public int measureContentWidth(Adapter adapter) {

        int count = adapter.getCount();

        int itemWidth = 0;
        View itemView = null;

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        for (int i = 0; i < count; i++) {
            itemView = adapter.getView(i, itemView, null);

            itemView.measure(widthMeasureSpec, heightMeasureSpec);
            itemWidth = Math.max(itemWidth, itemView.getMeasuredWidth());
        }

        return itemWidth;
    }

    /**
     * Only DEFAULT and CONTRAST are recognized, always in that order. Any other available style is
     * left out, and if neither is available the list is empty.
     */
    private List<Theme> getThemes() {
        final List<Theme> themes = new ArrayList<>();

        final List<MapStyleProvider.MapStyle> availableMapStyles = mapStyleProvider.getAvailableMapStyles();

        if (availableMapStyles.contains(MapStyleProvider.MapStyle.DEFAULT)) {
            themes.add(new Theme(MapStyleProvider.MapStyle.DEFAULT, context.getString(R.string.map_style_default), R.drawable.preview_default));
        }

        if (availableMapStyles.contains(MapStyleProvider.MapStyle.CONTRAST)) {
            themes.add(new Theme(MapStyleProvider.MapStyle.CONTRAST, context.getString(R.string.map_style_contrast), R.drawable.preview_contrast));
        }

        return themes;
    }

    /**
     * Each row's id is its position in the theme list.
     */
    private class ThemeSelectionAdapter extends BaseAdapter {

        private final List<Theme> themes;

        public ThemeSelectionAdapter(List<Theme> themes) {
            this.themes = themes;
        }

        @Override
        public int getCount() {
            return themes.size();
        }

        @Override
        public Object getItem(int i) {
            return themes.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            final View rootView = LayoutInflater.from(context).inflate(R.layout.list_item_theme_selection, null);

            final Theme theme = themes.get(i);

            final ImageView themeIcon = rootView.findViewById(R.id.themeIcon);

            // Decodes the preview drawable into a bitmap and wraps it in a drawable with a 24dp
            // corner radius.
            final RoundedBitmapDrawable roundImage = RoundedBitmapDrawableFactory.create(context.getResources(), BitmapFactory.decodeResource(context.getResources(), theme.getIconResource()));
            roundImage.setCornerRadius(WindowUtils.pxFromDp(context, 24));
            themeIcon.setImageDrawable(roundImage);

            final TextView themeName = rootView.findViewById(R.id.themeName);
            themeName.setText(theme.getName());
            return rootView;
        }
    }

    /**
     * An immutable pairing of a map style with its display name and its preview drawable resource
     * id.
     */
    public static class Theme {
        private final MapStyleProvider.MapStyle mapStyle;
        private final String name;
        private final int iconResource;

        public Theme(MapStyleProvider.MapStyle mapStyle, String name, int iconResource) {
            this.mapStyle = mapStyle;
            this.name = name;
            this.iconResource = iconResource;
        }

        public int getIconResource() {
            return iconResource;
        }

        public MapStyleProvider.MapStyle getMapStyle() {
            return mapStyle;
        }

        public String getName() {
            return name;
        }
    }
}

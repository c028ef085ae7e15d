/*
 * Renders turn-command callouts into bitmaps for the map symbol layer. getIconAnchor decides where
 * a symbol attaches to its point, and the same decision picks the callout layout. getBitmap
 * inflates that layout, sets the arrow drawable and an optional street or level label, and then
 * draws the view off-screen through SymbolGenerator. DESTINATION and NONE produce no bitmap.
 */
package net.ixdavel.pellatia.navigation.turncommands;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pellatia.dev.R;

import net.ixdavel.multiplatform.navigation.model.Route;
import net.ixdavel.multiplatform.navigation.model.TurnCommand;
import net.ixdavel.multiplatform.navigation.model.TurnInfo;
import net.ixdavel.pellatia.android.utils.ResourceUtils;
import net.ixdavel.pellatia.android.utils.ViewUtils;
import net.ixdavel.pellatia.android.utils.WindowUtils;

import org.apache.commons.lang3.StringUtils;

public class TurnCommandSymbolCreator {

    private final Context context;
    public static final String BOTTOM_LEFT = "bottom-left";
    public static final String BOTTOM_RIGHT = "bottom-right";

    public TurnCommandSymbolCreator(Context context) {
        this.context = context;
    }

    /**
     * Right turns, RAMPEXIT, RAMPRIGHT, RAMPSTRAIGHT and all roundabout commands map to
     * bottom-right, so their icon sits up and to the left of the point. Every other command,
     * including left turns and STRAIGHT, gets bottom-left.
     */
    public static String getIconAnchor(TurnCommand turnCommand) {
        switch (turnCommand) {

            case ROUNDABOUTEXIT:
                return BOTTOM_RIGHT;
            case ROUNDABOUTENTRY:
                return BOTTOM_RIGHT;
            case ROUNDABOUTEXIT1:
                return BOTTOM_RIGHT;
            case ROUNDABOUTEXIT2:
                return BOTTOM_RIGHT;
            case ROUNDABOUTEXIT3:
                return BOTTOM_RIGHT;
            case ROUNDABOUTEXIT4:
                return BOTTOM_RIGHT;
            case ROUNDABOUTEXIT5:
                return BOTTOM_RIGHT;
            case ROUNDABOUTEXIT6:
                return BOTTOM_RIGHT;
            case ROUNDABOUTEXIT7:
                return BOTTOM_RIGHT;
            case ROUNDABOUTEXIT8:
                return BOTTOM_RIGHT;

            case SLIGHTRIGHT:
                return BOTTOM_RIGHT;
            case RIGHT:
                return BOTTOM_RIGHT;
            case RAMPEXIT:
                return BOTTOM_RIGHT;
            case RAMPRIGHT:
                return BOTTOM_RIGHT;
            case SHARPRIGHT:
                return BOTTOM_RIGHT;
            case RAMPSTRAIGHT:
                return BOTTOM_RIGHT;

            default:
                return BOTTOM_LEFT;
        }
    }

    /**
     * All roundabout commands share one icon, and RAMPEXIT and RAMPRIGHT share the right ramp.
     * STRAIGHT, RAMPSTRAIGHT, PARKING_EXIT and GATE_THROUGH share the straight arrow. Unlisted
     * commands get the unknown-turn icon, and a null command yields 0.
     */
    private int getResourceByTurnCommand(TurnCommand turnCommand) {
        if (turnCommand != null) {
            switch (turnCommand) {

                case ROUNDABOUTEXIT:
                case ROUNDABOUTENTRY:
                case ROUNDABOUTEXIT1:
                case ROUNDABOUTEXIT2:
                case ROUNDABOUTEXIT3:
                case ROUNDABOUTEXIT4:
                case ROUNDABOUTEXIT5:
                case ROUNDABOUTEXIT6:
                case ROUNDABOUTEXIT7:
                case ROUNDABOUTEXIT8:
                    return R.drawable.ic_nav_roundabout1_exit_01_w;

                case SLIGHTLEFT:
                    return R.drawable.ic_nav_slight_left_01_w;
                case LEFT:
                    return R.drawable.ic_nav_left_01_w;
                case RAMPLEFT:
                    return R.drawable.ic_nav_ramp_left_w;
                case SHARPLEFT:
                    return R.drawable.ic_nav_sharp_left_01_w;
                case UTURN:
                    return R.drawable.ic_nav_uturn_left_01_w;

                case SLIGHTRIGHT:
                    return R.drawable.ic_nav_slight_right_01_w;
                case RIGHT:
                    return R.drawable.ic_nav_right_01_w;
                case RAMPEXIT:
                case RAMPRIGHT:
                    return R.drawable.ic_nav_ramp_right_w;
                case SHARPRIGHT:
                    return R.drawable.ic_nav_sharp_right_01_w;

                case STRAIGHT:
                case RAMPSTRAIGHT:
                case PARKING_EXIT:
                case GATE_THROUGH:
                    return R.drawable.ic_nav_straight_01_w;

                default:
                    return R.drawable.ic_nav_unknown_turn;
            }
        }

        return 0;
    }

    /**
     * Both variants go through getBitmap, so each returns null for a command that is not
     * displayable.
     */
    public Bitmap createWithLabel(Route.Waypoint waypoint) {
        return getBitmap(waypoint, true);
    }

    public Bitmap create(Route.Waypoint waypoint) {
        return getBitmap(waypoint, false);
    }

    private Bitmap getBitmap(Route.Waypoint waypoint, boolean withLabel) {
        if (itTurnCommandDisplayable(waypoint.getTurnInfo())) {
            View view = inflateView(waypoint, withLabel);
            return SymbolGenerator.generate(view);
        }
        return null;
    }

    /**
     * Only DESTINATION and NONE are excluded; any other command is drawn, even one that falls back
     * to the unknown-turn icon.
     */
    private boolean itTurnCommandDisplayable(TurnInfo turnInfo) {
        TurnCommand turnCommand = turnInfo.getTurnCommand();
        return turnCommand != TurnCommand.DESTINATION && turnCommand != TurnCommand.NONE;
    }

    private View inflateView(Route.Waypoint waypoint, boolean withLabel) {
        TurnInfo turnInfo = waypoint.getTurnInfo();
        View view = inflateView(turnInfo.getTurnCommand());
        ImageView turnIconView = view.findViewById(R.id.turnIcon);
        turnIconView.setImageResource(getResourceByTurnCommand(turnInfo.getTurnCommand()));

        TextView streetNameView = view.findViewById(R.id.streetName);
        final String turnCommandLabel = getTurnCommandLabel(waypoint.getTurnInfo());

        // Text is shown only for the labeled variant when the label is not empty. Otherwise the
        // icon is fixed to a 32 dp square with 8 dp padding and the text view is removed from
        // layout. A labeled request with no label therefore produces the same compact symbol as
        // the plain one.
        if (withLabel && StringUtils.isNotEmpty(turnCommandLabel)) {
            streetNameView.setText(turnCommandLabel);
        } else {
            int sizePx = WindowUtils.pxFromDp(context, 32);
            ViewUtils.setHeight(turnIconView, sizePx);
            ViewUtils.setWidth(turnIconView, sizePx);
            ViewUtils.setPadding(view, WindowUtils.pxFromDp(context, 8));
            streetNameView.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Prefers the label from TurnInfoUtils. If that is empty, RAMP_UP and RAMP_DOWN with a target
     * level fall back to the level string, a space and the level, for example the level string
     * followed by 2. Anything else returns null, which inflateView treats like an empty label.
     */
    private String getTurnCommandLabel(TurnInfo turnInfo) {
        String turnCommandLabel = TurnInfoUtils.INSTANCE.getTurnCommandLabel(turnInfo);
        if (StringUtils.isNotEmpty(turnCommandLabel)) {
            return turnCommandLabel;
        }

        if (turnInfo.getLeadsToLevel() != null) {
            switch (turnInfo.getTurnCommand()) {
                case RAMP_DOWN:
                case RAMP_UP:
                    return ResourceUtils.getString(context, R.string.level) + " " + turnInfo.getLeadsToLevel();
            }
        }

        return null;
    }

    /**
     * Calls getIconAnchor just as the feature's icon-anchor property does, so the chosen layout
     * side always matches the anchor set on the map.
     */
    private View inflateView(TurnCommand turnCommand) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        if (BOTTOM_RIGHT.equals(getIconAnchor(turnCommand))) {
            return layoutInflater.inflate(R.layout.turn_command_callout_left, null);
        }
        return layoutInflater.inflate(R.layout.turn_command_callout_right, null);
    }

    private static class SymbolGenerator {

        /**
         * An UNSPECIFIED measure spec lets the view take its natural size. Layout has to follow
         * the measure pass so the draw has bounds, and erasing to transparent leaves only the
         * callout visible on the map.
         */
        static Bitmap generate(View view) {
            int measureSpec = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            view.measure(measureSpec, measureSpec);

            int measuredWidth = view.getMeasuredWidth();
            int measuredHeight = view.getMeasuredHeight();

            view.layout(0, 0, measuredWidth, measuredHeight);
            Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(android.graphics.Color.TRANSPARENT);
            Canvas canvas = new Canvas(bitmap);
            view.draw(canvas);
            return bitmap;
        }
    }
}

/*
 * Maps each checkpoint action to the Android resources used to present it: a themed drawable, a
 * title string and a subtitle string. The drawable takes two steps. The action first picks a theme
 * attribute, and ApplicationUtils then resolves that attribute to the resource id the context's
 * theme assigns it. Each lookup switches on the constant and falls back when an action has no
 * case. Drawables and subtitles fall back to 0, and titles fall back to R.string.error, so callers
 * must handle those values.
 */
package net.ixdavel.pellatia.model;

import android.content.Context;

import net.ixdavel.pellatia.R;
import net.ixdavel.pellatia.utils.ApplicationUtils;

@Deprecated
public enum CheckpointAction {
    CORRECT_ON_MAP, SEARCH_ADDRESS, SET_EARLIEST, DELETE,
    SET_LATEST, REMOVE_APPOINTMENT, SET_AS_DESTINATION,
    CORRECT_LOCATION,
    EDIT_DRIVER_INFO,
    EDIT_APPOINTMENT,
    EDIT_BUSINESS_HOURS,
    PARCEL_POSITION_IN_VEHICLE,
    SHOW_PLACING_PERMISSION;

    /**
     * CORRECT_ON_MAP, SET_EARLIEST, SET_LATEST and REMOVE_APPOINTMENT have no attribute, so they
     * return 0 without consulting the theme. For example, DELETE selects deleteDialogDrawable, and
     * the result is whatever drawable the context's theme points that attribute at.
     */
    public static int getDrawableResource(Context context, CheckpointAction checkpointAction) {
        int drawableAttr;
        // A null action throws NullPointerException from the switch.
        switch (checkpointAction) {
            case SEARCH_ADDRESS:
                drawableAttr = R.attr.searchDialogDrawable;
                break;
            case DELETE:
                drawableAttr = R.attr.deleteDialogDrawable;
                break;
            case SET_AS_DESTINATION:
                drawableAttr = R.attr.destinationDialogDrawable;
                break;
            case CORRECT_LOCATION:
                drawableAttr = R.attr.correctLocationDialogDrawable;
                break;
            case EDIT_DRIVER_INFO:
                drawableAttr = R.attr.editDriverInfoDialogDrawable;
                break;
            case EDIT_APPOINTMENT:
                drawableAttr = R.attr.appointmentEndDialogDrawable;
                break;
            case EDIT_BUSINESS_HOURS:
                drawableAttr = R.attr.businessHoursDialogDrawable;
                break;
            case PARCEL_POSITION_IN_VEHICLE:
                drawableAttr = R.attr.parcelPositionInVehicleDialogDrawable;
                break;
            case SHOW_PLACING_PERMISSION:
                drawableAttr = R.attr.placingPermissionDialogDrawable;
                break;
            default:
                return 0;
        }
        // The attribute is resolved against the given context, so the same action can give
        // different drawables under different themes.
        return ApplicationUtils.getResourceIdByReference(context, drawableAttr);
    }

    /**
     * Twelve of the thirteen constants have a title. SET_LATEST and SET_EARLIEST reuse the arrival
     * time strings that also serve as their subtitles.
     */
    public static int getTitleResource(CheckpointAction checkpointAction) {
        switch (checkpointAction) {
            case SEARCH_ADDRESS:
                return R.string.dialog_entry_title_search_new_address;
            case DELETE:
                return R.string.delete_checkpoint;
            case CORRECT_LOCATION:
                return R.string.dialog_entry_title_modify_position;
            case EDIT_DRIVER_INFO:
                return R.string.dialog_entry_title_edit_driver_info;
            case EDIT_APPOINTMENT:
                return R.string.dialog_entry_title_edit_appointment;
            case EDIT_BUSINESS_HOURS:
                return R.string.dialog_entry_title_edit_business_hours;
            case PARCEL_POSITION_IN_VEHICLE:
                return R.string.dialog_entry_title_parcel_position_in_vehicle;
            case SHOW_PLACING_PERMISSION:
                return R.string.dialog_entry_title_edit_show_placing_permission;
            case REMOVE_APPOINTMENT:
                return R.string.dialog_entry_title_remove_appointment;
            case SET_LATEST:
                return R.string.latest_arrival_time;
            case SET_EARLIEST:
                return R.string.earliest_arrival_time;
            case CORRECT_ON_MAP:
                return R.string.dialog_entry_title_correct_location_on_map;
        }
        // Reached only for SET_AS_DESTINATION, the one constant without a title case.
        return R.string.error;
    }

    /**
     * SHOW_PLACING_PERMISSION is the only action without a subtitle case, so it gets 0. Android
     * never issues 0 as a resource id, so passing it to getString would throw
     * Resources.NotFoundException.
     */
    public static int getSubTitleResource(CheckpointAction checkpointAction) {
        switch (checkpointAction) {
            case SEARCH_ADDRESS:
                return R.string.dialog_entry_sub_title_search_new_address;
            case DELETE:
                return R.string.dialog_entry_sub_title_delete_checkpoint;
            case SET_AS_DESTINATION:
                return R.string.dialog_entry_sub_title_set_destination;
            case CORRECT_LOCATION:
                return R.string.dialog_entry_sub_title_modify_position;
            case EDIT_DRIVER_INFO:
                return R.string.dialog_entry_sub_title_edit_driver_info;
            case EDIT_APPOINTMENT:
                return R.string.dialog_entry_sub_title_edit_appointment;
            case EDIT_BUSINESS_HOURS:
                return R.string.dialog_entry_sub_title_edit_business_hours;
            case PARCEL_POSITION_IN_VEHICLE:
                return R.string.dialog_entry_subtitle_parcel_position_in_vehicle;
            case REMOVE_APPOINTMENT:
                return R.string.dialog_entry_sub_title_remove_appointment;
            case SET_LATEST:
                return R.string.latest_arrival_time;
            case SET_EARLIEST:
                return R.string.earliest_arrival_time;
            case CORRECT_ON_MAP:
                return R.string.dialog_entry_sub_title_correct_location_on_map;
        }
        return 0;
    }
}

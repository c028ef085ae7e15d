/*
 * Forces a PopupMenu to draw its item icons by using reflection to reach its internal popup helper
 * and call setForceShowIcon(true) on it; any failure is logged and leaves the menu as it was.
 */
package net.ixdavel.pellatia.utils;

import android.content.Context;
import android.widget.PopupMenu;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import net.ixdavel.multiplatform.core.logging.GMLog;

public class PopUpMenuUtils {


    //Trick to set the icons for popup menus
    public static void enableIcons(Context context, PopupMenu menu) {
        try {
            // getDeclaredFields sees only the fields declared on the menu's own runtime class, so
            // an instance of a PopupMenu subclass finds no match.
            for (Field field : menu.getClass().getDeclaredFields()) {
                if ("mPopup".equals(field.getName())) {
                    field.setAccessible(true);
                    Object menuPopupHelper = field.get(menu);
                    Class<?> classPopupHelper = Class.forName(menuPopupHelper .getClass().getName());
                    Method setForceIcons = classPopupHelper.getMethod("setForceShowIcon", boolean.class);
                    setForceIcons.invoke(menuPopupHelper, true);
                    break;
                }
            }
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }
    }




}

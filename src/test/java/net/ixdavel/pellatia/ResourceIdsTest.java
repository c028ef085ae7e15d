/*
 * Compares each static int constant of the app's own R class with the id that the loaded resource
 * table gives the same type and name. Names the table lacks are skipped. At least one must match,
 * so a table that holds none of them fails.
 */
package net.ixdavel.pellatia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The resource apk that the build links is the one Robolectric loads, and it keeps the ids of the hand-kept R. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the table alone, without the app's start
public class ResourceIdsTest {

    @Test
    public void everyResourceOfTheHandKeptRKeepsItsId() throws Exception {
        Resources resources = ApplicationProvider.<Context>getApplicationContext().getResources();
        int found = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            // Styleable holds int arrays and indices into them rather than resource ids, so it is
            // not compared.
            if (type.getSimpleName().equals("styleable")) continue;
            for (Field field : type.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) || field.getType() != int.class) continue;
                // Style names are dotted, while R fields use underscores, so a field Theme_App is
                // looked up as Theme.App.
                String resourceName = type.getSimpleName().equals("style") ? field.getName().replace('_', '.') : field.getName();
                int linked = resources.getIdentifier(resourceName, type.getSimpleName(), "net.ixdavel.pellatia");
                // getIdentifier returns 0 for a name the table lacks; such a field is neither
                // compared nor counted.
                if (linked == 0) continue; // not written yet
                // The message names the field as type.name, so a failure shows which id moved.
                assertEquals(type.getSimpleName() + "." + field.getName(), field.getInt(null), linked);
                found++;
            }
        }
        assertTrue("no resource of R found in the apk", found > 0);
    }
}

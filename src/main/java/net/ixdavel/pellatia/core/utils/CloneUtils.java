/*
 * Deep-copies a Serializable object through Commons Lang serialization and returns null for null.
 */
package net.ixdavel.pellatia.core.utils;

import java.io.Serializable;

import org.apache.commons.lang3.SerializationUtils;

@Deprecated
public class CloneUtils {
    public static <T extends Serializable> T clone(T object) {
        if(object == null){
            return null;
        }

        return SerializationUtils.clone(object);
    }
}

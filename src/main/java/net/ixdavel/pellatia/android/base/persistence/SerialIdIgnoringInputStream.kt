/*
 * Reads serialized objects while accepting streams whose classes carry a different
 * serialVersionUID from the local ones. For each class descriptor in the stream, it loads the
 * class of that name locally. When the class is serializable and its serialVersionUID differs, it
 * logs the mismatch and returns the local descriptor instead, which avoids the usual version
 * rejection. A class that cannot be loaded keeps the stream descriptor, so the error for that
 * class surfaces later in normal deserialization.
 */
package net.ixdavel.pellatia.android.base.persistence

import java.io.InputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass
import net.ixdavel.multiplatform.core.logging.GMLog

class SerialIdIgnoringInputStream(inputStream: InputStream) :
    ObjectInputStream(inputStream) {

    override fun readClassDescriptor(): ObjectStreamClass {
        var resultClassDescriptor = super.readClassDescriptor()
        var localClass: Class<*>
        try {
            localClass = Class.forName(resultClassDescriptor.name)
        } catch (e: ClassNotFoundException) {
            GMLog.e(e)
            return resultClassDescriptor
        }
        val localClassDescriptor =
            ObjectStreamClass.lookup(localClass)
        // lookup returns null for a class that is not Serializable. In that case the stream
        // descriptor is kept.
        if (localClassDescriptor != null) { // only if class implements serializable
            val localSUID = localClassDescriptor.serialVersionUID
            val streamSUID = resultClassDescriptor.serialVersionUID
            if (streamSUID != localSUID) { // check for serialVersionUID mismatch.
                val message = StringBuffer("Overriding serialized class version mismatch: ")
                    .append("local serialVersionUID = ")
                    .append(localSUID)
                    .append(" stream serialVersionUID = ")
                    .append(streamSUID)
                // The exception is only logged, never thrown.
                val e =
                    InvalidClassException(message.toString())
                GMLog.e(e)
                resultClassDescriptor =
                    localClassDescriptor // use local class descriptor for deserialization
            }
        }
        return resultClassDescriptor
    }
}

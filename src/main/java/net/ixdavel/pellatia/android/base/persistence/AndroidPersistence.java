/*
 * Stores lists of Serializable objects in app-private files, one file per store key, using Java
 * serialization. Single items are wrapped in one-element lists, so loadItem and storeItem share
 * the format of loadItems and storeItems. Writes and deletions notify registered listeners with
 * the key. addItems reads, appends and rewrites the whole list, and refuses to write when the
 * existing file could not be read.
 */
package net.ixdavel.pellatia.android.base.persistence;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.ixdavel.multiplatform.core.logging.GMLog;
import net.ixdavel.pellatia.persistence.infrastructure.PersistenceProvider;

public class AndroidPersistence implements PersistenceProvider {

    // The empty list loadItems gives for a file it cannot read, so addItems does not overwrite it.
    private static final List<?> UNREADABLE = Collections.unmodifiableList(new ArrayList<>());

    /**
     * A plain HashSet without locking; registering an equal listener twice keeps one entry, so it
     * is notified once per change.
     */
    private Set<OnPersistedItemChangedListener> itemChangedListeners = new HashSet<>();

    private Context context;

    public AndroidPersistence(Context context) {
        this.context = context;
    }

    @Override
    public <A> boolean storeItem(A item, String storeKey) {
        // Null is allowed and means delete; a non-null item must be Serializable because
        // storeItems writes it with ObjectOutputStream.
        if (item != null && !(item instanceof Serializable)) {
            throw new RuntimeException(item + " must implement Serializable");
        }
        if (item != null) {
            return storeItems(Arrays.asList(item), storeKey);
        } else {
            // Returns true even when no file existed or the deletion failed.
            deleteItem(storeKey);
            return true;
        }
    }

    @Override
    public <A> A loadItem(String storeKey) {
        List<A> items = loadItems(storeKey);
        // Only the first element is returned; a missing, unreadable or empty file gives null.
        if (items != null && items.size() > 0) {
            return items.get(0);
        }

        return null;
    }

    @Override
    public <A> boolean storeItems(List<A> items, String storeKey) {
        if (items == null) {
            if (hasItem(storeKey)) {
                deleteItem(storeKey);
            }
            return true;
        }

        try {
            // The list is serialized fully in memory before the file is opened, so a failure in
            // writeObject leaves the existing file untouched, whereas openFileOutput truncates it.
            ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(byteStream);
            objectOutputStream.writeObject(items);
            objectOutputStream.close();
            try (FileOutputStream outputStream = context.openFileOutput(storeKey, Context.MODE_PRIVATE)) {
                outputStream.write(byteStream.toByteArray());
            }

            // Reached only after the bytes are written; any exception earlier jumps to the catch,
            // is logged, and returns false with no notification.
            notifyItemChangeListeners(storeKey);

            GMLog.INSTANCE.d(String.format("Storing [%s] of type [%s]", storeKey, items.getClass().getSimpleName()));

            return true;
        } catch (Exception e) {
            GMLog.INSTANCE.e(e);
        }

        return false;
    }

    @Override
    public boolean hasItem(final String storeKey) {
        try {
            // Existence is probed by opening and closing the file; any failure, a missing file
            // included, counts as absent.
            context.openFileInput(storeKey).close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public <A> List<A> loadItems(final String storeKey) {
        List<A> items;
        try (FileInputStream inputStream = context.openFileInput(storeKey)) {
            ObjectInputStream objectInputStream = new SerialIdIgnoringInputStream(inputStream);

            // Unchecked cast: the element type is not verified, so a mismatched A fails later
            // where the caller uses the elements.
            items = (List<A>) objectInputStream.readObject();
            objectInputStream.close();

            if (items != null) {
                GMLog.INSTANCE.d(String.format("Loading [%s] of type [%s]", storeKey, items.getClass().getSimpleName()));

                return items;
            }
        } catch (FileNotFoundException exception) {
            // A missing file falls through to an ordinary empty list, distinct from UNREADABLE, so
            // addItems can start a new file.
            GMLog.INSTANCE.e(String.format("No stored data found for [%s]", storeKey));
        } catch (Exception exception) {
            GMLog.INSTANCE.e(exception);
            // Any other failure, such as corrupt data or a class mismatch, returns the shared
            // UNREADABLE instance, which addItems recognizes by reference.
            return (List<A>) UNREADABLE;
        }

        // Reached for a missing file or a stored null list.
        return Collections.emptyList();
    }

    @SuppressWarnings("varargs")
    @Override
    public <A> void addItems(String storeKey, A... items) {
        List<A> itemList = loadItems(storeKey);
        if (itemList == UNREADABLE) {
            // Storing now would replace the stored items that could not be read.
            throw new RuntimeException(storeKey + " could not be read");
        }
        if (itemList == null) {
            itemList = new ArrayList<>();
        } else {
            // loaded lists may be immutable or fixed-size
            itemList = new ArrayList<>(itemList);
        }

        // New items are appended in argument order after the loaded ones, and the whole list is
        // then rewritten.
        for (A item : items) {
            itemList.add(item);
        }

        storeItems(itemList, storeKey);
    }

    private void notifyItemChangeListeners(String key) {
        for (OnPersistedItemChangedListener persistedItemChangedListener : itemChangedListeners) {
            persistedItemChangedListener.onPersistedItemChanged(key);
        }
    }

    @Override
    public void deleteItem(String key) {
        if (hasItem(key)) {
            // Listeners are notified only when the file existed and was actually deleted.
            if (context.deleteFile(key)) {
                GMLog.INSTANCE.d(String.format("Deleting [%s] ", key));

                notifyItemChangeListeners(key);
            }
        }
    }

    @Override
    public void registerItemChangedListener(OnPersistedItemChangedListener itemChangedListener) {
        // Null listeners are ignored here and in unregister.
        if (itemChangedListener != null) {
            itemChangedListeners.add(itemChangedListener);
        }
    }

    @Override
    public void unregisterItemChangedListener(OnPersistedItemChangedListener itemChangedListener) {
        if (itemChangedListener != null) {
            itemChangedListeners.remove(itemChangedListener);
        }
    }

    @Override
    public void unregisterAllListeners() {
        itemChangedListeners.clear();
    }
}

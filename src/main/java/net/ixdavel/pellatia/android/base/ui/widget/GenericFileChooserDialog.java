/*
 * Builds an AlertDialog that lists the names FileUtils.getAssetFiles returns for a path. A tapped
 * name is reported to the FileSelectedListener as a File, and a cancel is reported as well. An
 * empty or failed listing shows a fixed title and only the cancel button.
 */
package net.ixdavel.pellatia.android.base.ui.widget;

import android.app.AlertDialog;
import android.content.Context;

import java.io.File;

import net.ixdavel.pellatia.android.utils.FileUtils;
import net.ixdavel.pellatia.core.logger.GMLog;

import pellatia.android.base.R;

public class GenericFileChooserDialog extends AlertDialog.Builder {
    private static final int NO_ITEM_CHECKED = -1;

    private final Context context;
    private final FileSelectedListener fileSelectedListener;

    public interface FileSelectedListener{

        void onFileSelected(File file);
        void onCancel();
    }

    public GenericFileChooserDialog(Context context, String title, String path, FileSelectedListener fileSelectedListener) {
        super(context);
        this.context = context;
        this.fileSelectedListener = fileSelectedListener;

        // Needs this.context, so it must stay after the field assignment above.
        final String[] fileNames = getFileNames(path);

        if (fileNames.length != 0) {
            setTitle(title);
            // NO_ITEM_CHECKED (-1) leaves no item preselected. A tap reports the file and closes
            // the dialog at once, with no confirm step.
            setSingleChoiceItems(fileNames, NO_ITEM_CHECKED, (dialog, which) -> {
                handleSelection(fileNames[which]);
                dialog.dismiss();
            });
        } else {
            setTitle("No files found");
        }

        setNegativeButton(R.string.cancel, (dialog, id) -> {
            dialog.cancel();
            fileSelectedListener.onCancel();
        });
    }

    private void handleSelection(String fileName) {
        File file = new File(fileName);
        if (fileSelectedListener != null) {
            fileSelectedListener.onFileSelected(file);
        }
    }

    /**
     * Any exception is logged and turned into an empty array, which the constructor shows as the
     * no-files state.
     */
    private String[] getFileNames(String path) {
        try {
            return FileUtils.getAssetFiles(context, path);

        } catch (Exception e) {
            GMLog.e(this, e);
            return new String[0];
        }
    }
}

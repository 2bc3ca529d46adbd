/*
 * Callback pair for a dialog's confirm and cancel, each receiving the dialog.
 */
package com.bratetra.daynight.common.interfaces;

import android.content.DialogInterface;

public interface AlertDialogInterface {

    public void alertConfirm(DialogInterface dialog);

    public void alertCancel(DialogInterface dialog);
}

/*
 * Builds and shows a titled message dialog with a single OK button and, when status is given, a
 * success or failure icon; each call creates a new dialog from the given Context.
 */
package com.alrivik.cgciutadella;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class AlertDialogManager {

	/**
	 * Muestra un aviso con un boton OK.
	 *
	 * @param status null: sin icono; true: icono de exito; false: icono de fallo
	 */
	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		AlertDialog alertDialog = new AlertDialog.Builder(context).create();

		alertDialog.setTitle(title);
		alertDialog.setMessage(message);

		if (status != null) {
			alertDialog.setIcon(status ? R.drawable.success : R.drawable.fail);
		}

		// The listener does nothing, because an AlertDialog button already dismisses the dialog
		// when pressed.
		alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		alertDialog.show();
	}
}

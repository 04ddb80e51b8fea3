package com.ralvelio.jqkpro.controller;

/**
 * Called back when a dialog or child screen closes; the confirm dialogs leave their answer in
 * Res.onClickOk before calling it.
 */
public interface ChildScrListener {
	/**
	 * A confirm dialog's answer is read from Res.onClickOk here.
	 */
	void onChildScrDismiss();
}

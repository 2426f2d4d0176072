/*
 * Keypad variant of KeypadBase that resolves five resource IDs by name from the app's package and
 * builds rows without a row label.
 */
package com.quarira.transkey;

import android.content.Context;

import com.quarira.transkey.util.Logger;

public class KeypadView extends KeypadBase {
	private final static String emptyValue = "";
	

	@Override
	protected void loadResourceIds() {

		// getIdentifier returns 0 when no resource of that name and type exists in packageName.
		firstResId = resources.getIdentifier(com.quarira.transkey.sha.l.IIIIiiIIII(""),za.IIIIiiIIII(""),packageName);
		secondResId = resources.getIdentifier(com.quarira.transkey.sha.l.IIIIiiIIII(""),za.IIIIiiIIII(""),packageName);
		thirdResId = resources.getIdentifier(com.quarira.transkey.sha.l.IIIIiiIIII("")    ,za.IIIIiiIIII(""),packageName);
		fourthResId = resources.getIdentifier(com.quarira.transkey.sha.l.IIIIiiIIII("")    ,za.IIIIiiIIII(""),packageName);
		fifthResId = resources.getIdentifier(com.quarira.transkey.sha.l.IIIIiiIIII("") ,za.IIIIiiIIII(""),packageName);
	}

	public KeypadView(Context context, KeypadOptions options, boolean useKeyMaps,StringBuffer sb) {
		super(context, options, useKeyMaps , sb );
		Logger.log(logTag, com.quarira.transkey.sha.l.IIIIiiIIII(""));
	}

	@Override
	protected void appendKeyRow(int offset, StringBuffer buttonId,int row_cnt, boolean wParam, boolean svParam, int lParam) {
		// Clearing rowLabel before delegating makes the base row builder see an empty label for
		// every row.
		rowLabel = emptyValue;
		super.appendKeyRow(offset, buttonId, row_cnt, wParam, svParam, lParam);
	}

	@Override
	public void createKeyboardLayout(){
		Logger.log(logTag, za.IIIIiiIIII(""));
		super.createKeyboardLayout(keyboardLayout);
	}
}

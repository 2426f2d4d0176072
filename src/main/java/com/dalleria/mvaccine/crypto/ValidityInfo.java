/*
 * Extends CertParser with a label and with fields that cache what the parent's decode methods
 * return, plus two checks on the inherited notAfter bytes. Both checks read notAfter as twelve
 * digits YYMMDDhhmmss and prefix the two-digit year with 20. They then build a GregorianCalendar
 * in the default time zone and compare it with the current time.
 */
package com.dalleria.mvaccine.crypto;

import java.io.UnsupportedEncodingException;
import java.util.GregorianCalendar;

public final class ValidityInfo extends CertParser {
	private String label;
	private String subject;
	private String host;
	private boolean flagged;
	private String textValue;
	private String formattedDate;
	private boolean notExpired;
	private int expiryStatus;

	public ValidityInfo(byte[] data, String arrayName) throws CryptoException {
		super(data);
		// label is only stored here and returned by getLabel.
		this.label = arrayName;
	}

	@Override
	public String lookupName() throws CryptoException {
		// This reader and the ones below cache the parent's result in a field before returning it.
		this.subject = super.lookupName();
		return this.subject;
	}

	public String readText() throws UnsupportedEncodingException {
		this.textValue = super.decodeUntilMarker();
		return this.textValue;
	}

	public String getLabel() {
		return this.label;
	}

	public int getExpiryStatus() {
		String tempDate = new String(this.notAfter);
		int year = Integer.parseInt("20" + tempDate.substring(0, 2));
		int month = Integer.parseInt(tempDate.substring(2, 4));
		int day = Integer.parseInt(tempDate.substring(4, 6));
		int hour = Integer.parseInt(tempDate.substring(6, 8));
		int min = Integer.parseInt(tempDate.substring(8, 10));
		int sec = Integer.parseInt(tempDate.substring(10, 12));
		// Calendar months are zero-based, hence month - 1; fields 11, 12 and 13 are HOUR_OF_DAY,
		// MINUTE and SECOND, and the date constructor leaves milliseconds at zero.
		GregorianCalendar expireGreDate = new GregorianCalendar(year, month - 1, day);
		expireGreDate.set(11, hour);
		expireGreDate.set(12, min);
		expireGreDate.set(13, sec);
		GregorianCalendar currentGreDate = new GregorianCalendar();
		long remainTime = expireGreDate.getTimeInMillis() - currentGreDate.getTimeInMillis();
		if (remainTime >= 0) {
			// 2678400000 ms is 31 days: more than that remaining gives 1, 0 up to 31 days gives 0,
			// and a past expiry gives -1.
			if (remainTime > 2678400000L) {
				this.expiryStatus = 1;
			} else {
				this.expiryStatus = 0;
			}
		} else if (remainTime < 0) {
			this.expiryStatus = -1;
		}
		return this.expiryStatus;
	}

	public String readFormattedDate() throws UnsupportedEncodingException {
		this.formattedDate = super.decodeKey();
		return this.formattedDate;
	}

	public boolean isFlagged() {
		return this.flagged;
	}

	public boolean isNotExpired() {
		String tempDate = new String(this.notAfter);
		int year = Integer.parseInt("20" + tempDate.substring(0, 2));
		int month = Integer.parseInt(tempDate.substring(2, 4));
		int day = Integer.parseInt(tempDate.substring(4, 6));
		int hour = Integer.parseInt(tempDate.substring(6, 8));
		int min = Integer.parseInt(tempDate.substring(8, 10));
		int sec = Integer.parseInt(tempDate.substring(10, 12));
		GregorianCalendar expireGreDate = new GregorianCalendar(year, month - 1, day);
		expireGreDate.set(11, hour);
		expireGreDate.set(12, min);
		expireGreDate.set(13, sec);
		GregorianCalendar currentGreDate = new GregorianCalendar();
		// True when the expiry moment is not after now, that is, at or before the current time.
		boolean isNotExpire = !expireGreDate.after(currentGreDate);
		this.notExpired = isNotExpire;
		return isNotExpire;
	}

	public String readHost() {
		this.host = super.formatDate();
		return this.host;
	}
}

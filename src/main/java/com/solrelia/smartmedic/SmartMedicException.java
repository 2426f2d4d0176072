/*
 * Final checked exception with an empty and a message constructor.
 */
package com.solrelia.smartmedic;

public final class SmartMedicException extends Exception{

	public SmartMedicException(){
		
	}
	public SmartMedicException(String exception){
		super(exception);
	}

}

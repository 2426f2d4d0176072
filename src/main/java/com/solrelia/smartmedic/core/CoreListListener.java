/*
 * Listener receiving a loaded raw List with unchecked element type.
 */
package com.solrelia.smartmedic.core;

import java.util.List;

public interface CoreListListener {

    public void onListLoaded(List list);
}

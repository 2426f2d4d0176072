package com.quavifen.api;

/**
 * Progress of one wait, as the client reports it: its settings, each reply and each notice sent.
 * Nothing in this source reads the progress back, so none is kept.
 */
public class ContinueData {
    public void setProperty(Property property) {
    }

    public void clear() {
    }

    public void Update(Response response) {
    }

    public void acountNotice() {
    }
}

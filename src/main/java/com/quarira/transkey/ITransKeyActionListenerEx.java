package com.quarira.transkey;

/** Told of each input event, with the kind of event. */
public interface ITransKeyActionListenerEx {
    void input(int type);
}

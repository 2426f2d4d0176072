package com.quarira.transkey.option;

/** Marks a keypad layout that takes the keypad options. */
public interface ITransKeyOption {
}

/*
 * Keeps two arrays for an AuthResponseHandler, user-name key handles and raw key handles, which it
 * sets and reads back through plain accessors. toString lists the contents of both arrays between
 * fixed separator strings.
 */
package com.priretec.onepass.oms.auth;

import com.priretec.onepass.oms.asm.command.ASMResponse;
import com.priretec.onepass.oms.asm.command.Extension;
import com.priretec.onepass.oms.command.UserNameKeyHandle;
import com.priretec.onepass.oms.keys.RawKeyHandle;

import java.util.Arrays;

class AsmItemHolder {

    /**
     * Set once in the constructor and never reassigned.
     */
    final AuthResponseHandler owner;
    private UserNameKeyHandle[] userNameKeyHandles;
    private RawKeyHandle[] rawKeyHandles;

    AsmItemHolder(AuthResponseHandler owner) {
        this.owner = owner;
    }

    /**
     * Keeps the caller's array reference without copying it, so later changes to that array show
     * through the getter.
     */
    public void setUserNameKeyHandles(UserNameKeyHandle[] items) {
        this.userNameKeyHandles = items;
    }

    public void setRawKeyHandles(RawKeyHandle[] items) {
        this.rawKeyHandles = items;
    }

    public UserNameKeyHandle[] getUserNameKeyHandles() {
        return userNameKeyHandles;
    }

    public RawKeyHandle[] getRawKeyHandles() {
        return rawKeyHandles;
    }

    @Override
    public String toString() {
        // Arrays.toString gives "null" for an array that was never set, so this works before
        // either setter has been called.
        return new StringBuilder()
                .append(ASMResponse.unscramble((Object) ""))
                .append(Arrays.toString(rawKeyHandles))
                .append(Extension.unscramble((Object) ""))
                .append(Arrays.toString(userNameKeyHandles))
                .append(ASMResponse.unscramble((Object) ""))
                .toString();
    }
}

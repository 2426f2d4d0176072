package com.nf4;

import com.nf4.data.Code;

/**
 * Carries a Code. The one-argument constructor uses the code's toString as the message.
 */
public class CodeException extends Exception {
    // *** Member parameter ***
    // QuaviFen SDK Response Code Object
    private Code code_ = Code.NONE;
    // *** Constructor ***
    public CodeException(Code _code){
        super(_code.toString());

        code_ = _code;
    }
    public CodeException(Code _code, String message){
        super(message);

        code_ = _code;
    }
    // *** Getter / Setter ***
    /**
     *
     * @return QuaviFen SDK Code Object
     */
    public Code getCode(){
        return code_;
    }
}

package com.quavifen.api;

/**
 * Result codes: the server's reply codes under their numbers (2xx go on, 3xx pass or block, 5xx and
 * 999 errors, as Quavifen.EvnetCode names them), then the client's own codes, one per failure and
 * command.
 */
public enum Code {
    None(0), Success(200), Continue(201), ContinueDebug(202), Stopping(203),
    Bypass(300), Block(301), IpBlock(302), ExpressNumber(303),
    ErrorService(500), ErrorSystem(999),

    ErrorData(1001), ErrorNotSupport(1002), ErrorParam(1003), ErrorNoinit(1004), ErrorPropertyLoadFail(1005),
    ErrorExecution(1006), ErrorSockData(1007), ErrorSockSend(1008), ErrorSockRecv(1009), ErrorTimeout(1010),

    ErrorAliveNoticeSend(1101), ErrorAliveNoticeRecv(1102), ErrorAliveNoticeRecvTimeout(1103),
    ErrorAliveNoticeUnknown(1104), ErrorAliveNoticeRecvParsing(1105), ErrorAliveNoticeRecvNull(1106),
    ErrorAliveNoticeExpiredTime(1107),

    ErrorCheckEnterSend(1201), ErrorCheckEnterRecv(1202), ErrorCheckEnterRecvTimeout(1203),
    ErrorCheckEnterUnknown(1204), ErrorCheckEnterRecvParsing(1205), ErrorCheckEnterRecvNull(1206),

    ErrorTidCheckEnterSend(1301), ErrorTidCheckEnterRecv(1302), ErrorTidCheckEnterRecvTimeout(1303),
    ErrorTidCheckEnterUnknown(1304), ErrorTidCheckEnterRecvParsing(1305), ErrorTidCheckEnterRecvNull(1306),

    ErrorReturnKeySend(1401), ErrorReturnKeyRecv(1402), ErrorReturnKeyRecvTimeout(1403), ErrorReturnKeyUnknown(1404);

    private final int value;

    Code(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The code of a server number; an unknown number is None. */
    public static Code toEnum(int value) {
        for (Code code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return None;
    }
}

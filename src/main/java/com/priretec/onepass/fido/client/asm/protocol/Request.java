package com.priretec.onepass.fido.client.asm.protocol;

/** ASM 요청 종류 (UAFDefine.ASM*와 같은 이름) */
public enum Request {
	GetInfo, Register, Authenticate, Deregister, GetRegistrations, OpenSettings
}

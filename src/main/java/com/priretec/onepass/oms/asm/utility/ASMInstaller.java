package com.priretec.onepass.oms.asm.utility;

import android.content.ContentValues;
import android.content.Context;

import com.priretec.onepass.fido.common.AuthenticatorMetadata;
import com.priretec.onepass.oms.asm.metadata.AsmDbHelper;
import com.priretec.onepass.oms.asm.metadata.MetadataCursorReader;

/** 인증자를 ASM 저장소의 인증자 정보 테이블에 올리고 내린다. */
public class ASMInstaller {

    public static boolean install(Context context, AuthenticatorMetadata metadata, int userVerification, String title, String alias) {
        AsmDbHelper db = AsmDbHelper.getInstance(context);
        ContentValues values = new ContentValues();
        values.put(MetadataCursorReader.COLUMN_AUTHENTICATOR_INDEX, db.getAuthIndex());
        values.put("aaid", metadata.getAaid());
        values.put("userverification", userVerification);
        values.put(MetadataCursorReader.COLUMN_TITLE, title);
        values.put(MetadataCursorReader.COLUMN_DESCRIPTION, metadata.getDescription());
        values.put(MetadataCursorReader.COLUMN_ATTACHMENT_HINT, metadata.getAttachmentHint());
        values.put(MetadataCursorReader.COLUMN_IS_USER_ENROLLED, 0);
        return db.insert(AsmDbHelper.AUTHENTICATOR_INFO_TABLE, values);
    }

    public static boolean uninstall(Context context, String aaid) {
        return AsmDbHelper.getInstance(context).delete(AsmDbHelper.AUTHENTICATOR_INFO_TABLE, "aaid", aaid);
    }
}

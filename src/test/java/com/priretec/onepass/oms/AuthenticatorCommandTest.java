package com.priretec.onepass.oms;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.database.sqlite.SQLiteDatabase;

import com.priretec.onepass.fido.crypto.CryptoUtil;
import com.priretec.onepass.fido.error.FidoException;
import com.priretec.onepass.oms.asm.api.dialog.ui.mfinger.tee.TEE;
import com.priretec.onepass.oms.asm.utility.ASMUtility;
import com.priretec.onepass.oms.auth.AuthResponseHandler;
import com.priretec.onepass.oms.auth.RegistrationResponder;
import com.priretec.onepass.oms.command.GetInfoCmd;
import com.priretec.onepass.oms.command.RegisterCmdResp;
import com.priretec.onepass.oms.command.RegisterCommand;
import com.priretec.onepass.oms.command.SignCmd;
import com.priretec.onepass.oms.command.SignCmdResp;
import com.priretec.onepass.oms.i.storage.AuthDbHelper;
import com.priretec.onepass.oms.i.storage.AuthenticatorColumns;
import com.priretec.onepass.oms.i.storage.CryptoBundle;
import com.priretec.onepass.oms.i.storage.KeyInfoColumns;
import com.priretec.onepass.oms.i.storage.TokenTableReader;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The authenticator command codecs and the key-handle wrapping they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticatorCommandTest {

    @Test
    public void signCommandRoundTripsAndAnotherCommandTagIsRejected() throws Exception {
        SignCmd cmd = new SignCmd();
        cmd.setType((byte) 1);
        cmd.setHeader(new byte[]{7, 7, 7});
        cmd.setData("com.taltelin.kpay".getBytes());
        cmd.setHash(new byte[32]);
        cmd.setItems(new byte[][]{new byte[]{1, 2, 3, 4}});
        byte[] encoded = cmd.encode();
        SignCmd parsed = SignCmd.parse(encoded);
        assertTrue(cmd.matches(parsed));
        assertArrayEquals(cmd.getHeader(), parsed.getHeader());

        encoded[0] = 0x36; // a response tag, not the sign command's
        try {
            SignCmd.parse(encoded);
            fail("wrong command tag");
        } catch (FidoException expected) {
        }

        SignCmdResp failed = new SignCmdResp();
        failed.setStatus((short) 5);
        assertTrue(SignCmdResp.parse(failed.encode()).matches(failed));
    }

    @Test
    public void aWrappedSignatureVerifies() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(256);
        Class<?> dispatch = Class.forName("com.priretec.onepass.fido.crypto.CryptoDispatch");
        Method sign = dispatch.getDeclaredMethod("signWrapped", byte[].class, PrivateKey.class);
        sign.setAccessible(true);
        KeyPair pair = generator.generateKeyPair();
        byte[] message = {1, 2, 3};
        byte[] signature = (byte[]) sign.invoke(null, message, pair.getPrivate());
        for (String name : new String[] {"verifyWrapped", "verifyAltEncoded", "verifyEncodedSig", "verifyDecoded"}) {
            Method verify = dispatch.getDeclaredMethod(name, byte[].class, byte[].class, PublicKey.class);
            verify.setAccessible(true);
            assertTrue(name, (Boolean) verify.invoke(null, message, signature, pair.getPublic()));
        }
    }

    @Test
    public void getInfoCommandIsBuiltAndItsResponseChecked() throws Exception {
        byte[] request = GetInfoCmd.buildRequest();
        assertEquals(4, request.length);
        assertTrue(GetInfoCmd.verifyResponse(request));
        try {
            GetInfoCmd.verifyResponse(new byte[]{0x34, 0x01, 0, 0, 0});
            fail("wrong length");
        } catch (FidoException expected) {
        }
    }

    @Test
    public void keyHandlesUnwrapOnlyWithTheirWrapKey() throws Exception {
        // A fixed key: with a random one, a wrong key's padding now and then checks out by chance.
        byte[] wrapKey = "a wrap key of thirty-two bytes!!".getBytes();
        byte[] handle = {1, 2, 3, 4, 5};
        byte[] wrapped = CryptoUtil.encrypt(wrapKey, handle);
        assertArrayEquals(handle, ASMUtility.decryptwithWrapKey(wrapped, wrapKey));
        byte[] other = wrapKey.clone();
        other[0] ^= 1;
        try {
            ASMUtility.decryptwithWrapKey(wrapped, other);
            fail("wrong wrap key");
        } catch (FidoException expected) {
        }
    }

    @Test
    public void aKeysSignCounterIsStoredUnderItsAuthenticatorAndKeyId() throws Exception {
        // The store's schema and file name are blanked: the test gives it a file with the key table.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "auth.db");
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            db.execSQL("CREATE TABLE " + KeyInfoColumns.TABLE_NAME + " (aaid BLOB, keyid BLOB, khaccesstoken BLOB, signcounter INTEGER)");
            db.setVersion(1);
        }
        Context context = contextWithDatabase(file);
        AuthDbHelper store = AuthDbHelper.getInstance(context);
        clearStore();

        byte[] keyId = {0, (byte) 0xFF, 3};
        byte[][] aaids = {"0012#0001".getBytes(), "0012#0002".getBytes()};
        for (byte[] aaid : aaids) {
            CryptoBundle bundle = new CryptoBundle();
            bundle.setFirstPart(aaid);
            bundle.setThirdPart(keyId);
            bundle.setSecondPart(new byte[]{9});
            assertTrue(store.verify(bundle));
        }
        CryptoBundle used = store.lookupBundle(aaids[0], keyId);
        used.setCount(used.getCount() + 1);
        assertTrue(store.updateBundle(used));
        assertEquals(1, store.lookupBundle(aaids[0], keyId).getCount());
        assertEquals(0, store.lookupBundle(aaids[1], keyId).getCount());
        store.close();
    }

    @Test
    public void aTeeRegistrationOrSignWhoseUserTokenIsNotTheStoredOneIsRefused() throws Exception {
        // The stored authenticator's user token is the salted hash of {1, 2, 3}; the request carries {1, 2, 4}.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "auth-tee.db");
        byte[] aaid = "0012#0001".getBytes();
        try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null)) {
            db.execSQL("CREATE TABLE " + AuthenticatorColumns.TABLE_NAME + " (aaid BLOB, authenticatorindex BLOB, authenticatorversion INTEGER, authenticationalg INTEGER,"
                    + " publickeyalg INTEGER, attestprivkey BLOB, regcounter INTEGER, attestfull INTEGER, attestsurrogate INTEGER, wrapkey BLOB, userverification INTEGER)");
            db.execSQL("CREATE TABLE " + TokenTableReader.CONFIG_TABLE + " (aaid BLOB, tokenvalue BLOB, passcode BLOB, userverify INTEGER, tokenlifetime INTEGER, tokencreationtime INTEGER)");
            ContentValues authenticator = new ContentValues();
            authenticator.put("aaid", aaid);
            authenticator.put("authenticatorindex", new byte[]{1});
            authenticator.put("authenticationalg", 2);
            authenticator.put("attestfull", 1);
            db.insert(AuthenticatorColumns.TABLE_NAME, null, authenticator);
            ContentValues token = new ContentValues();
            token.put("aaid", aaid);
            token.put("passcode", new byte[]{5});
            token.put("tokenvalue", MessageDigest.getInstance("SHA-256").digest(new byte[]{5, 1, 2, 3}));
            db.insert(TokenTableReader.CONFIG_TABLE, null, token);
            db.setVersion(1);
        }
        Context context = contextWithDatabase(file);
        AuthDbHelper store = AuthDbHelper.getInstance(context);

        RegisterCommand request = new RegisterCommand();
        request.setMode((byte) 1);
        request.setExtra(new byte[]{1, 2, 4});
        request.setPrimary("com.taltelin.kpay".getBytes());
        request.setSecondary(new byte[32]);
        request.setFlags((short) 0x3E07);
        request.setTertiary("user".getBytes());
        try {
            byte[] response = new RegistrationResponder().processRegistration(context, request.toBytes(), new TEE(context));
            assertEquals(2, (short) RegisterCmdResp.parse(response).getStatus());
            SignCmd sign = new SignCmd();
            sign.setType((byte) 1);
            sign.setHeader(new byte[]{1, 2, 4});
            sign.setData("com.taltelin.kpay".getBytes());
            sign.setHash(new byte[32]);
            sign.setItems(new byte[][]{new byte[]{1, 2, 3, 4}});
            response = new AuthResponseHandler().handleRequestWithTee(context, sign.encode(), new TEE(context), new byte[1][]);
            assertEquals(2, (short) SignCmdResp.parse(response).getStatus());
        } finally {
            store.close();
            clearStore();
        }
    }

    /** A context whose databases are all the given file, with AuthDbHelper's instance cleared so it opens it. */
    private static Context contextWithDatabase(File file) throws Exception {
        clearStore();
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Context getApplicationContext() {
                return this;
            }

            @Override
            public File getDatabasePath(String name) {
                return file;
            }
        };
    }

    private static void clearStore() throws Exception {
        Field instance = AuthDbHelper.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}

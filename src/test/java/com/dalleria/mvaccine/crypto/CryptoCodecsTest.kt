package com.dalleria.mvaccine.crypto

import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import java.math.BigInteger
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Signature
import java.security.interfaces.RSAPublicKey
import java.security.spec.MGF1ParameterSpec
import java.util.Base64
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.OAEPParameterSpec
import javax.crypto.spec.PSource
import javax.crypto.spec.SecretKeySpec

class CryptoCodecsTest {
    private val tlv = TlvCodec()

    @Test
    fun tlvReadsHeaderAndContentLengths() {
        for (size in intArrayOf(5, 200, 300)) {
            val der = tlv.encodeOctetString(ByteArray(size) { it.toByte() })
            val r = tlv.readOctetString(der, 0)
            assertEquals(size, r.contentLength)
            assertEquals(der.size, r.headerLength)
            assertArrayEquals(ByteArray(size) { it.toByte() }, r.value)
            val seq = tlv.readSequence(tlv.encodeSequence(der), 0)
            assertEquals(der.size, seq.contentLength)
            assertEquals(if (der.size < 128) 2 else if (der.size < 256) 3 else 4, seq.headerLength)
        }
        assertEquals(0x0102, tlv.readInteger(byteArrayOf(2, 2, 1, 2), 0).intValue)
        assertEquals(0x0180, tlv.readInteger(byteArrayOf(2, 2, 1, 0x80.toByte()), 0).intValue)
        assertEquals(128, tlv.readInteger(tlv.encodeInt(128), 0).intValue)
        assertEquals(0, tlv.readInteger(tlv.encodeInt(0), 0).intValue)
        assertEquals(3, tlv.readContextTag(tlv.encodeContextTag(byteArrayOf(), 3), 0).tagValue)
        assertEquals(1, tlv.readContextTag(tlv.wrapTagPlus128(byteArrayOf(), 1), 0).tagValue)
        val bits = tlv.readBitString(byteArrayOf(3, 3, 4, 0x55, 0x66), 0)
        assertEquals(4, bits.unusedBits.toInt())
        assertArrayEquals(byteArrayOf(0x55, 0x66), bits.value)
    }

    @Test
    fun tlvMessageEncodesTheFieldTexts() {
        val name = tlv.encodeTagged(TlvCodec.TAG_PRINTABLE_STRING, "Kim".toByteArray())
        assertTrue(String(TlvMessage(tlv.encodeSequence(tlv.encodeSet(tlv.encodeSequence(name))), 0).encoded).contains("Kim"))
    }

    @Test
    fun tlvRejectsWrongTags() {
        assertThrows(CryptoException::class.java) { tlv.readSequence(byteArrayOf(4, 0), 0) }
        assertThrows(CryptoException::class.java) { tlv.readInteger(byteArrayOf(4, 1, 1), 0) }
        assertThrows(CryptoException::class.java) { tlv.readBoolean(byteArrayOf(1, 2, 0, 0), 0) }
        assertThrows(CryptoException::class.java) { tlv.readContextTag(byteArrayOf(0x30, 0), 0) }
        assertThrows(CryptoException::class.java) { CertificateParser(byteArrayOf(4, 0)) }
        assertThrows(CryptoException::class.java) { WordKeyParser(tlv.encodeSequence(byteArrayOf(2, 1, 0)) + 0) }
    }

    @Test
    fun sha1AndHmacMatchTheStandard() {
        val data = ByteArray(200) { (it * 7).toByte() }
        assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(data), Sha1Digest().digest(data))
        val key = "vaccine-pattern-key".toByteArray()
        val hmac = HmacSha1(key).apply { update(data) }
        val reference = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }
        assertArrayEquals(reference.doFinal(data), hmac.doFinal())
    }

    @Test
    fun base64AndHexFollowTheStandard() {
        for (size in 0..5) {
            val data = ByteArray(size) { (it * 61 + 200).toByte() }
            val encoded = ByteCodec.encodeBase64(data)
            assertEquals(Base64.getEncoder().encodeToString(data), String(encoded))
            if (size > 0) assertArrayEquals(data, ByteCodec.decodeBase64(String(encoded)))
        }
        assertEquals(0, ByteCodec.decodeBase64("abc").size)
        assertEquals("00ff7f", HexCodec.toLowerHex(byteArrayOf(0, -1, 127)))
        assertArrayEquals(byteArrayOf(0, -1, 127), HexCodec.fromHex("00FF7f"))
        assertNull(HexCodec.fromHex("abc"))
    }

    @Test
    fun rsaWordKeysAgreeWithTheStandard() {
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
        val pub = pair.public as RSAPublicKey
        fun int(v: BigInteger) = tlv.encodeTagged(TlvCodec.TAG_INTEGER, v.toByteArray())
        val publicKey = WordArrayParser(tlv.encodeSequence(int(pub.modulus) + int(pub.publicExponent)))
        // PKCS#8: the RSA private key stands in its OCTET STRING
        val info = CertificateParser2(pair.private.encoded)
        assertEquals(0, info.version)
        val privateKey = WordKeyParser(info.publicKey)
        val message = "pattern 2024.06.01".toByteArray()

        val sealed = RsaOperations().encryptPublic(publicKey, message)
        val jdk = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, pair.private) }
        assertArrayEquals(message, jdk.doFinal(sealed))
        val jdkSealed = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, pub) }.doFinal(message)
        assertArrayEquals(message, RsaOperations().decryptPrivate(privateKey, jdkSealed))
        assertThrows(CryptoException::class.java) { RsaOperations().decryptPrivate(privateKey, message) }
    }

    @Test
    fun rsaCrtWithPrimesShortOfAWholeWordAgreesWithTheStandard() {
        // 1100 bits: each prime has 550, so its top word is not full
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(1100) }.genKeyPair()
        val privateKey = WordKeyParser(CertificateParser2(pair.private.encoded).publicKey)
        val message = "pattern 2024.06.01".toByteArray()
        val jdkSealed = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.ENCRYPT_MODE, pair.public) }.doFinal(message)
        assertArrayEquals(message, RsaOaepCodec().encryptWithPrivateKey(privateKey, jdkSealed))
    }

    @Test
    fun sha256OaepAndSha1SignaturesAgreeWithTheStandard() {
        for (size in intArrayOf(0, 3, 55, 56, 64, 200)) {
            val data = ByteArray(size) { (it * 13).toByte() }
            assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(data), Sha256().digest(data))
        }
        val pair = KeyPairGenerator.getInstance("RSA").apply { initialize(1024) }.genKeyPair()
        val pub = pair.public as RSAPublicKey
        fun int(v: BigInteger) = tlv.encodeTagged(TlvCodec.TAG_INTEGER, v.toByteArray())
        val publicKey = WordArrayParser(tlv.encodeSequence(int(pub.modulus) + int(pub.publicExponent)))
        val info = CertificateParser2(pair.private.encoded)
        // PKCS#8: the algorithm identifier follows the version
        assertEquals("300d06092a864886f70d0101010500", HexCodec.toLowerHex(info.certificate))
        val privateKey = WordKeyParser(info.publicKey)
        val message = "pattern 2024.06.01".toByteArray()

        val oaep = OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT)
        val jdk = Cipher.getInstance("RSA/ECB/OAEPPadding")
        jdk.init(Cipher.DECRYPT_MODE, pair.private, oaep)
        assertArrayEquals(message, jdk.doFinal(RsaOaepCodec().wrapWithPublicKey(publicKey, message)))
        jdk.init(Cipher.ENCRYPT_MODE, pub, oaep)
        assertArrayEquals(message, RsaOaepCodec().decryptWithPrivateKey(privateKey, jdk.doFinal(message)))

        val signer = Signature.getInstance("SHA1withRSA").apply { initSign(pair.private); update(message) }
        val signature = signer.sign()
        assertArrayEquals(signature, RsaOperations().encodePrivate(privateKey, message))
        assertEquals(0, RsaOperations().verifyDigest(publicKey, message, signature))
    }

    @Test
    fun datesCountDaysAndMonths() {
        assertEquals(59, FileUtil.daysBetween("230101".toByteArray(), "230301".toByteArray()))
        assertEquals(1, FileUtil.daysBetween("230228".toByteArray(), "230301".toByteArray()))
        assertEquals(2, FileUtil.daysBetween("240228".toByteArray(), "240301".toByteArray()))
        assertEquals(1, FileUtil.daysBetween("231231".toByteArray(), "240101".toByteArray()))
        val cert = CertParser().apply { notBefore = "230315080000Z".toByteArray() }
        val date = cert.getPartF(1)
        assertTrue(date, date.startsWith("2023") && date.endsWith("15"))
    }

    @Test
    fun seededBytesDoNotRepeat() {
        val source = SeededByteSource()
        val bytes = source.nextBytes(40)
        assertFalse(bytes.copyOfRange(0, 20).contentEquals(bytes.copyOfRange(20, 40)))
        assertFalse(bytes.copyOfRange(0, 20).contentEquals(source.nextBytes(20)))
        assertFalse(SeededByteSource().nextBytes(16).contentEquals(SeededByteSource().nextBytes(16)))
    }
}

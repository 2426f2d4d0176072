package com.quarira.transkey.util;

import java.security.SecureRandom;

/** The keypad's one source of random numbers (random padding, dummy characters, blank keys). */
public class RandomBytesGenerator {
    private static final RandomBytesGenerator instance = new RandomBytesGenerator();
    private final SecureRandom random = new SecureRandom();

    public static RandomBytesGenerator getInstance() {
        return instance;
    }

    public int nextInt(int bound) {
        return random.nextInt(bound);
    }

    public boolean nextBoolean() {
        return random.nextBoolean();
    }

    public void nextBytes(byte[] bytes) {
        random.nextBytes(bytes);
    }
}

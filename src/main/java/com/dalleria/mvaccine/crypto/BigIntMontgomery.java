/*
 * Implements unsigned multi-word arithmetic on little-endian arrays of 32-bit words, leading up to
 * modular exponentiation with Montgomery multiplication. The word primitives addWithCarry and
 * multiplyAdd leave their results in instance fields, and the add, subtract, multiply, square,
 * divide and reduce routines read those fields straight after each call. Several routines hand
 * back results through shared buffers: addMagnitudes through tmpBuffer, subtractMagnitudes through
 * tmpResult, divideRemainder through remainder and the Karatsuba routines through workBuffer, so a
 * caller must copy a result out before the next call overwrites it. Both exponentiation routines
 * first call lowWordInverse, which returns the negated inverse of the modulus' low word and also
 * leaves R^2 mod modulus in remainder for the conversion into Montgomery form. Every call on one
 * instance shares these fields, so calls on it must not interleave.
 */
package com.dalleria.mvaccine.crypto;

public final class BigIntMontgomery {
    /**
     * Buffer sizes: tmpResult holds MAX_WORDS words, tmpBuffer holds MODULUS_LIMIT words and
     * remainder holds one word more, which limits how long the sums, differences and remainders
     * written there can be.
     */
    public static final int MAX_WORDS = 65;
    public static final int MODULUS_LIMIT = 65;
    static final int ALL_ONES = -1;
    static final int LOW_16_MASK = 0xFFFF;
    static final int SIGN_BIT = Integer.MIN_VALUE;
    static final int WORD_BITS = 32;
    static final int WORD_LIMIT = 64;
    /**
     * Outputs of the word primitives: addWithCarry sets sum, carry and lastSum, and multiplyAdd
     * sets lowWord and highWord; callers copy them into locals right away because the next
     * primitive call overwrites them.
     */
    int carry;
    int highWord;
    int lastSum;
    int lowWord;
    int sum;
    /**
     * Remainder of the latest divideRemainder, shifted back out of normalized form; after
     * lowWordInverse it holds R^2 mod modulus, which both exponentiation routines read.
     */
    int[] remainder = new int[MODULUS_LIMIT + 1];
    int[] tmpBuffer = new int[MODULUS_LIMIT];
    /**
     * Receives the difference from subtractMagnitudes; it keeps its old contents when the
     * difference would be negative.
     */
    int[] tmpResult = new int[MAX_WORDS];
    /**
     * Receives the 2m-word products of the Karatsuba routines; modExpCore zeroes it and reuses it
     * as the input of its final reduction.
     */
    int[] workBuffer = new int[131];

    /**
     * Skips zero top words, then counts significant bytes rather than bits: length 2 with a top
     * word of 0x00001234 fails the first two masks, passes the 0xFF00 mask and returns 8 - 2 = 6.
     * At least one of the first length words must be nonzero.
     */
    public static int bitLength(int[] wordsLE, int length) {
        int word;
        while (true) {
            word = wordsLE[length - 1];
            if (word != 0 || length < 0) {
                break;
            }
            length--;
        }

        if ((-16777216 & word) != 0) {
            return (length << 2);
        }
        if ((16711680 & word) != 0) {
            return (length << 2) - 1;
        }
        if ((65280 & word) != 0) {
            return (length << 2) - 2;
        }
        return (length << 2) - 3;
    }

    /**
     * Returns mu with modulus[0] * mu = -1 mod 2^32, which needs an odd modulus[0]. As a side
     * effect it divides 2^(64n) by the modulus, so remainder ends up holding R^2 mod modulus with
     * R = 2^(32n).
     */
    public int lowWordInverse(int[] modulus, int n) {
        int result = 0;
        int scratch[] = new int[131];
        int x = 1;
        int b = 2;
        // Hensel lifting: x starts as the inverse mod 2 and, at step i, gains bit i-1 when the
        // product's bit i-1 is set, so that modulus[0] * x = 1 mod 2^i. For modulus[0] = 3, step 2
        // sees 3 mod 4 = 3 >= 2 and sets x = 3, step 3 sees 9 mod 8 = 1 and keeps it, and step 4
        // sees 9 >= 8 and sets x = 11.
        for (int i = 2; i <= WORD_BITS; ++i, b <<= 1) {
            long lhs = (modulus[0] * x) & 0xFFFFFFFFL & (ALL_ONES >>> WORD_BITS - i);
            if (lhs >= (b & 0xFFFFFFFFL)) {
                x += b;
            }
            result = x;
        }

        // Builds the (2n+1)-word value 2^(64n), which is R^2, in scratch; its 131 words also give
        // divideRemainder room for the extra word that normalizing writes.
        for (int i = 0; i < (n << 1); ++i) {
            scratch[i] = 0;
        }

        scratch[n << 1] = 1;

        // the remainder of this division (R^2 mod modulus) is left in remainder
        int[] quotient = divideRemainder(scratch, (n << 1) + 1, modulus, n);
        System.arraycopy(quotient, 0, workBuffer, 0, workBuffer.length);

        // Two's-complement negation of the inverse; for modulus[0] = 3 the inverse 0xAAAAAAAB
        // gives 0x55555555.
        return (~result + 1);
    }

    /**
     * Adds an m-word and an n-word magnitude in either order, writes the sum to tmpBuffer and
     * returns its length with leading zero words trimmed, never below 1. For example {0xFFFFFFFF}
     * plus {1} leaves {0, 1} with length 2.
     */
    public int addMagnitudes(int[] a, int m, int[] b, int n) {
        clearState();
        // afterwards b is the longer operand and m its length
        if (m >= n) {
            int[] tmp = b;
            b = a;
            a = tmp;
        } else {
            int tmpLen = n;
            n = m;
            m = tmpLen;
        }
        int paddedLength = m + 1;
        int limit = 0;
        int carryIn = 0;

        // Over the words both operands share, each word is a[i] + carryIn + b[i], done as two
        // additions whose carries are summed into the next carryIn.
        while (limit < n) {
            addWithCarry(a[limit], carryIn);
            int sumLow = sum;
            int carryLow = carry;
            addWithCarry(b[limit], sumLow);
            tmpBuffer[limit] = sum;
            limit++;
            carryIn = carry + carryLow;
        }

        // Only the longer operand is left here, so the carry moves through its remaining words.
        while (limit < m) {
            addWithCarry(b[limit], carryIn);
            tmpBuffer[limit] = sum;
            carryIn = carry;
            limit++;
        }

        // The final carry takes word m, so the result can be m + 1 words long.
        if (carryIn != 0) {
            tmpBuffer[limit] = carryIn;
        } else {
            tmpBuffer[limit] = 0;
        }

        while (tmpBuffer[paddedLength - 1] == 0 && paddedLength > 1) {
            paddedLength--;
        }

        return paddedLength;
    }

    /**
     * Goes by array lengths, so an array with leading zero words compares as larger than a shorter
     * array holding the same value.
     */
    public int compareValues(int[] a, int[] b) {
        return compareMagnitudes(a, a.length, b, b.length);
    }

    /**
     * Knuth-style long division of an m-word dividend by an n-word divisor. It returns a quotient
     * array holding word q at index q and writes the n-word remainder to the remainder field. The
     * dividend is changed in place and must have a spare word at index m for normalizing. After
     * trimming, the divisor needs at least two words, because each estimate reads divisorCopy[n -
     * 2].
     */
    public int[] divideRemainder(int[] dividend, int m, int[] divisor, int n) {
        int[] divisorCopy = new int[66];
        int[] product = new int[131];
        int[] tmp = new int[m << 2];
        int[] term = new int[3];
        clearState();
        System.arraycopy(divisor, 0, divisorCopy, 0, n);
        int top;
        // Drops leading zero words from the divisor copy; a divisor with no nonzero word does not
        // end this loop normally.
        while (true) {
            top = n - 1;
            if (divisorCopy[top] != 0) {
                break;
            }
            n--;
        }

        // normalize so that the divisor's top word has its high bit set
        int shift = 0;
        while ((divisorCopy[top] & SIGN_BIT) == 0) {
            // The shift runs top-down, so word i+1 has already moved left and its low bit is free
            // to take the bit carried out of word i.
            for (int i = top; i >= 0; --i) {
                if ((divisorCopy[i] & SIGN_BIT) != 0) {
                    divisorCopy[i + 1] ^= 1;
                }
                divisorCopy[i] <<= 1;
            }
            shift++;
        }

        // Shifts the dividend left by the same amount so the quotient is unchanged, writing the
        // bits that overflow into the new top word dividend[m].
        if (shift > 0) {
            dividend[m] = 0;
            for (int i = m - 1; i >= 0; --i) {
                dividend[i + 1] ^= dividend[i] >>> WORD_BITS - shift;
                dividend[i] <<= shift;
            }

            m++;
        }

        int pos;
        while (true) {
            pos = m - 1;
            if (dividend[pos] != 0) {
                break;
            }
            m--;
        }

        // A top word not below the divisor's gets a zero word above it, so that each quotient
        // word fits in a word. With shift 0 that word is dividend[m].
        if (Integer.compareUnsigned(dividend[pos], divisorCopy[top]) >= 0) {
            dividend[m] = 0;
            pos = m++;
        }

        if (m >= n) {
            for (int i = 0; i < n; ++i) {
                product[i + m - n] = divisorCopy[i];
            }
        }

        int[] window = new int[3];
        // Finds one quotient word per step, from the highest position down to position n,
        // subtracting its multiple of the divisor from the running remainder each time.
        for (; pos >= n; --pos) {
            int q = pos - n;
            // When the top words are equal the two-word division would overflow a word, so the
            // estimate becomes the largest word value, 0xFFFFFFFF.
            if (dividend[pos] == divisorCopy[top]) {
                tmp[q] = -1;
            } else {
                tmp[q] = divideWord(tmp[q], dividend[pos], dividend[pos - 1], divisorCopy[top]);
            }

            // Compares q times the divisor's top two words with the dividend's top three words;
            // while the three-word product is larger, the estimate is too big and goes down by
            // one.
            multiplyAdd(tmp[q], divisorCopy[n - 2], 0);
            term[0] = lowWord;
            int high = highWord;
            multiplyAdd(tmp[q], divisorCopy[top], high);
            term[1] = lowWord;
            term[2] = highWord;

            System.arraycopy(dividend, pos - 2, window, 0, 3);

            // correct the estimated quotient word downwards
            while (compareMagnitudes(term, 3, window, 3) > 0) {
                multiplyAdd(--tmp[q], divisorCopy[n - 2], 0);
                term[0] = lowWord;
                high = highWord;
                multiplyAdd(tmp[q], divisorCopy[top], high);
                term[1] = lowWord;
                term[2] = highWord;
            }

            // Clears the first addend; each multiplyAdd then takes the previous step's high word,
            // stored at idx + 1, as its addend, so product holds q times the divisor at offset pos
            // - n.
            product[q] = 0;
            for (int j = 0; j < n; ++j) {
                int idx = j + pos - n;
                multiplyAdd(tmp[q], divisorCopy[j], product[idx]);
                product[idx] = lowWord;
                product[idx + 1] = highWord;
            }

            // dividend -= product, as dividend + ~product + 1
            int carryIn = 1;
            for (int j = 0; j <= pos; ++j) {
                addWithCarry(~product[j], carryIn);
                int partial = sum;
                int aLow = carry;
                addWithCarry(dividend[j], partial);
                dividend[j] = sum;
                carryIn = carry + aLow;
            }

            // the subtraction went negative: add the divisor back
            if (carryIn == 0) {
                for (int j = 0; j < n; ++j) {
                    product[j + pos - n] = divisorCopy[j];
                }

                for (int j = 0; j <= pos; ++j) {
                    addWithCarry(product[j], carryIn);
                    int partial = sum;
                    int aLow = carry;
                    addWithCarry(dividend[j], partial);
                    dividend[j] = sum;
                    carryIn = carry + aLow;
                }

                // After the divisor is added back, the estimate was exactly one too large.
                tmp[q]--;
            }
        }

        // The low n words are the normalized remainder; shifting right by shift undoes the
        // normalization, with each word taking the low bits of the word above it.
        System.arraycopy(dividend, 0, remainder, 0, n);
        if (shift != 0) {
            remainder[0] >>>= shift;
            for (int j = 1; j < n; ++j) {
                remainder[j - 1] ^= remainder[j] << WORD_BITS - shift;
                remainder[j] >>>= shift;
            }
        }

        return tmp;
    }

    /**
     * Bit-serial restoring division of the 64-bit value high:low by divisor, one quotient bit per
     * round over 32 rounds. The incoming quotient is shifted out completely, so its value does not
     * matter. high must be below divisor as unsigned values so the quotient fits in a word. For
     * (0, 10) divided by 3 the result is 3, and the remainder left in high is not returned.
     */
    public int divideWord(int quotient, int high, int low, int divisor) {
        int overflow = high & SIGN_BIT;
        for (int i = 1; i <= WORD_BITS; ++i) {
            high = (high << 1) ^ ((low >>> WORD_BITS - i) & 1);
            quotient = quotient << 1;
            // overflow records a bit that was shifted out of high; the partial remainder is then
            // at least 2^32 and above the divisor, and the wrapping subtraction still yields its
            // correct low 32 bits.
            if (overflow != 0) {
                quotient ^= 1;
                high -= divisor;
                overflow = 0;
            }

            // With the top bit set, subtract now if high is already at least the divisor;
            // otherwise the next shift pushes it past 2^32, so the subtraction is postponed
            // through overflow.
            if ((high & SIGN_BIT) != 0) {
                if ((high & 0xFFFFFFFFL) >= (divisor & 0xFFFFFFFFL)) {
                    quotient ^= 1;
                    high -= divisor;
                } else {
                    overflow = 1;
                }
            }
        }

        return quotient;
    }

    /**
     * Squares a through squareKaratsuba; the product is left in workBuffer and its length 2 *
     * a.length is returned.
     */
    public int montgomerySquareValue(int[] a) {
        return squareKaratsuba(a, a.length);
    }

    /**
     * Writes a - b to tmpResult and returns its trimmed length when a is larger, writes a single
     * zero word and returns 1 when they are equal, and returns -1 otherwise. Comparison goes by
     * length first, so the operands should have no leading zero words.
     */
    public int subtractMagnitudes(int[] a, int m, int[] b, int n) {
        clearState();
        int cmp = compareMagnitudes(a, m, b, n);
        if (cmp == 1) {
            int limit = 0;
            int lowCarry = 1;
            // Subtracts as a + ~b + 1 with a carry chain; lowCarry starts at 1 for the +1, and a
            // final carry of 0 means a borrow. For a = {0, 1} and b = {1} the first word is
            // 0xFFFFFFFF with a borrow.
            while (limit < n) {
                addWithCarry(~b[limit], lowCarry);
                lowCarry = sum;
                int aLow = carry;
                addWithCarry(a[limit], lowCarry);
                tmpResult[limit] = sum;
                lowCarry = carry + aLow;
                limit++;
            }

            // Passes any borrow through a's remaining words: a word drops by one while a borrow is
            // pending, and the borrow goes on only past a zero word. In the example a[1] = 1
            // becomes 0, giving {0xFFFFFFFF, 0}, which is trimmed to length 1.
            while (limit < m) {
                int pos = limit;
                if (lowCarry != 0) {
                    tmpResult[pos] = a[limit];
                } else {
                    tmpResult[pos] = a[limit] - 1;
                }

                if (lowCarry == 0 && a[limit] == 0) {
                    lowCarry = 0;
                } else {
                    lowCarry = 1;
                }

                limit = pos + 1;
            }

            while (tmpResult[m - 1] == 0 && m > 1) {
                m--;
            }

            return m;
        }
        if (cmp == 0) {
            tmpResult[0] = 0;
            return 1;
        }
        return -1;
    }

    /**
     * Adds a to itself through addMagnitudes, so 2a lands in tmpBuffer and its trimmed length is
     * returned.
     */
    public int doubleValue(int[] a, int[] b) {
        return addMagnitudes(a, a.length, a, a.length);
    }

    /**
     * One level of Karatsuba for two m-word operands split at n = m/2 words. It computes a1*b1 and
     * a0*b0 directly, builds the middle term from their sum and the product of the half
     * differences, and assembles the 2m-word result in workBuffer, returning 2m. The high halves
     * are copied into 33-word buffers, so n is at most 33.
     */
    public int multiplyKaratsuba(int[] a, int[] b, int m) {
        int[] left = new int[33];
        int[] right = new int[33];
        int[] addBuf = new int[131];
        int n = m >>> 1;
        int i = 0;
        while (i < workBuffer.length) {
            workBuffer[i] = 0;
            i++;
        }
        // left and right first hold the high halves a1 and b1 and are later overwritten with |a0 -
        // a1| and |b0 - b1|.
        System.arraycopy(a, n, left, 0, n);
        System.arraycopy(b, n, right, 0, n);
        int[] highProduct = multiplyMagnitudes(left, n, right, n);

        System.arraycopy(highProduct, 0, workBuffer, m, 2 * n);
        System.arraycopy(multiplyMagnitudes(a, n, b, n), 0, workBuffer, 0, 2 * n);
        int leftLength;
        int encodedSignA;
        // encodedSignA ends as 1 when exactly one of a0 - a1 and b0 - b1 is negative, so their
        // product is negative.
        if (compareMagnitudes(a, n, left, n) >= 0) {
            leftLength = subtractMagnitudes(a, n, left, n);
            System.arraycopy(tmpResult, 0, left, 0, leftLength);
            encodedSignA = 0;
        } else {
            leftLength = subtractMagnitudes(left, n, a, n);
            System.arraycopy(tmpResult, 0, left, 0, leftLength);
            encodedSignA = 1;
        }
        int rightLength;
        if (compareMagnitudes(b, n, right, n) >= 0) {
            rightLength = subtractMagnitudes(b, n, right, n);
            System.arraycopy(tmpResult, 0, right, 0, rightLength);
        } else {
            rightLength = subtractMagnitudes(right, n, b, n);
            System.arraycopy(tmpResult, 0, right, 0, rightLength);
            encodedSignA ^= 1;
        }

        // Sums z0 = a0*b0 (words 0..m) and z2 = a1*b1 (words m..2m), then adds that sum into
        // workBuffer from word n, where the middle term a0*b1 + a1*b0 belongs.
        int[] midLow = new int[m];
        int productLength = m * 2;
        int[] accumLow = new int[productLength];
        System.arraycopy(workBuffer, 0, accumLow, 0, m);
        System.arraycopy(workBuffer, m, midLow, 0, m);
        int sumLength = addMagnitudes(midLow, m, accumLow, m);

        System.arraycopy(tmpBuffer, 0, addBuf, 0, sumLength);
        int upperLength = m + n;
        System.arraycopy(workBuffer, n, accumLow, 0, upperLength);
        int middleLength = addMagnitudes(accumLow, upperLength, addBuf, sumLength);
        System.arraycopy(tmpBuffer, 0, workBuffer, n, middleLength);

        int[] cross = multiplyMagnitudes(left, leftLength, right, rightLength);

        System.arraycopy(workBuffer, n, accumLow, 0, upperLength);
        int crossLength = leftLength + rightLength;

        // the sign of (a0 - a1)(b0 - b1) decides whether the cross term is added or subtracted
        if (encodedSignA != 0) {
            int resultLength = addMagnitudes(accumLow, upperLength, cross, crossLength);
            System.arraycopy(tmpBuffer, 0, workBuffer, n, resultLength);
        } else {
            int resultLength = subtractMagnitudes(accumLow, upperLength, cross, crossLength);
            System.arraycopy(tmpResult, 0, workBuffer, n, resultLength);
        }

        return productLength;
    }

    /**
     * Zeroes the primitive output fields; the multi-word routines call it on entry.
     */
    void clearState() {
        sum = 0;
        carry = 0;
        lastSum = 0;
        lowWord = 0;
        highWord = 0;
    }

    /**
     * Adds two words modulo 2^32 into sum and lastSum and sets carry to the unsigned carry out, 0
     * or 1.
     */
    public void addWithCarry(int a, int b) {
        long A = (long) a;
        long B = (long) b;
        long result = A + B;
        int resultInt = (int) result;

        lastSum = resultInt;

        // The carry is the top bit of (a & b) | ((a ^ b) & ~sum): either both top bits are set, or
        // exactly one is set and the sum's top bit is clear. For a = 0xFFFFFFFF and b = 1 the sum
        // is 0 and the carry is 1.
        carry = (a & b | (a ^ b) & (~resultInt)) >>> 31;
        sum = resultInt;
    }

    /**
     * Computes a * b + addend as an unsigned 64-bit value from 16-bit halves, with the low word in
     * lowWord and the high word in highWord. It cannot overflow, because (2^32 - 1)^2 + (2^32 - 1)
     * = 2^64 - 2^32; with all three inputs at 0xFFFFFFFF, highWord is 0xFFFFFFFF and lowWord is 0.
     */
    public void multiplyAdd(int a, int b, int addend) {
        int aHigh = a >>> 16;
        int aLow = a & LOW_16_MASK;

        int bHigh = b >>> 16;
        int bLow = b & LOW_16_MASK;

        // Each partial stays in range: this sum is below 2^32, and the four 16-bit pieces added
        // into partialSum stay below 2^18.
        long productLow = (long) aLow * bLow + (addend & LOW_16_MASK);

        // These int products can exceed 2^31 and turn negative, but only their bits are used,
        // through the mask and >>>, so the sign does no harm.
        int midCross1 = aHigh * bLow;
        int midCross2 = aLow * bHigh;

        int partialSum = (int) productLow >>> 16;
        partialSum += (midCross1 & LOW_16_MASK);
        partialSum += (midCross2 & LOW_16_MASK);
        partialSum += (addend >>> 16);

        lowWord = ((partialSum << 16) | ((int) productLow & LOW_16_MASK));

        // High word: a1*b1 plus the carries out of the middle column and the upper halves of both
        // cross products.
        long upperSum = (long) aHigh * bHigh;
        upperSum += (partialSum >>> 16);
        upperSum += (midCross1 >>> 16);

        partialSum = (int) upperSum;
        partialSum += (midCross2 >>> 16);

        highWord = (partialSum);
    }

    /**
     * Returns the 2 * a.length-word square of a from squareMagnitude.
     */
    public int[] negModInverseValue(int[] a) {
        return squareMagnitude(a, a.length);
    }

    /**
     * Schoolbook squaring into a new 2n-word array: it sums each cross product a[i]*a[j] with j <
     * i once, doubles them, then adds the diagonal squares a[i]^2. For a = {0xFFFFFFFF} there are
     * no cross products and the result is {1, 0xFFFFFFFE}.
     */
    public int[] squareMagnitude(int[] a, int n) {
        int m = 2 * n;
        int[] result = new int[m];

        clearState();

        int i;
        for (i = 0; i < m; ++i) {
            result[i] = 0;
        }

        int carryOut = 0;
        // Row i adds a[j]*a[i] for j < i at word i+j and puts the row's final carry at word 2i,
        // which no earlier row has written.
        for (i = 1; i < n; ++i) {
            int j = 0;
            carryOut = 0;
            while (j < i) {
                multiplyAdd(a[j], a[i], result[i + j]);
                int lowWordPart = lowWord;

                int carryFromMul = highWord;

                addWithCarry(lowWordPart, carryOut);

                result[i + j] = sum;

                int carryLow = carry;

                carryOut = carryLow + carryFromMul;
                ++j;
            }

            result[i << 1] = carryOut;
        }

        // double the cross products
        i = (n << 1) - 2;

        // Shifts words 1 to 2n-2 left by one bit, top-down, so word i+1 is already shifted when it
        // takes word i's top bit; word 0 holds no cross product and stays zero.
        while (i > 0) {
            if ((result[i] & SIGN_BIT) != 0) {
                result[i + 1] ^= 1;
            }

            result[i] <<= 1;
            --i;
        }

        // Adds a[i]^2 at words 2i and 2i+1, passing the carry out of word 2i+1 to the next pair.
        carryOut = 0;
        for (i = 0; i < n; ++i) {
            multiplyAdd(a[i], a[i], result[i << 1]);
            int lowWordPart = lowWord;
            int upperCarry = highWord;
            int idx = i << 1;
            addWithCarry(lowWordPart, carryOut);
            result[idx] = sum;
            int idx2 = idx + 1;
            int resultLow = carry;
            int combinedCarry = upperCarry + resultLow;
            int combinedLow = result[idx2];
            addWithCarry(combinedLow, combinedCarry);
            result[idx2] = sum;
            carryOut = carry;
        }

        return result;
    }

    /**
     * Schoolbook product of an m-word and an n-word magnitude into a new (m + n)-word array, left
     * untrimmed.
     */
    public int[] multiplyMagnitudes(int[] a, int m, int[] b, int n) {
        int nPlusM = n + m;
        int[] result = new int[nPlusM];

        clearState();

        for (int i = 0; i < m; ++i) {
            int j = 0;
            int carryOut = 0;
            while (j < n) {
                multiplyAdd(a[i], b[j], result[i + j]);
                int lowWordPart = lowWord;
                int upperCarry = highWord;

                addWithCarry(lowWordPart, carryOut);
                result[i + j] = sum;
                carryOut = carry;
                carryOut += upperCarry;
                ++j;
            }

            // Word i + n has not been written by earlier rows, so this assignment places the row's
            // final carry there.
            result[i + n] = carryOut;
        }

        return result;
    }

    /**
     * Computes a^b mod modulus with a sliding window over b's bits in the Montgomery domain, where
     * x is represented as xR mod modulus. modValue is the modulus word count. The table holds the
     * odd powers of a, and each run of set bits costs one square per bit plus one table multiply.
     */
    public int[] modExpWindowed(int[] a, int m, int[] b, int n, int[] modulus, int modValue) {
        int[][] precomputed = new int[64][];
        // bits[k] is bit k of b, where k = 32 * word + bit; bitCount counts the set bits and picks
        // the window width.
        byte[] bits = new byte[WORD_BITS * n];
        int bitCount = 0;
        for (int i = n - 1; i >= 0; --i) {
            for (int bit = 31; bit >= 0; --bit) {
                if ((b[i] & (1 << bit)) != 0) {
                    ++bitCount;
                    bits[i * WORD_BITS + bit] = 1;
                }
            }
        }
        // Goes down from the top bit of b.length words to the highest set bit; bits has 32n
        // entries, so this index assumes b.length equals n.
        int lastBit = (WORD_BITS * b.length) - 1;
        while (bits[lastBit] == 0 && lastBit > 0) {
            --lastBit;
        }

        // With more than 100 set bits the window is 5 bits wide, which needs 16 table entries;
        // otherwise it is 4 bits wide with 8 entries.
        int windowSize = bitCount > 100 ? 5 : 4;
        int mu = lowWordInverse(modulus, modValue);

        // remainder now holds R^2 mod modulus; trim its leading zero words
        int length = remainder.length;
        while (remainder[length - 1] == 0 && length > 1) {
            length--;
        }
        int[] R = new int[length];
        System.arraycopy(remainder, 0, R, 0, length);
        // Converts a to aR. For a larger value, the reduce gives aR^-1, multiplying by R^2 gives
        // a, and a second multiply by R^2 gives aR; a smaller a needs one multiply, since aR^2
        // times R^-1 is aR.
        if (compareValues(a, modulus) > 0) {
            precomputed[0] = montgomeryMulCore(montgomeryMulCore(montgomeryReduce(a, modulus, mu, modValue), R, modulus, mu, modValue), R, modulus, mu, modValue);
        } else {
            precomputed[0] = montgomeryMulCore(a, R, modulus, mu, modValue);
        }
        // Squares aR through montgomeryMul to get a^2 R, the step between successive odd powers.
        int[] baseSquared = montgomeryMul(precomputed[0], modulus, mu, modValue);
        // Reducing R^2 gives R mod modulus, which is 1 in Montgomery form and the start of the
        // product.
        int[] accumulator = montgomeryReduce(remainder, modulus, mu, modValue);
        // odd powers of the base for the sliding window
        for (int i = 1; i < (new int[]{2, 4, 8, 16, 32, 64})[windowSize - 2]; ++i) {
            // Entry i becomes a^(2i+1) R, so a 4-bit window reaches entry 7 = a^15 and a 5-bit
            // window reaches entry 15 = a^31.
            precomputed[i] = montgomeryMulCore(precomputed[i - 1], baseSquared, modulus, mu, modValue);
        }

        while (lastBit >= 0) {
            // Takes up to windowSize bits down from the set bit lastBit, stopping at bit 0. For
            // bits 1,0,1,1 the window is 1011 = 11 with width 4.
            if (bits[lastBit] != 0) {
                int width = 1;
                byte window = 1;
                while (width < windowSize) {
                    int index = lastBit - width;
                    if (index < 0) {
                        break;
                    }
                    byte next = bits[index];
                    width++;
                    window = (byte) ((byte) (window << 1) ^ next);
                }

                // Drops trailing zero bits so the window is odd and matches a table entry; 1100
                // becomes 11 with width 2, and the dropped zeros are left to the single-square
                // path.
                for (; (window & 1) == 0; window >>>= 1) {
                    width--;
                }

                // Squares once per consumed bit, then multiplies by a^window, stored at index
                // window >>> 1 (11 uses entry 5).
                for (int k = 0; k < width; ++k) {
                    accumulator = montgomeryMul(accumulator, modulus, mu, modValue);
                }

                accumulator = montgomeryMulCore(accumulator, precomputed[window >>> 1], modulus, mu, modValue);
                lastBit -= width;
                continue;
            }
            // A zero bit needs only a squaring.
            --lastBit;
            accumulator = montgomeryMul(accumulator, modulus, mu, modValue);
        }

        // Reducing once more takes the result out of Montgomery form: xR times R^-1 is x.
        return montgomeryReduce(accumulator, modulus, mu, modValue);
    }

    /**
     * Reduces a modulo b using each array's full length; see reduceModulo.
     */
    public int[] modValues(int[] a, int[] b) {
        return reduceModulo(a, a.length, b, b.length);
    }

    /**
     * Montgomery reduction (REDC) of a by the m-word modulus b with c = -b^-1 mod 2^32: it returns
     * an m-word value congruent to a * R^-1 with R = 2^(32m). Only a's first 2m words are read,
     * and the single final subtraction brings the result below b when a is below b * R.
     */
    public int[] montgomeryReduce(int[] a, int[] b, int c, int m) {
        int m2 = m << 1;
        int[] t = new int[m2 + 1];

        clearState();

        // t has one word more than 2m to hold the carry out of the top word.
        System.arraycopy(a, 0, t, 0, m2 < a.length ? m2 : a.length);

        int i = 0;
        int carryOut = 0;
        while (i < m) {
            int ti = t[i];
            int j = 0;
            while (j < m) {
                // ti * c is the low word of t[i] * mu, so adding that multiple of b clears word i
                // and makes t divisible by 2^(32(i+1)).
                multiplyAdd(b[j], ti * c, t[i + j]);
                int lowWordPart = lowWord;
                int highV = highWord;

                addWithCarry(lowWordPart, carryOut);
                t[i + j] = sum;
                carryOut = carry + highV;
                ++j;
            }

            // Carries the row's leftover up through the higher words until it is absorbed.
            while (carryOut != 0) {
                addWithCarry(t[i + j], carryOut);
                t[i + j] = sum;
                ++j;
                carryOut = carry;
            }

            ++i;
        }

        // Words m..2m hold t / R; they are moved down to words 0..m.
        int[] tHigh = new int[m + 1];
        System.arraycopy(t, m, tHigh, 0, tHigh.length);
        System.arraycopy(tHigh, 0, t, 0, tHigh.length);

        // A set extra word or a value not below b calls for one subtraction of b over m words; the
        // borrow into word m is dropped, since the difference fits in m words.
        if (t[m] != 0 || compareMagnitudes(t, m, b, m) >= 0) {
            int carryIn = 1;
            for (int j = 0; j < m; ++j) {
                addWithCarry(~b[j], carryIn);
                int partial = sum;
                int aLow = carry;
                addWithCarry(t[j], partial);
                t[j] = sum;
                carryIn = aLow + carry;
            }
        }

        int[] result = new int[m];
        System.arraycopy(t, 0, result, 0, m);
        return result;
    }

    /**
     * Raises a to the power b modulo m through modExpCore using each array's full length.
     */
    public int[] modMultiply(int[] a, int[] b, int[] m) {
        return modExpCore(a, a.length, b, b.length, m, m.length);
    }

    /**
     * Interleaved Montgomery multiplication: for each word a[i] it adds a[i] * b and factor *
     * modulus to t and shifts t down one word, with factor = mu * low(t) chosen so the low word is
     * zero. The result is a * b * R^-1 mod modulus for R = 2^(32 * lenLow) and is returned
     * trimmed. b may have no more words than the modulus.
     */
    public int[] montgomeryMulCore(int[] a, int[] b, int[] modulus, int mu, int lenLow) {
        int lenHigh = lenLow + 1;
        int[] t = new int[lenHigh];

        int i = 0;
        while (i < a.length) {
            long first = (a[i] & 0xFFFFFFFFL) * (b[0] & 0xFFFFFFFFL) + (t[0] & 0xFFFFFFFFL);
            long factor = mu * first & 0xFFFFFFFFL;
            // The low word of modulus[0] * factor + first is zero by the choice of mu, so only its
            // carry goes on, together with first's own high word.
            long carryOut = ((modulus[0] & 0xFFFFFFFFL) * factor + (first & 0xFFFFFFFFL) >>> 32) + (first >>> 32);
            int j = 1;
            while (j < b.length) {
                long prod = (a[i] & 0xFFFFFFFFL) * (b[j] & 0xFFFFFFFFL) + (t[j] & 0xFFFFFFFFL);
                long total = carryOut + ((modulus[j] & 0xFFFFFFFFL) * factor + (prod & 0xFFFFFFFFL));
                t[j - 1] = (int) (total & 0xFFFFFFFFL);
                j++;
                carryOut = (total >>> 32) + (prod >>> 32);
            }
            // After b's words run out, the rest of the modulus is still added, along with the
            // carry, into t.
            while (j < lenLow) {
                long total = carryOut + ((modulus[j] & 0xFFFFFFFFL) * factor + (t[j] & 0xFFFFFFFFL));
                t[j - 1] = (int) (total & 0xFFFFFFFFL);
                j++;
                carryOut = total >>> 32;
            }
            // The final carry joins t's top word, and the word above takes its overflow.
            long last = carryOut + (t[j] & 0xFFFFFFFFL);
            t[j - 1] = (int) (last & 0xFFFFFFFFL);
            i++;
            t[j] = (int) (last >>> 32 & 0xFFFFFFFFL);
        }

        // remaining reduction steps when a is shorter than the modulus
        while (i < lenLow) {
            long first = t[0] & 0xFFFFFFFFL;
            long factor = mu * first & 0xFFFFFFFFL;
            long carryOut = (modulus[0] & 0xFFFFFFFFL) * factor + first >>> 32;
            int j = 1;
            while (j < lenLow) {
                long total = carryOut + ((modulus[j] & 0xFFFFFFFFL) * factor + (t[j] & 0xFFFFFFFFL));
                t[j - 1] = (int) total;
                j++;
                carryOut = total >>> 32;
            }
            long last = carryOut + (t[j] & 0xFFFFFFFFL);
            t[j - 1] = (int) last;
            i++;
            t[j] = (int) (last >>> 32);
        }

        // Trims t and makes at most one subtraction of the modulus to bring it into range.
        while (t[lenHigh - 1] == 0 && lenHigh > 1) {
            lenHigh--;
        }
        if (compareMagnitudes(t, lenHigh, modulus, lenLow) >= 0) {
            int diffLength = subtractMagnitudes(t, lenHigh, modulus, lenLow);
            int[] diff = new int[diffLength];
            System.arraycopy(tmpResult, 0, diff, 0, diffLength);
            return diff;
        }
        int[] result = new int[lenHigh];
        System.arraycopy(t, 0, result, 0, lenHigh);
        return result;
    }

    /**
     * Returns the negated low-word inverse of a and, as a side effect, leaves R^2 mod a in
     * remainder.
     */
    public int lowWordInverseValue(int[] a) {
        return lowWordInverse(a, a.length);
    }

    /**
     * One-level Karatsuba squaring of an m-word value split at n = m/2 words. It writes a0^2 at
     * word 0 and a1^2 at word m of workBuffer, adds their sum from word n, then subtracts (a0 -
     * a1)^2, which leaves 2 a0 a1 as the middle term. It returns 2m.
     */
    public int squareKaratsuba(int[] a, int m) {
        int[] difference = new int[33];
        int[] scratch = new int[131];
        int n = m >>> 1;
        for (int i = 0; i < 131; i++) {
            scratch[i] = 0;
        }
        int productLength = m * 2;
        for (int i = 0; i < productLength; i++) {
            workBuffer[i] = 0;
        }
        int halfLength = n * 2;
        System.arraycopy(squareMagnitude(a, n), 0, workBuffer, 0, halfLength);
        int[] upper = new int[n];
        System.arraycopy(a, n, upper, 0, n);
        System.arraycopy(squareMagnitude(upper, n), 0, workBuffer, m, halfLength);
        // Takes the absolute difference; its square is the same either way, so no sign needs to be
        // tracked.
        if (compareMagnitudes(a, n, upper, n) >= 0) {
            int diffLength = subtractMagnitudes(a, n, upper, n);
            System.arraycopy(tmpResult, 0, difference, 0, diffLength);
        } else {
            int diffLength = subtractMagnitudes(upper, n, a, n);
            System.arraycopy(tmpResult, 0, difference, 0, diffLength);
        }
        // accum receives the m + n words of workBuffer from word n, the span the middle term
        // changes.
        int upperLength = m + n;
        int[] accum = new int[upperLength];
        System.arraycopy(workBuffer, m, accum, 0, m);
        int sumLength = addMagnitudes(workBuffer, m, accum, m);
        System.arraycopy(tmpBuffer, 0, scratch, 0, sumLength);
        System.arraycopy(workBuffer, n, accum, 0, upperLength);
        int middleLength = addMagnitudes(accum, upperLength, scratch, sumLength);
        System.arraycopy(tmpBuffer, 0, workBuffer, n, middleLength);
        // subtract (a0 - a1)^2 from the middle term
        System.arraycopy(squareMagnitude(difference, n), 0, scratch, 0, halfLength);
        System.arraycopy(workBuffer, n, accum, 0, upperLength);
        int resultLength = subtractMagnitudes(accum, upperLength, scratch, halfLength);
        System.arraycopy(tmpResult, 0, workBuffer, n, resultLength);
        return productLength;
    }

    /**
     * A longer length always compares as greater, so inputs must be trimmed for the result to
     * follow their values; for equal lengths, words are compared as unsigned from the top down.
     * Returns 1, 0 or -1.
     */
    public int compareMagnitudes(int[] a, int m, int[] b, int n) {
        if (m > n) {
            return 1;
        }
        if (m < n) {
            return -1;
        }

        for (int i = m - 1; i >= 0; --i) {
            long av = ((long) a[i]) & 0xFFFFFFFFL;
            long bv = ((long) b[i]) & 0xFFFFFFFFL;
            if (av > bv) {
                return 1;
            }
            if (av < bv) {
                return -1;
            }
        }

        return 0;
    }

    /**
     * Computes a - b over the full array lengths; see subtractMagnitudes for the result in
     * tmpResult.
     */
    public int subtractValues(int[] a, int[] b) {
        return subtractMagnitudes(a, a.length, b, b.length);
    }

    /**
     * Returns a copy of a when a < b, otherwise the n-word remainder. On that path the division
     * runs on a copy one word longer, since the normalizing shift writes dividend[m].
     */
    public int[] reduceModulo(int[] a, int m, int[] b, int n) {
        int cmp = compareMagnitudes(a, m, b, n);
        if (cmp < 0) {
            int[] result = new int[m];
            System.arraycopy(a, 0, result, 0, m);
            return result;
        }
        int[] dividend = new int[m + 1];
        System.arraycopy(a, 0, dividend, 0, m);
        // Only the remainder left in the field is used; the returned quotient is ignored.
        divideRemainder(dividend, m, b, n);
        int mn = n;
        int[] result = new int[mn];
        System.arraycopy(remainder, 0, result, 0, result.length);
        return result;
    }

    /**
     * Left-to-right binary exponentiation base^exp mod modulus in the Montgomery domain, where
     * modValue is the modulus word count. baseMont = REDC(base * R^2) = base * R; each lower
     * exponent bit costs a square and, if set, a multiply by baseMont. For exp = 5 (binary 101)
     * the result goes aR, a^2 R, a^4 R, a^5 R, and a final reduction gives a^5.
     */
    public int[] modExpCore(int[] base, int m, int[] exp, int n, int[] modulus, int modValue) {
        int[] result = new int[66];

        int mu = lowWordInverse(modulus, modValue);
        // remainder holds R^2 mod modulus here only because lowWordInverse ran on the previous
        // line.
        int[] baseMont = montgomeryReduce(multiplyMagnitudes(base, m, remainder, modValue), modulus, mu, modValue);
        System.arraycopy(baseMont, 0, result, 0, modValue);

        int wordIndex;
        // Drops zero top words of exp, which needs at least one nonzero word among its first n.
        while (true) {
            wordIndex = n - 1;
            if (exp[wordIndex] != 0) {
                break;
            }
            n--;
        }

        int bit;
        // Finds the highest set bit; the starting value baseMont already accounts for it, which is
        // why the main loop first decrements bit.
        for (bit = 31; (exp[wordIndex] & 1L << bit) == 0L; bit--) {
        }

        while (wordIndex >= 0) {
            bit--;
            for (; bit >= 0; bit--) {
                result = montgomeryReduce(multiplyMagnitudes(result, modValue, result, modValue), modulus, mu, modValue);
                if ((exp[wordIndex] & 1L << bit) != 0L) {
                    result = montgomeryReduce(multiplyMagnitudes(result, modValue, baseMont, modValue), modulus, mu, modValue);
                }
            }
            wordIndex--;
            // Set to 32 so the decrement at the top of the loop starts the next word at bit 31.
            bit = 32;
        }

        // Copies the result into a zeroed buffer so that words above modValue, which
        // montgomeryReduce also reads, are zero.
        for (int ii = 0; ii < 131; ++ii) {
            workBuffer[ii] = 0;
        }

        System.arraycopy(result, 0, workBuffer, 0, modValue);
        return montgomeryReduce(workBuffer, modulus, mu, modValue);
    }

    /**
     * Divides a by b over the full lengths and returns the quotient array; the remainder goes to
     * the remainder field, and a is changed in place.
     */
    public int[] divideValues(int[] a, int[] b) {
        return divideRemainder(a, a.length, b, b.length);
    }

    /**
     * Montgomery squaring: it forms the full square of a in 2 * a.length + 1 words, then runs
     * mnplus REDC steps against the modulus b. The result, trimmed and reduced by at most one
     * subtraction, is a^2 * R^-1 mod b with R = 2^(32 * mnplus).
     */
    public int[] montgomeryMul(int[] a, int[] b, int mu, int mnplus) {
        int tlen = (a.length << 1) + 1;
        int[] t = new int[tlen];

        // Cross products a[i]*a[j] for j < i, with the carry of each row landing at word 2i, as in
        // squareMagnitude.
        for (int i = 1; i < a.length; i++) {
            long carry = 0L;
            for (int j = 0; j < i; j++) {
                long av = a[i] & 0xFFFFFFFFL;
                long bv = a[j] & 0xFFFFFFFFL;
                long prod = av * bv;

                long tval = t[(i + j)] & 0xFFFFFFFFL;
                long sum = carry + prod + tval;
                t[(i + j)] = (int) (sum & 0xFFFFFFFFL);
                carry = sum >>> 32;
            }
            t[(i << 1)] = (int) (carry & 0xFFFFFFFFL);
        }

        // double the cross products
        for (int i = (a.length - 1) << 1; i > 0; i--) {
            if ((t[i] & ALL_ONES << 31) != 0L) {
                t[(i + 1)] ^= 1;
            }
            t[i] <<= 1;
        }

        long carry = 0L;

        // Adds each diagonal square a[i]^2 at words 2i and 2i+1, carrying into the next pair.
        for (int i = 0; i < a.length; i++) {
            long av = a[i] & 0xFFFFFFFFL;
            long prod = av * av;

            long tval = t[(i << 1)] & 0xFFFFFFFFL;
            long sum = carry + prod + tval;
            t[(i << 1)] = (int) (sum & 0xFFFFFFFFL);

            tval = t[((i << 1) | 0x1)] & 0xFFFFFFFFL;
            sum = (sum >>> 32) + tval;
            t[((i << 1) | 0x1)] = (int) (sum & 0xFFFFFFFFL);
            carry = sum >>> 32;
        }

        // Each step adds mout times the modulus to clear word 0 and shifts t down one word; the
        // active top is 2 * a.length - k, so each later step walks one word less.
        for (int k = 0; k < mnplus; k++) {
            long cand = t[0] & 0xFFFFFFFFL;
            long mout = (mu & 0xFFFFFFFFL) * cand & 0xFFFFFFFFL;

            carry = cand + mout * (b[0] & 0xFFFFFFFFL) >>> 32;

            int i = 1;
            while (i < mnplus) {
                long bval = b[i] & 0xFFFFFFFFL;
                long prod = mout * bval;
                long tval = t[i] & 0xFFFFFFFFL;
                long sum = carry + prod + tval;
                t[(i - 1)] = (int) (sum & 0xFFFFFFFFL);
                carry = sum >>> 32;

                i++;
            }

            // Past the modulus words only the carry has to travel, and the final carry becomes the
            // new top word.
            while (i <= (a.length << 1) - k) {
                long tval = t[i] & 0xFFFFFFFFL;
                long sum = carry + tval;
                t[(i - 1)] = (int) (sum & 0xFFFFFFFFL);
                carry = sum >>> 32;

                i++;
            }
            t[(i - 1)] = (int) (carry & 0xFFFFFFFFL);
        }

        // At most mnplus + 1 words can be nonzero after the reduction, so only those are trimmed
        // and compared with the modulus.
        int clen = mnplus + 1;
        while ((t[(clen - 1)] == 0) && (clen > 1)) {
            clen--;
        }
        if (compareMagnitudes(t, clen, b, mnplus) >= 0) {
            int[] diff = new int[subtractMagnitudes(t, clen, b, mnplus)];

            System.arraycopy(tmpResult, 0, diff, 0, diff.length);
            return diff;
        }
        int[] result = new int[clen];

        System.arraycopy(t, 0, result, 0, result.length);
        return result;
    }
}

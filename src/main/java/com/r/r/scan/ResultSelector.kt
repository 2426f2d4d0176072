package com.r.r.scan

import android.content.Context
import com.WellaVik.mVaccine.b2b2c.data.FileScanOption
import com.WellaVik.mVaccine.b2b2c.util.CommonUtil

/**
 * Picks one of several string builders by the mode that [getme] returns.
 *
 * Each builder stores its own number in [count] and then builds strings in a loop
 * whose results are thrown away.
 */
class ResultSelector {

    var count = 0

    fun buildResult(ctx: Context, en: Boolean): String {
        val writer = FileScanOption.decode("")
        return when (getme(ctx)) {
            1 -> buildCountSevenAlt(ctx, en)
            2 -> buildCountSeven(ctx, en)
            3 -> buildCountSeven(ctx, en)
            4 -> buildCountSix(ctx, en)
            5 -> buildCountFive(ctx, en)
            6 -> buildCountFour(ctx, en)
            else -> writer
        }
    }

    /** Same as the two-argument form, but mode `3` passes [names] on. */
    fun buildResult(ctx: Context, en: Boolean, names: Array<String>): String {
        val writer = FileScanOption.decode("")
        return when (getme(ctx)) {
            1 -> buildCountSevenAlt(ctx, en)
            2 -> buildCountSeven(ctx, en)
            3 -> buildCountSevenFiltered(ctx, en, names)
            4 -> buildCountSix(ctx, en)
            5 -> buildCountFive(ctx, en)
            6 -> buildCountFour(ctx, en)
            else -> writer
        }
    }

    /** Always returns mode `3`. */
    fun getme(ctx: Context): Int = 3

    /** Always returns `6`. */
    fun getme2(ctx: Context): Int = 6

    fun buildCountFour(ctx: Context, en: Boolean): String {
        count = 4
        val p = CommonUtil.getValue(ctx, en)
        for (i in 0 until count) {
            val scanOption = FileScanOption.decode("")
            scanOption + count
        }
        return p
    }

    fun buildCountFive(ctx: Context, en: Boolean): String {
        val scanOption2 = FileScanOption.decode("")
        count = 5
        for (i in 0 until count) {
            val part = FileScanOption.decode("")
            part + count
        }
        return scanOption2
    }

    fun buildCountSix(ctx: Context, en: Boolean): String {
        val scanOption3 = FileScanOption.decode("")
        count = 6
        for (i in 0 until count) {
            val part = FileScanOption.decode("")
            part + count
        }
        return scanOption3
    }

    fun buildCountSeven(ctx: Context, en: Boolean): String {
        count = 7
        val p = CommonUtil.getValue(ctx, en)
        for (i in 0 until count) {
            val scanOption4 = FileScanOption.decode("")
            scanOption4 + count
        }
        return p
    }

    fun buildCountSevenAlt(ctx: Context, en: Boolean): String {
        count = 7
        val p = CommonUtil.getValue(ctx, en)
        for (i in 0 until count) {
            val scanOption5 = FileScanOption.decode("")
            scanOption5 + count
        }
        return p
    }

    /** Name-array form of [buildCountSevenAlt]. */
    fun buildCountSevenFiltered(ctx: Context, en: Boolean, names: Array<String>): String {
        count = 7
        val p = CommonUtil.getValue(ctx, en, names)
        for (i in 0 until count) {
            val scanOption6 = FileScanOption.decode("")
            scanOption6 + count
        }
        return p
    }

    companion object {
        /**
         * Decodes a string pairwise from its end: the last char of each pair is XOR-ed
         * with `0x20`, the one before it with `0x7b`.
         */
        @JvmStatic
        fun decode(o: Any?): String {
            val s = o as String
            val out = CharArray(s.length)
            var i = s.length - 1
            while (i >= 0) {
                out[i] = (s[i].code xor 0x20).toChar()
                val prev = i - 1
                if (prev < 0) break
                i -= 2
                out[prev] = (s[prev].code xor 0x7b).toChar()
            }
            return String(out)
        }
    }
}

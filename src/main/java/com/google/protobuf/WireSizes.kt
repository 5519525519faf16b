package com.google.protobuf

/**
 * Sizes of protobuf wire values.
 */
object WireSizes {
    /**
     * The number of bytes [value] takes as a varint: 7 bits a byte, and 10 for a negative value.
     */
    @JvmStatic
    fun varintSize(value: Int): Int {
        if (value < 0) {
            return 10
        }
        var size = 1
        var rest = value ushr 7
        while (rest != 0) {
            size++
            rest = rest ushr 7
        }
        return size
    }
}

/*
 * Defines a fixed table of 48 size presets, each holding an outer width and height, an inner width
 * and height and a text buffer spec, and computes each preset's total size from that spec's blocks
 * when it is built. Each preset's index is its array position plus one, so SIZES[0] has index 1
 * and SIZES[47] has index 48. Presets 1 to 24 have equal width and height both outside and inside,
 * while presets 25 to 48 have differing widths and heights. Preset 24 alone builds its TextBuffer
 * from two block specs instead of from a number and one block spec. Every field is final and set
 * once by the constructor, and toString exposes only the index.
 */
package app.ui.dimen;

import buffer.TextBuffer;

import block.BlockSpec;

/**
 * 寸法系スペックを保持します。
 */
public final class DimenSpec {

    /**
     * 寸法スペック配列。
     */
    public static final DimenSpec[] SIZES = new DimenSpec[]{
            new DimenSpec(1, 10, 10, 8, 8, new TextBuffer(5,
                    new BlockSpec(1, 3, 8))),
            new DimenSpec(2, 12, 12, 10, 10, new TextBuffer(7,
                    new BlockSpec(1, 5, 8))),
            new DimenSpec(3, 14, 14, 12, 12, new TextBuffer(10,
                    new BlockSpec(1, 8, 8))),
            new DimenSpec(4, 16, 16, 14, 14, new TextBuffer(12,
                    new BlockSpec(1, 12, 8))),
            new DimenSpec(5, 18, 18, 16, 16, new TextBuffer(14,
                    new BlockSpec(1, 18, 8))),
            new DimenSpec(6, 20, 20, 18, 18, new TextBuffer(18,
                    new BlockSpec(1, 22, 8))),
            new DimenSpec(7, 22, 22, 20, 20, new TextBuffer(20,
                    new BlockSpec(1, 30, 8))),
            new DimenSpec(8, 24, 24, 22, 22, new TextBuffer(24,
                    new BlockSpec(1, 36, 8))),
            new DimenSpec(9, 26, 26, 24, 24, new TextBuffer(28,
                    new BlockSpec(1, 44, 8))),
            new DimenSpec(10, 32, 32, 14, 14, new TextBuffer(36,
                    new BlockSpec(1, 62, 8))),
            new DimenSpec(11, 36, 36, 16, 16, new TextBuffer(42,
                    new BlockSpec(1, 86, 8))),
            new DimenSpec(12, 40, 40, 18, 18, new TextBuffer(48,
                    new BlockSpec(1, 114, 8))),
            new DimenSpec(13, 44, 44, 20, 20, new TextBuffer(56,
                    new BlockSpec(1, 144, 8))),
            new DimenSpec(14, 48, 48, 22, 22, new TextBuffer(68,
                    new BlockSpec(1, 174, 8))),
            new DimenSpec(15, 52, 52, 24, 24, new TextBuffer(42,
                    new BlockSpec(2, 102, 8))),
            new DimenSpec(16, 64, 64, 14, 14, new TextBuffer(56,
                    new BlockSpec(2, 140, 8))),
            new DimenSpec(17, 72, 72, 16, 16, new TextBuffer(36,
                    new BlockSpec(4, 92, 8))),
            new DimenSpec(18, 80, 80, 18, 18, new TextBuffer(48,
                    new BlockSpec(4, 114, 8))),
            new DimenSpec(19, 88, 88, 20, 20, new TextBuffer(56,
                    new BlockSpec(4, 144, 8))),
            new DimenSpec(20, 96, 96, 22, 22, new TextBuffer(68,
                    new BlockSpec(4, 174, 8))),
            new DimenSpec(21, 104, 104, 24, 24, new TextBuffer(56,
                    new BlockSpec(6, 136, 8))),
            new DimenSpec(22, 120, 120, 18, 18, new TextBuffer(68,
                    new BlockSpec(6, 175, 8))),
            new DimenSpec(23, 132, 132, 20, 20, new TextBuffer(62,
                    new BlockSpec(8, 163, 8))),
            new DimenSpec(24, 144, 144, 22, 22, new TextBuffer(
                    new BlockSpec(8, 156, 8),
                    new BlockSpec(2, 155, 8))),
            new DimenSpec(25, 8, 18, 6, 16, new TextBuffer(7,
                    new BlockSpec(1, 5, 8))),
            new DimenSpec(26, 8, 32, 6, 14, new TextBuffer(11,
                    new BlockSpec(1, 10, 8))),
            new DimenSpec(27, 12, 26, 10, 24, new TextBuffer(14,
                    new BlockSpec(1, 16, 8))),
            new DimenSpec(28, 12, 36, 10, 16, new TextBuffer(18,
                    new BlockSpec(1, 22, 8))),
            new DimenSpec(29, 16, 36, 14, 16, new TextBuffer(24,
                    new BlockSpec(1, 32, 8))),
            new DimenSpec(30, 16, 48, 14, 22, new TextBuffer(28,
                    new BlockSpec(1, 49, 8))),
            new DimenSpec(31, 8, 48, 6, 22, new TextBuffer(15,
                    new BlockSpec(1, 18, 8))),
            new DimenSpec(32, 8, 64, 6, 14, new TextBuffer(18,
                    new BlockSpec(1, 24, 8))),
            new DimenSpec(33, 8, 80, 6, 18, new TextBuffer(22,
                    new BlockSpec(1, 32, 8))),
            new DimenSpec(34, 8, 96, 6, 22, new TextBuffer(28,
                    new BlockSpec(1, 38, 8))),
            new DimenSpec(35, 8, 120, 6, 18, new TextBuffer(32,
                    new BlockSpec(1, 49, 8))),
            new DimenSpec(36, 8, 144, 6, 22, new TextBuffer(36,
                    new BlockSpec(1, 63, 8))),
            new DimenSpec(37, 12, 64, 10, 14, new TextBuffer(27,
                    new BlockSpec(1, 43, 8))),
            new DimenSpec(38, 12, 88, 10, 20, new TextBuffer(36,
                    new BlockSpec(1, 64, 8))),
            new DimenSpec(39, 16, 64, 14, 14, new TextBuffer(36,
                    new BlockSpec(1, 62, 8))),
            new DimenSpec(40, 20, 36, 18, 16, new TextBuffer(28,
                    new BlockSpec(1, 44, 8))),
            new DimenSpec(41, 20, 44, 18, 20, new TextBuffer(34,
                    new BlockSpec(1, 56, 8))),
            new DimenSpec(42, 20, 64, 18, 14, new TextBuffer(42,
                    new BlockSpec(1, 84, 8))),
            new DimenSpec(43, 22, 48, 20, 22, new TextBuffer(38,
                    new BlockSpec(1, 72, 8))),
            new DimenSpec(44, 24, 48, 22, 22, new TextBuffer(41,
                    new BlockSpec(1, 80, 8))),
            new DimenSpec(45, 24, 64, 22, 14, new TextBuffer(46,
                    new BlockSpec(1, 108, 8))),
            new DimenSpec(46, 26, 40, 24, 18, new TextBuffer(38,
                    new BlockSpec(1, 70, 8))),
            new DimenSpec(47, 26, 48, 24, 22, new TextBuffer(42,
                    new BlockSpec(1, 90, 8))),
            new DimenSpec(48, 26, 64, 24, 14, new TextBuffer(50,
                    new BlockSpec(1, 118, 8)))
    };

    /**
     * インデックス。
     */
    public final int index;

    /**
     * 外形の幅・高さ。
     */
    public final int outerWidth, outerHeight;

    /**
     * 内側の高さ・幅。
     */
    public final int innerHeight, innerWidth;

    /**
     * テキストバッファ寸法スペック。
     */
    public final TextBuffer spec;

    /**
     * ブロックごとの (サイズ + 共通サイズ) × 個数 の合計。
     */
    public final int totalSize;

    /**
     * 寸法スペックを登録します。
     * @param index 内部インデックス
     * @param outerWidth 外形幅
     * @param outerHeight 外形高さ
     * @param innerWidth 内側幅
     * @param innerHeight 内側高さ
     * @param spec テキストバッファ寸法スペック
     */
    public DimenSpec(int index, int outerWidth, int outerHeight, int innerWidth, int innerHeight, TextBuffer spec) {
        // The index is stored as given and is not checked against the preset's position in SIZES;
        // the table keeps the two aligned by listing the presets in order.
        this.index = index;

        this.outerWidth = outerWidth;
        this.outerHeight = outerHeight;

        // The arguments arrive as width then height, though the fields are declared height first;
        // assignment is by name, so declaration order does not matter.
        this.innerWidth = innerWidth;
        this.innerHeight = innerHeight;

        // The spec object is kept by reference, so totalSize below reflects its blocks only as
        // they were at construction.
        this.spec = spec;

        // totalSize adds, for each block, the block's own size plus the spec's shared per-block
        // size, multiplied by that block's count; for example, a shared size of 5 with blocks of
        // (size 3, count 2) and (size 4, count 1) gives (3 + 5) × 2 + (4 + 5) × 1 = 25.
        int perBlockSize = spec.perBlockSize;
        // spec.blocks is cast to BlockSpec[], so a blocks array of any other runtime type throws
        // ClassCastException here and the preset cannot be built.
        BlockSpec[] blocks = (BlockSpec[]) spec.blocks;
        // With no blocks the loop never runs and totalSize stays 0; the sum uses int arithmetic,
        // so very large sizes or counts would wrap around.
        int totalSize = 0;
        for (BlockSpec frame : blocks) {
            totalSize += (frame.size + perBlockSize) * frame.count;
        }
        this.totalSize = totalSize;
    }

    @Override
    public final String toString() {
        // Printing a preset gives just its index as decimal text, for example "12" for the preset
        // with a 40 by 40 outer size.
        return String.valueOf(this.index);
    }
}

/*
 * Sealed pair of value types: BufferReached carries a fallback offset and Offset carries an
 * offset. Both compare their double with Double.compare, so NaN equals NaN and 0.0 differs from
 * -0.0, which keeps equals consistent with Double.hashCode.
 */
package com.bitmovin.player.core.ads3;

public sealed interface SeekTarget2 permits SeekTarget2.BufferReached, SeekTarget2.Offset {

    public static final class BufferReached implements SeekTarget2 {
        private final double fallbackOffset;

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof BufferReached)) {
                return false;
            }
            BufferReached bufferReached = (BufferReached) other;
            // Double.compare rather than == makes two NaN fallback offsets equal, so such
            // instances still work as map or set keys.
            return Double.compare(this.fallbackOffset, bufferReached.fallbackOffset) == 0;
        }

        @Override
        public int hashCode() {
            return Double.hashCode(this.fallbackOffset);
        }

        @Override
        public String toString() {
            return "BufferReached(fallbackOffset=" + this.fallbackOffset + ")";
        }

        /**
         * Any double is accepted, including negative, NaN or infinite values, since no range is
         * checked.
         */
        public BufferReached(double d) {
            this.fallbackOffset = d;
        }

        public final double getFallbackOffset() {
            return this.fallbackOffset;
        }
    }

    public static final class Offset implements SeekTarget2 {
        private final double offset;

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Offset)) {
                return false;
            }
            Offset offset = (Offset) other;
            // As in BufferReached, 0.0 and -0.0 compare unequal here, matching their different
            // hash codes.
            return Double.compare(this.offset, offset.offset) == 0;
        }

        @Override
        public int hashCode() {
            return Double.hashCode(this.offset);
        }

        @Override
        public String toString() {
            return "Offset(offset=" + this.offset + ")";
        }

        public Offset(double d) {
            this.offset = d;
        }

        public final double getOffset() {
            return this.offset;
        }
    }
}

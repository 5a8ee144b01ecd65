/*
 * Turns Kotlin values into what crosses the FFI and back: primitives pass straight through
 * lift/lower, while strings and compound values are serialized as bytes in a RustBuffer.
 * lowerIntoRustBuffer sizes a buffer with allocationSize, lets write fill it, then records how
 * many bytes were used. liftFromRustBuffer runs read over the buffer, insists every byte was
 * consumed, and frees it. The Optional, Sequence and Map converters wrap inner converters and call
 * their read, write and allocationSize, so nested strings and byte arrays take their
 * length-prefixed form.
 */
package uniffi.dalbeno_wallet_ffi

import com.sun.jna.Pointer
import com.sun.jna.Structure
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.CharBuffer
import java.nio.charset.CodingErrorAction

// How values cross the FFI: lift/lower convert to and from the FFI type, read/write serialize
// into a big-endian buffer, and allocationSize bounds the bytes write needs.
interface FfiConverter<KotlinType, FfiType> {
    // Reads the whole buffer as one value and frees the buffer.
    fun liftFromRustBuffer(rbuf: RustBuffer.ByValue): KotlinType {
        val byteBuf = rbuf.asByteBuffer()!!
        try {
            val item = read(byteBuf)
            // A read that stops before the end means the bytes do not have the layout read
            // expects, so it throws rather than return a partly read value.
            if (byteBuf.hasRemaining()) {
                throw RuntimeException("junk remaining in buffer after lifting, something is very wrong!!")
            }
            return item
        } finally {
            RustBuffer.free(rbuf)
        }
    }

    fun lift(value: FfiType): KotlinType
    fun lower(value: KotlinType): FfiType
    fun read(buf: ByteBuffer): KotlinType
    fun allocationSize(value: KotlinType): ULong
    fun write(value: KotlinType, buf: ByteBuffer)

    fun lowerIntoRustBuffer(value: KotlinType): RustBuffer.ByValue {
        // allocationSize may overestimate; strings budget 3 bytes per UTF-16 unit, so capacity can
        // exceed what write uses.
        val rbuf = RustBuffer.alloc(allocationSize(value))
        try {
            // The view spans the whole capacity and is set big-endian, the byte order read uses
            // when getInt and getLong decode.
            val bbuf = rbuf.data!!.getByteBuffer(0, rbuf.capacity).also { it.order(ByteOrder.BIG_ENDIAN) }
            write(value, bbuf)
            // len is the bytes actually written, not the capacity: for "héllo" the budget is 4 + 5
            // × 3 = 19 bytes, but write puts a 4-byte prefix plus 6 UTF-8 bytes, so len becomes
            // 10.
            rbuf.writeField("len", bbuf.position().toLong())
            return rbuf
        } catch (e: Throwable) {
            RustBuffer.free(rbuf)
            throw e
        }
    }
}

// For types that cross the FFI serialized in a RustBuffer.
interface FfiConverterRustBuffer<KotlinType> : FfiConverter<KotlinType, RustBuffer.ByValue> {
    override fun lift(value: RustBuffer.ByValue) = liftFromRustBuffer(value)
    override fun lower(value: KotlinType) = lowerIntoRustBuffer(value)
}

// Bytes owned by the foreign side, as rustbuffer_from_bytes takes them.
@Structure.FieldOrder("len", "data")
open class ForeignBytes : Structure() {
    /**
     * JNA lays the fields out in the FieldOrder given above, so len and data must keep that order
     * and these types.
     */
    @JvmField var len: Int = 0
    @JvmField var data: Pointer? = null

    /**
     * The Structure.ByValue marker makes JNA pass this struct by value instead of through a
     * pointer.
     */
    class ByValue : ForeignBytes(), Structure.ByValue
}

object FfiConverterUByte : FfiConverter<UByte, Byte> {
    /**
     * Only the bits are reinterpreted: the signed byte -56 lifts to 200, and 200 lowers back to
     * -56.
     */
    override fun lift(value: Byte): UByte = value.toUByte()
    override fun read(buf: ByteBuffer): UByte = lift(buf.get())
    override fun lower(value: UByte): Byte = value.toByte()
    override fun allocationSize(value: UByte) = 1UL
    override fun write(value: UByte, buf: ByteBuffer) { buf.put(value.toByte()) }
}

object FfiConverterInt : FfiConverter<Int, Int> {
    override fun lift(value: Int): Int = value
    override fun read(buf: ByteBuffer): Int = buf.getInt()
    override fun lower(value: Int): Int = value
    override fun allocationSize(value: Int) = 4UL
    override fun write(value: Int, buf: ByteBuffer) { buf.putInt(value) }
}

object FfiConverterUInt : FfiConverter<UInt, Int> {
    /**
     * As with UByte, -1 lifts to 4294967295 and lowers back unchanged.
     */
    override fun lift(value: Int): UInt = value.toUInt()
    override fun read(buf: ByteBuffer): UInt = lift(buf.getInt())
    override fun lower(value: UInt): Int = value.toInt()
    override fun allocationSize(value: UInt) = 4UL
    override fun write(value: UInt, buf: ByteBuffer) { buf.putInt(value.toInt()) }
}

object FfiConverterLong : FfiConverter<Long, Long> {
    override fun lift(value: Long): Long = value
    override fun read(buf: ByteBuffer): Long = buf.getLong()
    override fun lower(value: Long): Long = value
    override fun allocationSize(value: Long) = 8UL
    override fun write(value: Long, buf: ByteBuffer) { buf.putLong(value) }
}

object FfiConverterULong : FfiConverter<ULong, Long> {
    override fun lift(value: Long): ULong = value.toULong()
    override fun read(buf: ByteBuffer): ULong = lift(buf.getLong())
    override fun lower(value: ULong): Long = value.toLong()
    override fun allocationSize(value: ULong) = 8UL
    override fun write(value: ULong, buf: ByteBuffer) { buf.putLong(value.toLong()) }
}

object FfiConverterFloat : FfiConverter<Float, Float> {
    override fun lift(value: Float): Float = value
    override fun read(buf: ByteBuffer): Float = buf.getFloat()
    override fun lower(value: Float): Float = value
    override fun allocationSize(value: Float) = 4UL
    override fun write(value: Float, buf: ByteBuffer) { buf.putFloat(value) }
}

object FfiConverterDouble : FfiConverter<Double, Double> {
    override fun lift(value: Double): Double = value
    override fun read(buf: ByteBuffer): Double = buf.getDouble()
    override fun lower(value: Double): Double = value
    override fun allocationSize(value: Double) = 8UL
    override fun write(value: Double, buf: ByteBuffer) { buf.putDouble(value) }
}

object FfiConverterBoolean : FfiConverter<Boolean, Byte> {
    /**
     * Any nonzero byte reads as true, while lower only ever produces 0 or 1.
     */
    override fun lift(value: Byte): Boolean = value.toInt() != 0
    override fun read(buf: ByteBuffer): Boolean = lift(buf.get())
    override fun lower(value: Boolean): Byte = if (value) 1.toByte() else 0.toByte()
    override fun allocationSize(value: Boolean) = 1UL
    override fun write(value: Boolean, buf: ByteBuffer) { buf.put(lower(value)) }
}

// A top-level String is the UTF-8 bytes filling the whole buffer; a nested one is an i32 length
// and its UTF-8 bytes.
object FfiConverterString : FfiConverter<String, RustBuffer.ByValue> {
    /**
     * Exactly len bytes are decoded, with no length prefix, and the buffer is freed even if
     * decoding fails.
     */
    override fun lift(value: RustBuffer.ByValue): String {
        try {
            val byteArr = ByteArray(value.len.toInt())
            value.asByteBuffer()!!.get(byteArr)
            return byteArr.toString(Charsets.UTF_8)
        } finally {
            RustBuffer.free(value)
        }
    }

    /**
     * The bytes 00 00 00 02 68 69 read as a length of 2 followed by "hi", leaving the position
     * just past them.
     */
    override fun read(buf: ByteBuffer): String = ByteArray(buf.getInt()).also { buf.get(it) }.toString(Charsets.UTF_8)

    /**
     * With REPORT, a string holding an unpaired surrogate makes encode throw instead of
     * substituting bytes; the result's limit is the encoded byte count.
     */
    fun toUtf8(value: String): ByteBuffer = Charsets.UTF_8.newEncoder().run {
        onMalformedInput(CodingErrorAction.REPORT)
        encode(CharBuffer.wrap(value))
    }

    override fun lower(value: String): RustBuffer.ByValue {
        val byteBuf = toUtf8(value)
        // The buffer is allocated at the exact size, so no len needs setting after the copy.
        val rbuf = RustBuffer.alloc(byteBuf.limit().toULong())
        rbuf.asByteBuffer()!!.put(byteBuf)
        return rbuf
    }

    // At most 3 bytes of UTF-8 per UTF-16 unit.
    override fun allocationSize(value: String): ULong = 4UL + value.length.toULong() * 3UL

    override fun write(value: String, buf: ByteBuffer) {
        val byteBuf = toUtf8(value)
        // The prefix counts UTF-8 bytes, not characters: "é" writes 2, not 1.
        buf.putInt(byteBuf.limit())
        buf.put(byteBuf)
    }
}

object FfiConverterByteArray : FfiConverterRustBuffer<ByteArray> {
    /**
     * The length prefix is trusted as given; a negative count makes the array constructor throw.
     */
    override fun read(buf: ByteBuffer): ByteArray = ByteArray(buf.getInt()).also { buf.get(it) }
    /**
     * Unlike strings, this size is exact: the 4-byte count plus one byte per element.
     */
    override fun allocationSize(value: ByteArray): ULong = 4UL + value.size.toULong()
    override fun write(value: ByteArray, buf: ByteBuffer) {
        buf.putInt(value.size)
        buf.put(value)
    }
}

// An i8 tag (0 = null) before the value.
open class FfiConverterOptional<T>(private val inner: FfiConverter<T, *>) : FfiConverterRustBuffer<T?> {
    /**
     * Any nonzero tag means a value follows; write only emits 0 or 1.
     */
    override fun read(buf: ByteBuffer): T? = if (buf.get().toInt() == 0) null else inner.read(buf)
    override fun allocationSize(value: T?): ULong = if (value == null) 1UL else 1UL + inner.allocationSize(value)
    override fun write(value: T?, buf: ByteBuffer) {
        if (value == null) buf.put(0) else { buf.put(1); inner.write(value, buf) }
    }
}

// An i32 count before the items.
open class FfiConverterSequence<T>(private val inner: FfiConverter<T, *>) : FfiConverterRustBuffer<List<T>> {
    /**
     * Items are read one after another from the same buffer, so each inner read must consume
     * exactly its own bytes.
     */
    override fun read(buf: ByteBuffer): List<T> = List(buf.getInt()) { inner.read(buf) }
    override fun allocationSize(value: List<T>): ULong = 4UL + value.sumOf { inner.allocationSize(it) }
    override fun write(value: List<T>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach { inner.write(it, buf) }
    }
}

// An i32 count before the key, value pairs.
open class FfiConverterMap<K, V>(private val k: FfiConverter<K, *>, private val v: FfiConverter<V, *>) : FfiConverterRustBuffer<Map<K, V>> {
    /**
     * Pairs go into the map in order, so a repeated key keeps its last value and the map can end
     * up smaller than the count.
     */
    override fun read(buf: ByteBuffer): Map<K, V> = buildMap { repeat(buf.getInt()) { put(k.read(buf), v.read(buf)) } }
    override fun allocationSize(value: Map<K, V>): ULong = 4UL + value.entries.sumOf { k.allocationSize(it.key) + v.allocationSize(it.value) }
    override fun write(value: Map<K, V>, buf: ByteBuffer) {
        buf.putInt(value.size)
        // Pairs are written in the map's iteration order, and read gets them back in that order.
        value.forEach { (key, item) -> k.write(key, buf); v.write(item, buf) }
    }
}

// Stand-in for the native wallet core libdalbeno_wallet_ffi (which can't be had): the dispatcher its C calls.
package standin

import com.sun.jna.Pointer
import java.lang.reflect.InvocationTargetException
import java.util.IdentityHashMap
import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KFunction
import kotlin.reflect.KType
import kotlin.reflect.KVisibility
import kotlin.reflect.full.isSubclassOf
import kotlin.reflect.full.declaredMemberFunctions
import uniffi.dalbeno_wallet_ffi.FfiConverter
import uniffi.dalbeno_wallet_ffi.FfiConverterString
import uniffi.dalbeno_wallet_ffi.FfiConverterTypeFfiError
import uniffi.dalbeno_wallet_ffi.FfiException
import uniffi.dalbeno_wallet_ffi.RustBuffer

/**
 * The objects whose public functions serve native symbols. A part adds its own object here (one line).
 *
 * Convention: symbol `uniffi_dalbeno_wallet_ffi_fn_func_<name>` is served by `fun <name>(…)` (the symbol's own
 * snake_case name); `fn_method_<type>_<m>` and `fn_constructor_<type>_<c>` by `fun <type>_<m>(self, …)` /
 * `fun <type>_<c>(…)`. Parameters and result are the bindings' Kotlin types (String, UInt, FfiNetwork, List<X>, X?,
 * Map<String, Double> …) and cross with the bindings' own converter for that type (FfiConverterString,
 * FfiConverterOptionalTypeX …); a number the symbol carries in a RustBuffer is serialized there. An object the bindings hold by pointer is a class implementing [NativeObject]
 * (clone/free are counted here). Throw an FfiException variant for an error; anything else thrown, or a symbol
 * without handler, is a panic naming it. Async symbols are computed when called; their futures hold the result.
 * JNI externals of io.dalbeno.android.Native are served by `fun Native_<name>(…)`.
 */
val HANDLERS: List<Any> = listOf(Startup, Keys, Chain, Devnet, Identity, Pay, SettingsTools, Ordinals, WalletViews, Amm, Treasuries, Tundra, Fire, Pairing, WcSign, HwSession, HwSend, Fractal, XChain, ValueOut)

/** A value the bindings hold as an opaque object pointer. */
interface NativeObject

/** A handler object whose calls may block (e.g. on a StrongBox prompt): called without [LOCK], it guards its own state. */
interface Unlocked

/** Serialises the handler calls, so handlers share the stand-in's state (the chain, the devnet) without more locking. */
val LOCK = Any()

object NativeCore {
    private val fns: Map<String, Pair<Any, KFunction<*>>> by lazy {
        HANDLERS.flatMap { h -> h::class.declaredMemberFunctions.filter { it.visibility == KVisibility.PUBLIC }.map { it.name to (h to it) } }
            .also { l -> check(l.size == l.distinctBy { it.first }.size) { "stand-in: a handler name is defined twice" } }.toMap()
    }
    private val convs = ConcurrentHashMap<KType, FfiConverter<Any?, Any?>>()
    private val objs = HashMap<Long, Any>()
    private val refs = HashMap<Long, Int>()
    private val ids = IdentityHashMap<Any, Long>()
    private var next = 0x1000L

    /**
     * Called by every trampoline: [sig] tells the slots of [a] (R = capacity,len,data; b s i l f d p = one each),
     * then, for a sync symbol, `>` and the C result (v = void).
     */
    @JvmStatic
    fun call(sym: String, sig: String, a: LongArray): LongArray {
        return try {
            var k = 0
            val ret = sig.substringAfter('>', "")
            val raw = sig.substringBefore('>').map { c ->
                when (c) {
                    'R' -> RustBuffer.ByValue().also {
                        it.capacity = a[k]; it.len = a[k + 1]; it.data = if (a[k + 2] == 0L) null else Pointer(a[k + 2]); k += 3
                    }
                    'b' -> a[k++].toByte()
                    's' -> a[k++].toShort()
                    'i' -> a[k++].toInt()
                    'f' -> Float.fromBits(a[k++].toInt())
                    'd' -> Double.fromBits(a[k++])
                    else -> a[k++]
                }
            }
            val kind = sym.substringBefore('_')
            if (kind == "clone") return pack(0, retain(raw[0] as Long))
            if (kind == "free") { release(raw[0] as Long); return pack(0, 0L) }
            val name = sym.substringAfter('_')
            val (h, f) = fns[name] ?: error("stand-in: no handler for uniffi_dalbeno_wallet_ffi_fn_$sym")
            val ps = f.parameters.drop(1)
            check(ps.size == raw.size) { "stand-in: handler $name takes ${ps.size} arguments, the symbol ${raw.size}" }
            val handles = mutableListOf<Long>()
            val args = ps.zip(raw) { p, r ->
                if (isObject(p.type)) { handles += r as Long; obj(r) }
                else conv(p.type).let { c -> if (r is RustBuffer.ByValue && p.type.classifier in scalars) c.liftFromRustBuffer(r) else c.lift(r) }
            }
            val res = try { invoke(h, f, args.toTypedArray()) } finally { handles.forEach(::release) }
            when {
                f.returnType.classifier == Unit::class -> pack(0, 0L).also { check(ret != "R") { "stand-in: handler $name returns Unit" } }
                isObject(f.returnType) -> pack(0, register(res!!))
                else -> conv(f.returnType).let { c -> c.lower(res).let { if (ret == "R" && it !is RustBuffer) c.lowerIntoRustBuffer(res) else it } }.also {
                    check(ret == "" || (ret == "R") == (it is RustBuffer)) { "stand-in: handler $name returns ${f.returnType}, the symbol $ret" }
                }.let { pack(0, it) }
            }
        } catch (t: Throwable) {
            var e = t
            while (e is InvocationTargetException && e.cause != null) e = e.cause!!
            if (e is FfiException) pack(1, FfiConverterTypeFfiError.lower(e))
            else pack(2, FfiConverterString.lower(e.message ?: e.toString()))
        }
    }

    /** Called by the JNI externals of io.dalbeno.android.Native. */
    @JvmStatic
    fun jni(name: String, args: Array<Any?>): Any? {
        val (h, f) = fns[name] ?: error("stand-in: no handler for JNI $name")
        return try { invoke(h, f, args) } catch (e: InvocationTargetException) { throw e.cause ?: e }
    }

    /** Handler calls run one at a time under [LOCK], except those of [Unlocked] objects. */
    private fun invoke(h: Any, f: KFunction<*>, args: Array<Any?>) = if (h is Unlocked) f.call(h, *args) else synchronized(LOCK) { f.call(h, *args) }

    /** Kotlin types whose own FFI type is a number: a symbol that passes one in a RustBuffer serializes it there. */
    private val scalars = setOf(Boolean::class, Byte::class, Short::class, Int::class, Long::class, Float::class, Double::class,
        UByte::class, UShort::class, UInt::class, ULong::class)

    private fun isObject(t: KType) = (t.classifier as? KClass<*>)?.isSubclassOf(NativeObject::class) == true

    @Synchronized private fun obj(h: Long) = objs[h] ?: error("stand-in: stale handle $h")

    @Synchronized private fun register(o: Any) = retain(ids[o] ?: (next++).also { objs[it] = o; ids[o] = it })

    @Synchronized private fun retain(h: Long): Long {
        check(objs.containsKey(h)) { "stand-in: stale handle $h" }
        refs[h] = (refs[h] ?: 0) + 1
        return h
    }

    @Synchronized private fun release(h: Long) {
        val n = (refs[h] ?: return) - 1
        if (n > 0) refs[h] = n else { refs.remove(h); ids.remove(objs.remove(h)) }
    }

    private fun pack(code: Long, v: Any?): LongArray = when (v) {
        is RustBuffer -> longArrayOf(code, v.capacity, v.len, Pointer.nativeValue(v.data))
        is Pointer -> longArrayOf(code, Pointer.nativeValue(v), 0, 0)
        is Float -> longArrayOf(code, v.toRawBits().toLong(), 0, 0)
        is Double -> longArrayOf(code, v.toRawBits(), 0, 0)
        is Number -> longArrayOf(code, v.toLong(), 0, 0)
        else -> error("stand-in: cannot pass $v")
    }

    /** The bindings' converter for [t]: FfiConverter + Optional/Sequence/Map/Type + names, as uniffi names them. */
    @Suppress("UNCHECKED_CAST")
    private fun conv(t: KType) = convs.getOrPut(t) {
        Class.forName("uniffi.dalbeno_wallet_ffi.FfiConverter" + wire(t)).getField("INSTANCE").get(null)
            as FfiConverter<Any?, Any?>
    }

    private fun wire(t: KType): String {
        val c = t.classifier as KClass<*>
        val args = t.arguments.map { wire(it.type!!) }
        val base = when {
            c == List::class -> "Sequence" + args[0]
            c == Map::class -> "Map" + args[0] + args[1]
            c.qualifiedName!!.substringBeforeLast('.') == "kotlin" -> c.simpleName!!
            else -> "Type" + c.simpleName
        }
        return if (t.isMarkedNullable) "Optional$base" else base
    }
}

/* Stand-in for the native wallet core libdalbeno_wallet_ffi (which can't be had): the fixed C part of the
   generated library. Buffers, futures and the JNI hop to the Kotlin dispatcher (see gen.py, kotlin/NativeCore.kt). */
#include <jni.h>
#include <dlfcn.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

typedef struct { int64_t capacity, len; uint8_t *data; } RustBuffer;
typedef struct { int8_t code; RustBuffer error_buf; } RustCallStatus;
typedef struct { int32_t len; const uint8_t *data; } ForeignBytes;
typedef void (*Cont)(uint64_t, int8_t);

static JavaVM *vm;
JNIEXPORT jint JNI_OnLoad(JavaVM *v, void *r) { vm = v; return JNI_VERSION_1_6; }

static JNIEnv *env(int *attached) {
    JNIEnv *e = 0; *attached = 0;
    if (!vm) {  /* JNA may open the library before System.loadLibrary runs JNI_OnLoad */
        jint (*get)(JavaVM **, jsize, jsize *) = (jint (*)(JavaVM **, jsize, jsize *))dlsym(RTLD_DEFAULT, "JNI_GetCreatedJavaVMs");
        jsize n = 0;
        if (!get || get(&vm, 1, &n) != JNI_OK || n < 1) { vm = 0; return 0; }
    }
    if ((*vm)->GetEnv(vm, (void **)&e, JNI_VERSION_1_6) == JNI_EDETACHED) {
        if ((*vm)->AttachCurrentThread(vm, (void **)&e, 0) != JNI_OK) return 0;
        *attached = 1;
    }
    return e;
}

/* The dispatcher class, looked up on every call through the calling thread's context class loader
   (under Robolectric that is the sandbox the app lives in; FindClass would reach another copy). */
static jclass core(JNIEnv *e) {
    jclass th = (*e)->FindClass(e, "java/lang/Thread");
    jobject t = (*e)->CallStaticObjectMethod(e, th, (*e)->GetStaticMethodID(e, th, "currentThread", "()Ljava/lang/Thread;"));
    jobject cl = (*e)->CallObjectMethod(e, t, (*e)->GetMethodID(e, th, "getContextClassLoader", "()Ljava/lang/ClassLoader;"));
    jclass k = 0;
    if (cl) {
        jclass lc = (*e)->FindClass(e, "java/lang/ClassLoader");
        jstring nm = (*e)->NewStringUTF(e, DISPATCHER_DOTTED);
        k = (jclass)(*e)->CallObjectMethod(e, cl, (*e)->GetMethodID(e, lc, "loadClass", "(Ljava/lang/String;)Ljava/lang/Class;"), nm);
        if ((*e)->ExceptionCheck(e)) { (*e)->ExceptionClear(e); k = 0; }
    }
    return k ? k : (*e)->FindClass(e, DISPATCHER_SLASHED);
}

static RustBuffer rb_bytes(const void *p, int64_t n) {
    RustBuffer b = { n, n, malloc(n ? n : 1) };
    if (n) memcpy(b.data, p, n);
    return b;
}

/* Calls NativeCore.call(symbol, sig, args): o[0] = status code, o[1..3] = value or error buffer. */
static void call(const char *sym, const char *sig, jlong *a, int n, jlong *o) {
    int att; JNIEnv *e = env(&att);
    memset(o, 0, 4 * sizeof(jlong));
    const char *err = "stand-in: no JVM to call";
    if (e) {
        (*e)->PushLocalFrame(e, 16);
        jclass k = core(e);
        jmethodID m = k ? (*e)->GetStaticMethodID(e, k, "call", "(Ljava/lang/String;Ljava/lang/String;[J)[J") : 0;
        if ((*e)->ExceptionCheck(e)) { (*e)->ExceptionClear(e); m = 0; }
        err = "stand-in: dispatcher " DISPATCHER_DOTTED " not found";
        if (m) {
            jlongArray ja = (*e)->NewLongArray(e, n);
            (*e)->SetLongArrayRegion(e, ja, 0, n, a);
            jlongArray r = (jlongArray)(*e)->CallStaticObjectMethod(e, k, m, (*e)->NewStringUTF(e, sym), (*e)->NewStringUTF(e, sig), ja);
            if ((*e)->ExceptionCheck(e) || !r) { (*e)->ExceptionClear(e); err = "stand-in: dispatcher threw"; }
            else { (*e)->GetLongArrayRegion(e, r, 0, 4, o); err = 0; }
        }
        (*e)->PopLocalFrame(e, 0);
        if (att) (*vm)->DetachCurrentThread(vm);
    }
    if (err) {  /* a panic whose message is a bare UTF-8 string, as the bindings read it */
        RustBuffer b = rb_bytes(err, strlen(err));
        o[0] = 2; o[1] = b.capacity; o[2] = b.len; o[3] = (jlong)(intptr_t)b.data;
    }
}

/* Writes the status; returns the value slots (zeroed on error, the error buffer now belongs to the status). */
static jlong *fin(jlong *o, RustCallStatus *st) {
    if (st) {
        st->code = (int8_t)o[0];
        if (o[0]) { st->error_buf = (RustBuffer){ o[1], o[2], (uint8_t *)(intptr_t)o[3] }; o[1] = o[2] = o[3] = 0; }
    }
    return o + 1;
}
static jlong F(float f) { int32_t i; memcpy(&i, &f, 4); return i; }
static jlong D(double d) { jlong i; memcpy(&i, &d, 8); return i; }
static float toF(jlong v) { int32_t i = (int32_t)v; float f; memcpy(&f, &i, 4); return f; }
static double toD(jlong v) { double d; memcpy(&d, &v, 8); return d; }
static RustBuffer toR(jlong *v) { return (RustBuffer){ v[0], v[1], (uint8_t *)(intptr_t)v[2] }; }
#define P(x) ((jlong)(intptr_t)(x))
#define R(x) (x).capacity, (x).len, P((x).data)

/* A future's result is computed when it is created and kept here until complete/free. */
static uint64_t fut(const char *sym, const char *sig, jlong *a, int n) {
    jlong *o = malloc(4 * sizeof(jlong));
    call(sym, sig, a, n, o);
    return (uint64_t)(intptr_t)o;
}
static jlong *done(uint64_t h, RustCallStatus *st) { jlong *o = (jlong *)(intptr_t)h; return fin(o, st); }
#define FUT(K, T, V) \
    void ffi_dalbeno_wallet_ffi_rust_future_poll_##K(uint64_t h, Cont cb, uint64_t d) { cb(d, 0); } \
    void ffi_dalbeno_wallet_ffi_rust_future_cancel_##K(uint64_t h) {} \
    void ffi_dalbeno_wallet_ffi_rust_future_free_##K(uint64_t h) { free((void *)(intptr_t)h); } \
    T ffi_dalbeno_wallet_ffi_rust_future_complete_##K(uint64_t h, RustCallStatus *st) { jlong *v = done(h, st); V; }
FUT(rust_buffer, RustBuffer, return toR(v))
FUT(void, void, (void)v)
FUT(pointer, void *, return (void *)(intptr_t)v[0])
FUT(i8, int8_t, return (int8_t)v[0]) FUT(u8, uint8_t, return (uint8_t)v[0])
FUT(i16, int16_t, return (int16_t)v[0]) FUT(u16, uint16_t, return (uint16_t)v[0])
FUT(i32, int32_t, return (int32_t)v[0]) FUT(u32, uint32_t, return (uint32_t)v[0])
FUT(i64, int64_t, return v[0]) FUT(u64, uint64_t, return (uint64_t)v[0])
FUT(f32, float, return toF(v[0])) FUT(f64, double, return toD(v[0]))

RustBuffer ffi_dalbeno_wallet_ffi_rustbuffer_alloc(int64_t size, RustCallStatus *st) { RustBuffer b = { size, size, calloc(size ? size : 1, 1) }; return b; }
void ffi_dalbeno_wallet_ffi_rustbuffer_free(RustBuffer b, RustCallStatus *st) { free(b.data); }
RustBuffer ffi_dalbeno_wallet_ffi_rustbuffer_from_bytes(ForeignBytes f, RustCallStatus *st) { return rb_bytes(f.data, f.len); }
RustBuffer ffi_dalbeno_wallet_ffi_rustbuffer_reserve(RustBuffer b, int64_t add, RustCallStatus *st) {
    if (b.capacity < b.len + add) { b.capacity = b.len + add; b.data = realloc(b.data, b.capacity ? b.capacity : 1); }
    return b;
}

/* JNI externals of io.dalbeno.android.Native go to NativeCore.jni(name, args). */
JNIEXPORT void JNICALL Java_io_dalbeno_android_Native_initApp(JNIEnv *e, jobject self, jstring hash, jbyteArray att) {
    jclass k = core(e), o = (*e)->FindClass(e, "java/lang/Object");
    if (!k) return;
    jobjectArray a = (*e)->NewObjectArray(e, 2, o, 0);
    (*e)->SetObjectArrayElement(e, a, 0, hash);
    (*e)->SetObjectArrayElement(e, a, 1, att);
    (*e)->CallStaticObjectMethod(e, k, (*e)->GetStaticMethodID(e, k, "jni", "(Ljava/lang/String;[Ljava/lang/Object;)Ljava/lang/Object;"),
                                 (*e)->NewStringUTF(e, "Native_initApp"), a);
}

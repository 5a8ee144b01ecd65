#!/usr/bin/env python3
"""Stand-in for the native wallet core libdalbeno_wallet_ffi (which can't be had): writes its C from UniffiLib's
declarations. Usage: gen.py <bindings dir> <core.c> > out.c. Every fn_func/method/constructor/clone/free symbol
becomes a trampoline that packs its arguments into a jlong[] and calls NativeCore.call(symbol, sig, args);
checksums answer 0 (nothing compares them), the contract version is the one the bindings check for."""
import glob, re, sys

bindings, core = sys.argv[1], sys.argv[2]
src = ''.join(open(f).read() for f in sorted(glob.glob(bindings + '/UniffiLib*.kt')))
src = re.sub(r'//[^\n]*', '', re.sub(r'/\*.*?\*/', '', src, flags=re.S))
m = re.search(r'bindings_contract_version\s*=\s*(\d+)', ''.join(open(f).read() for f in glob.glob(bindings + '/*.kt')))
version = m.group(1) if m else '26'
# Kotlin (JNA) type -> (C type, sig letter, packing expression)
T = {'RustBuffer.ByValue': ('RustBuffer', 'R', 'R(%s)'), 'Int': ('int32_t', 'i', '%s'), 'Long': ('int64_t', 'l', '%s'),
     'Short': ('int16_t', 's', '%s'), 'Byte': ('int8_t', 'b', '%s'), 'Float': ('float', 'f', 'F(%s)'),
     'Double': ('double', 'd', 'D(%s)'), 'Pointer': ('void *', 'p', 'P(%s)')}
RET = {'RustBuffer': 'return toR(v);', 'int32_t': 'return (int32_t)v[0];', 'int64_t': 'return v[0];',
       'int16_t': 'return (int16_t)v[0];', 'int8_t': 'return (int8_t)v[0];', 'float': 'return toF(v[0]);',
       'double': 'return toD(v[0]);', 'void *': 'return (void *)(intptr_t)v[0];', 'void': '(void)v;'}
PRE = 'uniffi_dalbeno_wallet_ffi_'
out = ['#define DISPATCHER_DOTTED "standin.NativeCore"', '#define DISPATCHER_SLASHED "standin/NativeCore"',
       '#include "%s"' % core, 'uint32_t ffi_dalbeno_wallet_ffi_uniffi_contract_version(void) { return %s; }' % version]
for name, params, ret in re.findall(r'\bfun\s+(\w+)\s*\(([^)]*)\)\s*(?::\s*([\w.]+))?', src):
    if name.startswith(PRE + 'checksum_'):
        out.append('uint16_t %s(void) { return 0; }' % name)
        continue
    if not re.match(PRE + 'fn_(func|method|constructor|clone|free)_', name):
        continue
    ps = [p.split(':') for p in params.split(',') if p.strip()]
    ps = [(n.strip().strip('`'), t.strip()) for n, t in ps]
    status = bool(ps) and ps[-1][1] == 'UniffiRustCallStatus'
    args = ps[:-1] if status else ps
    decl = ['%s a%d' % (T[t][0], i) for i, (_, t) in enumerate(args)] + (['RustCallStatus *st'] if status else [])
    sig = ''.join(T[t][1] for _, t in args)
    pack = ', '.join(T[t][2] % ('a%d' % i) for i, (_, t) in enumerate(args)) or '0'
    sym = '"%s"' % name[len(PRE) + 3:]
    head = 'a[] = {%s}; const int n = %d;' % (pack, sum(3 if t == 'RustBuffer.ByValue' else 1 for _, t in args))
    if not status:  # async: returns the future handle
        body = 'jlong %s return fut(%s, "%s", a, n);' % (head, sym, sig)
        cret = 'uint64_t'
    else:
        cret = 'void' if ret in ('', 'Unit') else T[ret][0]
        sig += '>' + ('v' if cret == 'void' else next(v[1] for v in T.values() if v[0] == cret))
        body = 'jlong %s jlong o[4]; call(%s, "%s", a, n, o); jlong *v = fin(o, st); %s' % (head, sym, sig, RET[cret])
    out.append('%s %s(%s) { %s }' % (cret, name, ', '.join(decl) or 'void', body))
print('\n'.join(out))

#!/bin/bash
# Stand-in for the native wallet core libdalbeno_wallet_ffi (which can't be had): builds <outdir>/libdalbeno_wallet_ffi.so
# from the bindings' UniffiLib declarations (gen.py) and core.c. Usage: build.sh <outdir>
set -e
here=$(cd "$(dirname "$0")" && pwd); out=${1:?usage: build.sh <outdir>}; mkdir -p "$out"
[ -n "$JAVA_HOME" ] || JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
python3 "$here/gen.py" "$here/../../src/main/java/uniffi/dalbeno_wallet_ffi" "$here/core.c" > "$out/dalbeno_wallet_ffi.c"
gcc -shared -fPIC -O1 -D_GNU_SOURCE -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$out/libdalbeno_wallet_ffi.so" "$out/dalbeno_wallet_ffi.c" -ldl

#!/usr/bin/env bash
# Android resource pipeline for the Maven build (Maven has no AAR support):
# unpacks the AARs that the dependency plugin copied, puts their classes on the class paths,
# compiles src/main/res together with the libraries' res/ with Debian's aapt into one resource
# table (app R and every library's R share one set of ids), and writes Robolectric's test config.
# Usage: tools/resources.sh <project dir> <build dir> <local Maven repository>
set -euo pipefail
P=$1; T=$2; M2=$3
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
X=$T/aar-x; RES=$T/aar-res; GEN=$T/generated-sources/r
mkdir -p "$X" "$RES" "$T/classes" "$T/test-classes"

# Vico's POMs import a BOM that Maven Central lacks, so the dependency plugin can't copy them; its 2.8 get,
# unlike 3.x, fetches an artifact without reading that BOM.
for a in core compose; do
  f=$M2/com/patrykandpatrick/vico/$a/1.15.0/$a-1.15.0.aar
  [ -f "$f" ] || mvn -B -q -Dmaven.repo.local="$M2" org.apache.maven.plugins:maven-dependency-plugin:2.8:get \
    -Dartifact=com.patrykandpatrick.vico:$a:1.15.0:aar -Dtransitive=false
  cp -u "$f" "$T/aar/vico-$a-1.15.0.aar"
done

unpack() { # <aar dir> <classes dir>
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    n=$(basename "$aar" .aar); d=$X/$n
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
      [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA'
      touch "$d/.done"
    fi
  done
}
unpack "$T/aar" "$T/classes"
unpack "$T/aar-test" "$T/test-classes"

# Library res/: drop android:lStar (API 31; Debian's framework is API 29) and rewrite <id name=".."/>
# (which this aapt rejects) as <item type="id">.
args=(); pkgs=()
for aar in "$T"/aar/*.aar; do
  n=$(basename "$aar" .aar); d=$X/$n
  [ -d "$d/res" ] || continue
  r=$RES/$n
  if [ ! -d "$r" ]; then
    mkdir -p "$r"; cp -r "$d/res" "$r/"
    grep -rlZ 'android:lStar' "$r" | xargs -0r sed -i '/android:lStar/d' || true
    grep -rlZ '<id name=' "$r" | xargs -0r sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' || true
  fi
  args+=(-S "$r/res")
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done

rm -rf "$GEN"; mkdir -p "$GEN"
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^io\.dalbeno\.android$' | paste -sd:)
# Debian's framework is API 29: aapt gets the manifest without the attributes of later APIs
# (Robolectric reads the full manifest itself).
mkdir -p "$T/aapt"; sed -E 's/ android:(usesPermissionFlags|dataExtractionRules|localeConfig)="[^"]*"//' "$P/src/main/AndroidManifest.xml" > "$T/aapt/AndroidManifest.xml"
aapt package -f --auto-add-overlay -M "$T/aapt/AndroidManifest.xml" -S "$P/src/main/res" "${args[@]}" \
  -c en -I "$FRAMEWORK" --extra-packages "$extra" -m -J "$GEN" -F "$T/resources.ap_"

# androidx.core reads R.styleable.ColorStateListItem_android_lStar; with the attribute dropped it
# falls back to the library's own lStar attribute.
grep -rlZ 'int ColorStateListItem_lStar' "$GEN" | xargs -0r sed -i -E \
  's#(public static (final )?int ColorStateListItem_lStar)=([0-9]+);#\1=\3;\n    public static final int ColorStateListItem_android_lStar=\3;#'

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<CFG
android_resource_apk=$T/resources.ap_
android_merged_manifest=$P/src/main/AndroidManifest.xml
android_custom_package=io.dalbeno.android
CFG

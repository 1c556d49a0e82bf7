#!/usr/bin/env bash
# Unpacks the AARs and the apklib that Maven copied to <build>/aars, puts their classes on the class path
# (<build>/classes, and <build>/test-aar-classes for the test-only AARs), makes R for the app and each library with
# Debian's aapt, and writes the test_config.properties through which Robolectric finds the resource package.
# Usage: android-resources.sh <build directory> <framework-res.apk>
set -euo pipefail
T=$1
FRAMEWORK=$2
BASE=$(cd "$(dirname "$0")/.." && pwd)
RES_DIRS=(-S "$BASE/src/main/res")
[ -d "$BASE/src/main/assets" ] && RES_DIRS+=(-A "$BASE/src/main/assets")
PACKAGES=()

unpack() { # <archive> <class output>
  local name dir
  name=$(basename "$1"); name=${name%.*}
  dir=$T/apklib/$name
  [ "${1##*.}" = aar ] && dir=$T/aar/$name
  if [ ! -d "$dir" ] || [ "$1" -nt "$dir" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -q -o "$1" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
      mkdir -p "$2"; unzip -q -o "$dir/classes.jar" -d "$2" -x 'META-INF/*' || [ $? = 11 ] # 11: nothing to leave out
    fi
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_DIRS+=(-S "$dir/res")
    PACKAGES+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
  return 0
}

for f in "$T"/aars/*.aar "$T"/aars/*.apklib; do [ -e "$f" ] && unpack "$f" "$T/classes"; done
for f in "$T"/aars-test/*.aar; do [ -e "$f" ] && unpack "$f" "$T/test-aar-classes"; done

GEN=$T/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN" "$T/test-config/com/android/tools"
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay -J "$GEN" -M "$BASE/src/main/AndroidManifest.xml" "${RES_DIRS[@]}" \
  --extra-packages "$EXTRA" -I "$FRAMEWORK" -F "$T/resources.ap_"

cat > "$T/test-config/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_custom_package=com.zalnolor.BeiDouTianYu_H
EOF

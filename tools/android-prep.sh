#!/usr/bin/env bash
# Prepares an Android app for a plain Maven + Robolectric build (called by exec-maven-plugin in generate-sources).
#  1. unzips every AAR that Maven resolved (lists written by dependency:build-classpath, in classpath order)
#  2. copies their classes.jar (+ libs/*.jar) into target/classes (main) or target/test-classes (test-only AARs)
#  3. runs Debian's aapt (res of the app first, then of each AAR): the app's R.java and a resource apk, then
#     tools/lib-r.pl writes an R class per AAR package (the symbols of its R.txt, with the app's ids)
#     (an AAR package whose R is hand-written in src/main/java keeps that one)
#  4. copies src/main/java to target/app-src, less the files that $LEFT_OUT names (the pom's android.leftOut)
# usage: android-prep.sh <basedir> <builddir> <app-package> <main-aar-list> <test-aar-list>
set -euo pipefail
BASE=$1; OUT=$2; PKG=$3; MAIN_LIST=$4; TEST_LIST=$5
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MIN_SDK=${ANDROID_MIN_SDK:-21}
TARGET_SDK=${ANDROID_TARGET_SDK:-34}
AARS=$OUT/aars
ANDROID=$OUT/android
RSRC=$OUT/generated-sources/r
mkdir -p "$AARS" "$ANDROID" "$RSRC" "$OUT/classes" "$OUT/test-classes"

command -v "$AAPT" >/dev/null || { echo "android-prep: aapt not found (apt-get install aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "android-prep: $FRAMEWORK_RES missing (apt-get install android-framework-res)" >&2; exit 1; }

FW_ATTRS=$ANDROID/framework-attrs.txt
if [ ! -s "$FW_ATTRS" ] || [ "$FRAMEWORK_RES" -nt "$FW_ATTRS" ]; then
  "$AAPT" dump resources "$FRAMEWORK_RES" | sed -n 's|.*spec resource 0x[0-9a-f]* android:attr/\([A-Za-z0-9_]*\):.*|\1|p' | sort -u > "$FW_ATTRS"
fi

split() { { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; }   # the list has no final newline

unpack() { # $1 = aar file -> prints the unpack dir
  local aar=$1 dir
  dir=$AARS/$(basename "$aar" .aar)
  if [ ! -f "$dir/.stamp" ] || [ "$aar" -nt "$dir/.stamp" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    [ -d "$dir/res" ] && perl "$(dirname "$0")/aapt1-compat.pl" "$dir/res" "$FW_ATTRS"
    touch "$dir/.stamp"
  fi
  echo "$dir"
}

jars_into() { # $1 = unpacked aar dir, $2 = classes dir
  local j mark
  mark="$2/.aar-$(basename "$1")"
  if [ -f "$mark" ] && [ "$mark" -nt "$1/.stamp" ]; then return 0; fi
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    [ -f "$j" ] || continue
    unzip -qo "$j" -d "$2"
  done
  rm -f "$2/module-info.class" "$2/META-INF/MANIFEST.MF"
  touch "$mark"
}

RES_ARGS=()
ASSET_ARGS=()
LIB_R=()
[ -d "$BASE/src/main/res" ] && RES_ARGS+=(-S "$BASE/src/main/res")
[ -d "$BASE/src/main/assets" ] && ASSET_ARGS+=(-A "$BASE/src/main/assets")
declare -A MAIN_SEEN=()
while read -r aar; do
  MAIN_SEEN[$(basename "$aar")]=1
  dir=$(unpack "$aar")
  jars_into "$dir" "$OUT/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES_ARGS+=(-S "$dir/res")
  fi
  [ -d "$dir/assets" ] && ASSET_ARGS+=(-A "$dir/assets")
  # library code reads <its package>.R, so every AAR with symbols gets an R class with the app's ids
  if [ -s "$dir/R.txt" ]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    if [ -n "$p" ] && [ "$p" != "$PKG" ]; then
      [ -f "$BASE/src/main/java/${p//.//}/R.java" ] || LIB_R+=("$p=$dir/R.txt")
    fi
  fi
done < <(split "$MAIN_LIST")

while read -r aar; do
  [ -n "${MAIN_SEEN[$(basename "$aar")]:-}" ] && continue
  dir=$(unpack "$aar")
  jars_into "$dir" "$OUT/test-classes"
done < <(split "$TEST_LIST")

rm -rf "$RSRC"; mkdir -p "$RSRC"
echo "android-prep: aapt package: $(( ${#RES_ARGS[@]} / 2 )) res dirs, $(( ${#ASSET_ARGS[@]} / 2 )) asset dirs, ${#LIB_R[@]} library R classes"
[ -n "${ANDROID_PREP_VERBOSE:-}" ] && set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  --min-sdk-version "$MIN_SDK" --target-sdk-version "$TARGET_SDK" \
  --output-text-symbols "$ANDROID" \
  -J "$RSRC" \
  -F "$ANDROID/resources.ap_"
{ set +x; } 2>/dev/null
perl "$(dirname "$0")/lib-r.pl" "$ANDROID/R.txt" "$RSRC" "${LIB_R[@]}"

APP_SRC=$OUT/app-src
rm -rf "$APP_SRC"; cp -rp "$BASE/src/main/java" "$APP_SRC"
shopt -s globstar nullglob
for f in ${LEFT_OUT:-}; do (cd "$APP_SRC" && rm -rf -- $f); done
echo "android-prep: $(find "$APP_SRC" -type f | wc -l) of $(find "$BASE/src/main/java" -type f | wc -l) files of src/main/java in the build"

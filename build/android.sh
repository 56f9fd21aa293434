#!/usr/bin/env bash
# Android part of the Maven build: unpacks the AARs that Maven copied to target/aars, puts their classes
# in target/classes, runs aapt over src/main/res and the AARs' res to make the R classes and the resource
# apk, compiles the R classes, and writes the test_config.properties that Robolectric reads.
set -euo pipefail
T=$1
M=src/main
mkdir -p "$T/aar" "$T/classes" "$T/test-classes/com/android/tools" "$T/r-src"
stamp="$T/android.stamp"

for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  if [ ! -d "$d" ]; then
    unzip -qo "$a" -d "$d"
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*'; done
    rm -f "$stamp"
  fi
done

if [ -f "$stamp" ] && [ -z "$(find $M/res $M/AndroidManifest.xml $M/assets -newer "$stamp" 2>/dev/null | head -1)" ]; then
  exit 0
fi

args=(-S $M/res)
pkgs=()
for d in "$T"/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then args+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
rm -rf "$T/r-src"; mkdir -p "$T/r-src"
assets=()
[ -d $M/assets ] && assets=(-A $M/assets)
aapt package -f -m --auto-add-overlay -M $M/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${args[@]}" "${assets[@]}" \
  --extra-packages "$extra" -J "$T/r-src" -F "$T/resources.ap_"
find "$T/r-src" -name R.java > "$T/r-files.txt"
javac -nowarn -encoding UTF-8 --release 17 -J-Xmx2g -d "$T/classes" @"$T/r-files.txt"
# The app's classes hold the R ids as constants: new ids mean every source compiles again.
find src/main/java stubs/src -name '*.java' -exec touch {} +

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/$M/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=ir.drararia.hefzquran
PROPS
touch "$stamp"

#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AARs that it copied into target/aars (and
# target/test-aars for the tests), then links the app's resources with theirs through aapt into R
# sources for every package and the resources file that Robolectric reads.
# Usage (from the project's root, run by pom.xml): bash build/android-resources.sh <framework-res.apk>
set -euo pipefail
shopt -s nullglob
t=$PWD/target
rm -rf "$t/aar"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r"
res=() pkgs=()
for a in "$t"/aars/*.aar "$t"/test-aars/*.aar; do
  d=$t/aar/$(basename "$(dirname "$a")")/$(basename "$a" .aar)
  mkdir -p "$d" && unzip -qo "$a" -d "$d"
  out=$t/classes
  [[ $a == "$t"/test-aars/* ]] && out=$t/test-classes
  for j in "$d"/classes.jar "$d"/libs/*.jar; do unzip -qo "$j" -d "$out"; done
  [[ $out == "$t"/test-classes ]] && continue
  if [ -d "$d/res" ]; then
    # aapt 1 rejects <id name="x"/>
    for f in "$d"/res/values*/*.xml; do sed -i 's|<id name="\([^"]*\)" */>|<item type="id" name="\1"/>|g' "$f"; done
    res+=(-S "$d/res")
  fi
  pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$1" -S src/main/res "${res[@]}" \
  -J "$t/generated-sources/r" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_merged_assets=$PWD/src/main/assets
android_custom_package=com.pelrotec.meditationmusic
PROPS

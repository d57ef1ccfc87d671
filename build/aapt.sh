#!/bin/bash
# Makes R (for the app, top.melmenix.common and each library with resources) and the resource apk
# that Robolectric loads, with Debian's aapt against Debian's framework-res.apk.
# Usage: aapt.sh BUILD_DIR FRAMEWORK_RES_APK
set -e
root="$(cd "$(dirname "$0")/.." && pwd)"
out="$1"
framework="$2"
res_args=()
# Each AAR is unpacked once into aars/<group.artifact-version>/.
for f in "$out"/aar-files/*.aar; do
  d="$out/aars/$(basename "$f" .aar)"
  if [ ! -d "$d" ]; then
    mkdir -p "$d" && (cd "$d" && jar xf "$f")
    # aapt 10 knows <item type="id"> but not the newer <id> tag
    [ -d "$d/res/values" ] && sed -i 's|<id name=|<item type="id" name=|g' "$d"/res/values/*.xml
    # nor android:lStar (API 31, in core >= 1.7): a plain attr of that field name keeps core's R whole
    [ -d "$d/res/values" ] && sed -i 's|<attr name="android:lStar"/>|<attr format="float" name="android_lStar"/>|g' "$d"/res/values/*.xml
  fi
done
packages="top.melmenix.common"
# AARs of versions no longer named leave with their files.
for d in "$out"/aars/*/; do
  [ -f "$out/aar-files/$(basename "$d").aar" ] || rm -rf "$d"
done
for f in "$out"/aar-files/*.aar; do
  aar="$out/aars/$(basename "$f" .aar)"
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res_args+=(-S "$aar/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages="$packages:$pkg"
  fi
done
gen="$out/generated-sources/r"
rm -rf "$gen"
mkdir -p "$gen" "$out/test-classes/com/android/tools"
assets=()
[ -d "$root/src/main/assets" ] && assets=(-A "$root/src/main/assets")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" "${res_args[@]}" "${assets[@]}" \
  --extra-packages "$packages" -I "$framework" -J "$gen" -F "$out/resources.ap_"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_merged_assets=$root/src/main/assets
android_custom_package=top.melmenix.dictation
PROPS

#!/usr/bin/env bash
# Builds the R classes and the resource package with Debian's aapt (1), from the app's manifest and res
# and every AAR's res, into one id table. Writes Robolectric's test_config.properties for the test class path.
# usage: build/res.sh PROJECT_DIR TARGET_DIR
set -euo pipefail
base=$1; target=$2
aars=$target/aars; fixed=$target/aar-res; gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk

# AAR res as aapt 1 reads it: the aapt2 shorthand <id name=".."/> becomes an item, and
# framework attrs in a declare-styleable lose their format
rm -rf "$fixed" "$gen"; mkdir -p "$fixed" "$gen"
res_args=(); packages=(com.lorvirel.appstore com.lorvirel.widget tv.huan.iot dradelor.sdk.support dradelor.sdk.support.ui
  dradelor.sdk.support.ad com.data.analysis com.example.com.syvovio.ueserinfo)
for manifest in "$aars"/*/AndroidManifest.xml; do
  dir=$(dirname "$manifest"); name=$(basename "$dir")
  [ -d "$dir" ] || continue
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$manifest" | head -1)")
  if [ -d "$dir/res" ]; then
    cp -r "$dir/res" "$fixed/$name"
    res_args+=(-S "$fixed/$name")
  fi
done
find "$fixed" -path '*/values*/*.xml' -print0 | xargs -0 -r sed -i -E \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="(android:[^"]+)"#<attr name="\1"#g' \
  -e 's#<attr name="(android:[^"]+)" format="[^"]*"#<attr name="\1"#g'

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
assets=(); [ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
aapt package -f -m -J "$gen" -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  "${assets[@]}" -I "$framework" --auto-add-overlay --extra-packages "$extra" -F "$target/resources.ap_"

# Robolectric finds the manifest and the binary resources through this file
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_assets=$base/src/main/assets
android_resource_apk=$target/resources.ap_
android_custom_package=com.lorvirel.appstore
PROPS

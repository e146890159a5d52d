#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to TARGET/aars, puts their classes on the
# class path (unzipped into TARGET/classes), and runs aapt over the app's and the AARs' resources:
# R.java into TARGET/generated-sources/r, the resource apk TARGET/resources.ap_, and Robolectric's
# test_config.properties pointing at both.
set -euo pipefail
target="$1"
framework="$2"
base="$(cd "$(dirname "$0")/.." && pwd)"
aar_dir="$target/aar"
rm -rf "$aar_dir" "$target/generated-sources/r"
mkdir -p "$aar_dir" "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$target"/aars/*.aar; do
    name="$(basename "$aar" .aar)"
    unzip -q -o "$aar" -d "$aar_dir/$name"
    for jar in "$aar_dir/$name/classes.jar" "$aar_dir/$name"/libs/*.jar; do
        if [ -f "$jar" ]; then
            unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*' 2>&1 | { grep -v 'caution: excluded' || true; }
        fi
    done
    if [ -d "$aar_dir/$name/res" ] && [ -n "$(ls -A "$aar_dir/$name/res")" ]; then
        res_args+=(-S "$aar_dir/$name/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar_dir/$name/AndroidManifest.xml" | head -1)")
    fi
done

extra=""
if [ ${#packages[@]} -gt 0 ]; then
    extra="$(IFS=:; echo "${packages[*]}")"
fi
aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -I "$framework" \
    -S "$base/src/main/res" "${res_args[@]}" \
    ${extra:+--extra-packages "$extra"} \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.ixsavo.keeper
PROPS

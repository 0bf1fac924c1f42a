#!/bin/sh
# Unpacks the support library AARs into target/classes, links src/main/res with Debian's aapt
# into com.R (and the other R packages), and tells Robolectric where the manifest and resources are.
set -e
target="$1"
framework="$2"
base=$(pwd)
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/aar"
res_dirs=""
packages="com.brabelor.rateus"
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$target/aar/$name"
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        (cd "$dir" && jar xf "$aar")
        if [ -f "$dir/classes.jar" ]; then
            (cd "$target/classes" && jar xf "$dir/classes.jar")
            rm -rf "$target/classes/META-INF"
        fi
    fi
    if [ -f "$dir/AndroidManifest.xml" ]; then
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
        [ -n "$pkg" ] && [ -f "$dir/R.txt" ] && [ -s "$dir/R.txt" ] && packages="$packages:$pkg"
    fi
    case "$name" in
        *appcompat-v7|*support-compat|*recyclerview-v7|*coordinatorlayout)
            [ -d "$dir/res" ] && res_dirs="$res_dirs -S $dir/res" ;;
    esac
done
assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res_dirs $assets \
    -I "$framework" -J "$target/generated-sources/r" --custom-package com --extra-packages "$packages" \
    -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com
PROPS

#!/bin/bash
# Run by the build (generate-sources): puts each AAR's classes on the class path, then makes com.allwin.R,
# the AARs' R classes and the resource APK with Debian's aapt. Robolectric finds the APK through
# com/android/tools/test_config.properties on the test class path.
# Usage: android-build.sh TARGET_DIR FRAMEWORK_RES_APK
set -e
target=$1
aars=$target/aar
unpack() { # AAR, class folder
    [ -e "$1.done" ] && return
    unzip -p "$1" classes.jar > "$1.jar"
    unzip -qo "$1.jar" -d "$2"
    rm -rf "$1.res" && unzip -qo "$1" 'res/*' -d "$1.res" 2>/dev/null || true
    # aapt (version 1) reads <item type="id"> where AARs now write <id>, and knows no <macro> nor the newer android:lStar.
    find "$1.res" -name '*.xml' -path '*values*' -exec sed -i -E 's|<id name=|<item type="id" name=|; /<macro /d; /android:lStar/d' {} +
    touch "$1.done"
}
for aar in "$aars"/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$aars"/test/*.aar; do unpack "$aar" "$target/test-classes"; done

res=(-S res)
packages=()
# Material's and ConstraintLayout's resources need more AARs than the build has yet; they stay out.
for aar in "$aars"/*.aar; do
    case "$aar" in */material-*|*/constraintlayout-*) continue ;; esac
    [ -d "$aar.res/res" ] && res+=(-S "$aar.res/res")
    packages+=("$(unzip -p "$aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | cut -d'"' -f2)")
done
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$target/generated-sources/r" "$target/res-config/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors --custom-package com.allwin --extra-packages "$extra" \
    -J "$target/generated-sources/r" -M AndroidManifest.xml "${res[@]}" -A assets -I "$2" -F "$target/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.allwin\n' \
    "$target/resources.ap_" "$PWD/AndroidManifest.xml" "$PWD/assets" > "$target/res-config/com/android/tools/test_config.properties"

#!/bin/bash
# Run by the build (generate-sources): puts each AAR's classes on the class path, then makes com.allwin.R,
# the AARs' R classes and the resource APK with Debian's aapt. Robolectric finds the APK through
# com/android/tools/test_config.properties on the test class path.
# Usage: android-build.sh TARGET_DIR FRAMEWORK_RES_APK
set -e
target=$1
aars=$target/aar
unpack() { # AAR, class folder (empty: resources only)
    [ "$1.done" -nt "$0" ] && return  # unpacked since this script last changed
    if [ -n "$2" ]; then
        unzip -p "$1" classes.jar > "$1.jar"
        unzip -qo "$1.jar" -d "$2"
    fi
    rm -rf "$1.res" && unzip -qo "$1" 'res/*' -d "$1.res" 2>/dev/null || true
    [ -d "$1.res/res" ] || { touch "$1.done"; return; }
    # aapt links against Android 10's framework-res: folders for API 30 and up (Material's dynamic colours)
    # name platform resources it lacks, so they are left out.
    rm -rf "$1.res"/res/*-v3[0-9]
    # aapt (version 1) knows no <macro>: each @macro/NAME becomes the macro's value (twice, for macros naming macros).
    local macros=$1.res/macros.sed
    cat "$1.res"/res/values/*.xml 2>/dev/null | grep -o '<macro name="[^"]*">[^<]*</macro>' \
        | sed -E 's#<macro name="([^"]*)">([^<]*)</macro>#s|@macro/\1\\b|\2|g#' > "$macros" || true
    [ -s "$macros" ] && find "$1.res/res" -name '*.xml' -exec sed -i -E -f "$macros" -f "$macros" {} +
    # It reads <item type="id"> where AARs now write <id> (the used <macro>s go), knows no android:lStar (API 31),
    # takes no format on a platform attribute named again in a styleable (ConstraintLayout's android:translationX)
    # and no percentage in a plain <dimen> (Material's m3_fab_corner_size).
    find "$1.res" -name '*.xml' -path '*values*' -exec sed -i -E \
        's|<id name=|<item type="id" name=|; /<macro /d; /android:lStar/d; s|<attr format="[^"]*" name="android:|<attr name="android:|;
         s|<dimen name="([^"]*)">([0-9.]+%)</dimen>|<item type="dimen" format="fraction" name="\1">\2</item>|' {} +
    find "$1.res" -name '*.xml' -path '*color*' -exec sed -i -E 's| android:lStar="[^"]*"||' {} +
    # It takes no @id/NAME that a layout names before its @+id/NAME: such ids are declared in values.
    local ids
    ids=$(cat "$1.res"/res/layout*/*.xml 2>/dev/null | grep -o '@+id/[A-Za-z0-9_]*' | cut -d/ -f2 | sort -u \
        | comm -23 - <(cat "$1.res"/res/values/*.xml 2>/dev/null | grep -o '<item type="id" name="[^"]*"' | cut -d'"' -f4 | sort -u))
    mkdir -p "$1.res/res/values"
    printf '<resources>\n%s</resources>\n' "$(for id in $ids; do printf '<item type="id" name="%s"/>\n' "$id"; done)" \
        > "$1.res/res/values/layout-ids.xml"
    touch "$1.done"
}
for aar in "$aars"/*.aar; do unpack "$aar" "$target/classes"; done
for aar in "$aars"/test/*.aar; do unpack "$aar" "$target/test-classes"; done
# AARs whose resources aapt needs but whose classes must stay off the class path (CoordinatorLayout: stubs/ has its own).
for aar in "$aars"/res-only/*.aar; do unpack "$aar" ""; done

res=(-S res)
packages=()
for aar in "$aars"/*.aar "$aars"/res-only/*.aar; do
    [ -d "$aar.res/res" ] && res+=(-S "$aar.res/res")
    packages+=("$(unzip -p "$aar" AndroidManifest.xml | grep -o 'package="[^"]*"' | cut -d'"' -f2)")
done
extra=$(IFS=:; echo "${packages[*]}")
mkdir -p "$target/generated-sources/r" "$target/res-config/com/android/tools"
aapt package -f -m --auto-add-overlay --no-version-vectors --custom-package com.allwin --extra-packages "$extra" \
    -J "$target/generated-sources/r" -M AndroidManifest.xml "${res[@]}" -A assets -I "$2" -F "$target/resources.ap_"
# Core's classes (ColorStateListInflaterCompat, which Material's colours go through) read
# R.styleable.ColorStateListItem_android_lStar, which this aapt cannot make: it gets the index of core's own lStar.
find "$target/generated-sources/r" -name R.java -exec sed -i -E \
    's|^( *)public static final int ColorStateListItem_lStar = ([0-9]+);|&\n\1public static final int ColorStateListItem_android_lStar = \2;|' {} +
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\nandroid_merged_assets=%s\nandroid_custom_package=com.allwin\n' \
    "$target/resources.ap_" "$PWD/AndroidManifest.xml" "$PWD/assets" > "$target/res-config/com/android/tools/test_config.properties"

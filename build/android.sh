#!/usr/bin/env bash
# Android side of the Maven build (run by maven-antrun-plugin in generate-sources):
#  1. unpacks each AAR that Maven copied to target/aars: its classes.jar (and libs/*.jar) go into
#     target/classes, so javac, kotlinc and the tests see them;
#  2. runs Debian's aapt over src/main/res and every AAR's res/: R for com.baidu.netdisk (the app's
#     resource package; the manifest's package is the application id, com.baidu.netdisk.lite) and, with
#     --extra-packages, for each library package and each app package whose R the code imports
#     (not those whose R.java the first commit holds), plus the resource package Robolectric reads;
#  3. writes com/android/tools/test_config.properties for Robolectric.
set -euo pipefail
base=$1
target=$2
aars=$target/aars
classes=$target/classes
gen=$target/generated-sources/r
fw=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$classes" "$gen" "$target/assets"

res_args=()
packages=()
for aar in "$aars"/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -e "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ] || [ "$0" -nt "$dir/.unpacked" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qq -o "$jar" -d "$classes" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA'
        done
        # aapt 10 reads ids only as <item type="id">.
        [ -d "$dir/res" ] && grep -rlZ '<id ' "$dir/res" | xargs -0 -r sed -i -E 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' || true
        touch "$dir/.unpacked"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages+=("$pkg")
done

# Packages whose R the first commit holds as source keep it; aapt makes none for them.
own_r=$(cd "$base/src/main/java" && find . -name R.java | sed 's|^\./||;s|/R\.java$||;s|/|.|g' | sort -u)
# App packages whose R the code imports or names.
code_r=$(grep -rhoE '(^import |[^A-Za-z0-9_.])([a-z][a-z0-9_]*\.)+[a-z][a-z0-9_]*\.R(\.[a-z]+)?\b' \
        "$base/src/main/java" "$base/stubs" 2>/dev/null \
    | sed -E 's/^import //;s/^[^a-z]//;s/\.R(\.[a-z]+)?$//' | grep -E '^(com|org|cn|net)\.' | sort -u || true)
extra=$(printf '%s\n' "${packages[@]}" $code_r | sort -u | grep -vxF -f <(echo "$own_r"; echo com.baidu.netdisk) | paste -sd: -)

# The app's assets go into the resource package too: Robolectric reads them from there.
asset_args=()
[ -d "$base/src/main/assets" ] && asset_args=(-A "$base/src/main/assets")

stamp=$target/aapt.stamp
if [ ! -e "$stamp" ] || [ -n "$(find "$base/src/main/res" "$base/src/main/AndroidManifest.xml" "$base/build/android.sh" "${asset_args[@]:1}" -newer "$stamp" -print -quit)" ]; then
    rm -rf "$gen" && mkdir -p "$gen"
    aapt package -f -m --auto-add-overlay --no-version-vectors \
        -M "$base/src/main/AndroidManifest.xml" \
        -S "$base/src/main/res" "${res_args[@]}" \
        -I "$fw" \
        -J "$gen" \
        --custom-package com.baidu.netdisk \
        "${asset_args[@]}" \
        --extra-packages "$extra" \
        -F "$target/resources.ap_"
    touch "$stamp"
fi

assets=$base/src/main/assets
[ -d "$assets" ] || assets=$target/assets
mkdir -p "$target/test-classes/com/android/tools"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_merged_assets=$assets
android_custom_package=com.baidu.netdisk
PROPS

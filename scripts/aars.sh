#!/usr/bin/env bash
# Unpacks the AARs copied to target/aars: their classes go to target/classes, their assets join
# the app's in target/assets, and their res/ and package names go to aapt, which then generates R
# and target/resources.ap_.
# Usage: aars.sh <project dir> <build dir>
set -euo pipefail
base=$1
out=$2
mkdir -p "$out/classes" "$out/generated-sources/r" "$out/aar" "$out/assets"
args=()
pkgs=()
for aar in "$out"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$out/aar/$name"
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then
        unzip -qo "$dir/classes.jar" -d "$out/classes"
    fi
    if [ -d "$dir/assets" ]; then
        cp -r "$dir/assets/." "$out/assets/"
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        args+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
cp -r "$base/src/main/assets/." "$out/assets/"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --extra-packages "$extra" \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${args[@]}" \
    -A "$out/assets" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$out/generated-sources/r" -F "$out/resources.ap_"

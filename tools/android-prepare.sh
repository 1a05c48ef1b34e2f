#!/usr/bin/env bash
# Build step run by Maven in generate-sources: unpacks the AARs onto the class paths, has
# Debian's aapt make R and the resource apk that Robolectric loads, and builds the native
# stand-in of the gender SDK (stubs/native) with gcc.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-classes/com/android/tools $T/generated-sources/r $T/native $T/aars/x

res_args=()
packages=()
unpack() { # $1: aar, $2: class output folder
    local name dir
    name=$(basename "$1" .aar)
    dir=$T/aars/x/$name
    rm -rf "$dir" && mkdir -p "$dir" && unzip -qqo "$1" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qqo "$dir/classes.jar" -d "$2"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qqo "$jar" -d "$2"; done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
}
for aar in $T/aars/main/*.aar; do unpack "$aar" $T/classes; done
rm -rf $T/classes/META-INF
res_args_main=("${res_args[@]}")
packages_main=("${packages[@]}")
for aar in $T/aars/test/*.aar; do [ -f "$aar" ] && unpack "$aar" $T/test-classes; done
rm -rf $T/test-classes/META-INF

extra=$(IFS=:; echo "${packages_main[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res_args_main[@]}" \
    -I $FRAMEWORK --extra-packages "$extra" \
    -J $T/generated-sources/r -F $T/resources.ap_

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.cyvelor.transtraining
PROPS

JH=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
gcc -shared -fPIC -o $T/native/libmpbase.so stubs/native/mpbase.c
gcc -shared -fPIC -I"$JH/include" -I"$JH/include/linux" -o $T/native/libArcSoft_GEEngine.so stubs/native/ArcSoft_GEEngine.c

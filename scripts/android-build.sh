#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs onto the class path, builds the
# native-library stand-ins, and has aapt make R and the resource package that Robolectric reads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/classes $T/aar-unpacked $T/generated-sources/r $T/native $T/classes/com/android/tools

res_args=()
packages=()
for aar in $T/aar/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-unpacked/$name
    if [ ! -f "$dir/AndroidManifest.xml" ] || [ "$aar" -nt "$dir/AndroidManifest.xml" ]; then
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -q -o "$aar" -d "$dir"
        touch "$dir/AndroidManifest.xml"
        if [ -f "$dir/classes.jar" ]; then
            unzip -q -o "$dir/classes.jar" -d $T/classes -x 'META-INF/*' || [ $? -eq 11 ]  # 11: an empty jar
        fi
    fi
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done

# The five native libraries that MyApplication loads: one empty library, built for this machine.
for lib in live-openh264 QuCore-ThirdParty QuCore FaceAREngine AliFaceAREngine; do
    if [ ! -f $T/native/lib$lib.so ]; then
        gcc -shared -fPIC -o $T/native/lib$lib.so stubs/native/empty.c
    fi
done

extra=$(IFS=:; echo "${packages[*]}")
# The app's assets go into the resource package, where Robolectric's asset manager finds them.
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $T/generated-sources/r -F $T/squaredance.ap_ \
    --extra-packages "$extra"
# The project gives its Manifest (permission names) as code.
rm -f $T/generated-sources/r/com/ralleno/squaredance/Manifest.java

cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$T/squaredance.ap_
android_custom_package=com.ralleno.squaredance
PROPS

#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aars (classes.jar onto the class path, res/ for aapt)
# and runs Debian's aapt over src/main/res to write R for the app and for every library package.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/classes $T/test-aar-classes $T/aar-res $T/generated-sources/r
res_args=()
packages=com.drarotro.mobile.dmi.dmicore:com.radaee.viewlib
for aar in $T/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar-res/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        if [ -f "$dir/classes.jar" ]; then
            case $name in
                androidx.test*) (cd $T/test-aar-classes && unzip -qo "../aar-res/$name/classes.jar") ;;
                *) (cd $T/classes && unzip -qo "../aar-res/$name/classes.jar") ;;
            esac
        fi
    fi
    case $name in androidx.*) continue ;; esac
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
    fi
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$pkg" ] && packages=$packages:$pkg
done
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" -A src/main/assets \
    -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ \
    --extra-packages "$packages"

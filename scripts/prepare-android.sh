#!/usr/bin/env bash
# Unpacks the AARs that Maven copied into target/aars: their classes join target/classes (test-only
# ones, in target/aars/test, join target/test-classes), and aapt links the app's res with theirs into
# target/resources.ap_ and writes every R class into target/generated-sources/r.
set -euo pipefail
cd "$(dirname "$0")/.."
res=()
packages=()
unpack() {
    local aar=$1 classes=$2
    local dir=target/aar/$(basename "$aar" .aar)
    rm -rf "$dir" && mkdir -p "$dir" "$classes"
    unzip -qo "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d "$classes"; fi
    if [ -d "$dir/res" ]; then res+=(-S "$dir/res"); fi
    if [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
}
for aar in target/aars/*.aar; do unpack "$aar" target/classes; done
for aar in target/aars/test/*.aar; do unpack "$aar" target/test-classes; done
mkdir -p target/generated-sources/r
aapt package -f -m --auto-add-overlay -J target/generated-sources/r \
    -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" -F target/resources.ap_

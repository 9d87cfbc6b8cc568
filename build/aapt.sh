#!/usr/bin/env bash
# Unpacks the AARs, puts their classes on the class path and makes R and resources.ap_ with aapt.
set -e
out=$1
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/classes" "$out/generated-sources/r" "$out/test-classes/com/android/tools"
res=() pkgs=()
for f in "$out"/aars/*.aar; do
    d="$out/aar/$(basename "$f" .aar)"
    mkdir -p "$d"
    (cd "$d" && jar xf "$f")
    [ -f "$d/classes.jar" ] && (cd "$out/classes" && jar xf "$d/classes.jar")
    [ -d "$d/res" ] && res+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
rm -rf "$out/classes/META-INF"
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
    ${extra:+--extra-packages "$extra"} -F "$out/resources.ap_"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$(realpath "$out/resources.ap_")" \
    "$(realpath src/main/AndroidManifest.xml)" > "$out/test-classes/com/android/tools/test_config.properties"

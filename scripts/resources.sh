#!/usr/bin/env bash
# Unpacks each AAR copied into target/aar, puts its classes on the class path, then builds the
# resource package and every R class with Debian's aapt.
# Usage: resources.sh PROJECT_DIR AAR_DIR CLASSES_DIR
set -euo pipefail
project=$1 aars=$2 classes=$3
mkdir -p "$classes" "$project/target/generated-sources/r"
res_args=() packages=()
for aar in "$aars"/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    [ -f "$dir/classes.jar" ] && (cd "$classes" && jar xf "$dir/classes.jar")
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res_args+=(-S "$dir/res")
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
rm -rf "$classes/META-INF"
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M "$project/src/main/AndroidManifest.xml" -S "$project/src/main/res" "${res_args[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J "$project/target/generated-sources/r" --extra-packages "$extra" \
    -F "$project/target/app.ap_"
